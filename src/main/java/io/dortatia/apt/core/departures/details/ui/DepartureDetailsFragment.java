/*
 * Shows one departure's details as a scrolling list: alert views first, then one view per segment,
 * then a provider view, all inside contentLinearLayout, while routeOverView gets the overview
 * chips. onViewCreated finds the views before injection, so setDetailsModel and the other view
 * methods only work after it. The listener setters must run before setDetailsModel, because it
 * hands the current listeners to the views it creates. A TransitionController tells a
 * BottomSliderView when a drag or click should move the sheet, and getAlertObservable merges the
 * clicks of all current alert views.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.dagger.DeparturesDetailsComponent;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.fragments.BaseFragment;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;
import io.dortatia.apt.core.ui.views.bottomSliderView.BottomSliderView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DepartureDetailsFragment extends BaseFragment {
    /**
     * These four view fields are bound in setUpViews and stay null until onViewCreated has run.
     */
    LinearLayout contentLinearLayout;

    ScrollView scrollView;

    DetailsRouteOverView routeOverView;

    View departureDetailsView;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AnalyticsSender analyticsSender;

    /**
     * Cleared and refilled by setDetailsModel; getAlertObservable reads it to build the merged
     * click stream.
     */
    private final List<AlertView> alertViews = new ArrayList<>();

    private DepartureDetailsModel detailsModel;
    private View.OnClickListener segmentIconOnClickListener;
    private View.OnClickListener nextDeparturesOnClickListener;

    /**
     * Lets the sheet slide vertically only when the list is scrolled to the top or the touch lands
     * on the route overview.
     */
    private BottomSliderView.TransitionController transitionController = new BottomSliderView.TransitionController() {

        @Override
        public boolean shouldVerticalTransition(float downY) {
            // defaultResult is always false, so the ternary below reduces to isScrolledToTop ||
            // isOverRouteView.
            boolean defaultResult = false;
            boolean isScrolledToTop = scrollView.getScrollY() == 0;
            // Example: with routeOverView spanning y 0 to 100 and the list scrolled to 120, a
            // touch at downY 50 returns true and one at 150 returns false; bounds are exclusive,
            // so downY exactly 0 or 100 is not over it.
            boolean isOverRouteView = downY > routeOverView.getTop() && downY < routeOverView.getBottom();

            return isScrolledToTop || isOverRouteView ? true : defaultResult;
        }

        @Override
        public boolean shouldHorizontalTransition() {
            return true;
        }

        @Override
        public boolean shouldVerticalTransitionOnClick(float eventX, float eventY) {
            // A click on a segment chip is left to the chip's own listener instead of moving the
            // sheet.
            return !routeOverView.isOnSegmentView(eventX, eventY);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.departure_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);

        // Injection runs after setUpViews, because injectDetailsRouteOverView needs routeOverView
        // already found; imageLoader and analyticsSender are null before this line.
        getComponent(DeparturesDetailsComponent.class).injectDepartureDetailsFragment(this);
        getComponent(DeparturesDetailsComponent.class).injectDetailsRouteOverView(routeOverView);
    }

    private void setUpViews(View view) {
        contentLinearLayout = (LinearLayout) view.findViewById(R.id.contentLinearLayout);
        scrollView = (ScrollView) view.findViewById(R.id.departureDetailsScrollView);
        routeOverView = (DetailsRouteOverView) view.findViewById(R.id.routeOverView);
        departureDetailsView = view.findViewById(R.id.departure_details_view);
    }

    /**
     * Rebuilds the whole list: removing the old views and clearing alertViews keeps repeated calls
     * from stacking duplicates, and the alert, segment, provider order is the child layout
     * highlightOverViewSegment relies on.
     */
    public void setDetailsModel(DepartureDetailsModel detailsModel) {
        this.detailsModel = detailsModel;
        contentLinearLayout.removeAllViews();
        // Observables from an earlier getAlertObservable call still point at the alert views
        // dropped here, so callers must ask again after each model.
        alertViews.clear();

        addAlertView(detailsModel);
        addSegments();
        addProviderView();

        // The listener is read now; a later setSegmentIconsOnClickListener does not reach
        // routeOverView until the next setDetailsModel.
        routeOverView.setChildOnClickListener(segmentIconOnClickListener);
        routeOverView.setOverViewSegments(detailsModel.overViewSegments);
    }

    private void addAlertView(DepartureDetailsModel detailsModel) {
        List<SegmentModel> segments = detailsModel.segments;
        for (SegmentModel segmentModel : segments) {
            if (segmentModel instanceof PublicTransportSegmentModel) {
                PublicTransportSegmentModel publicTransportSegmentModel = (PublicTransportSegmentModel) segmentModel;
                if (publicTransportSegmentModel.alerts != null && !publicTransportSegmentModel.alerts.isEmpty()) {
                    // If several segments carry alerts, each gets a view; getAlertObservable
                    // merges the clicks of all of them.
                    AlertView alertView = new AlertView(getActivity(), publicTransportSegmentModel);
                    alertViews.add(alertView);
                    contentLinearLayout.addView(alertView);
                }
            }
        }
    }

    private void addSegments() {
        for (SegmentModel segmentModel : detailsModel.segments) {
            addCorrectSegment(segmentModel);
        }
    }

    /**
     * Anything that is neither walking nor stationary is cast to PublicTransportSegmentModel, so
     * any other SegmentModel subtype throws ClassCastException here.
     */
    private void addCorrectSegment(SegmentModel segmentModel) {
        if (segmentModel instanceof WalkingSegmentModel) {
            contentLinearLayout.addView(new WalkingSegmentView(getActivity(), (WalkingSegmentModel) segmentModel));
        } else if (segmentModel instanceof StationarySegmentModel) {
            contentLinearLayout.addView(new StationarySegmentView(getActivity(), (StationarySegmentModel) segmentModel));
        } else {
            contentLinearLayout.addView(new PublicTransportSegmentView(getActivity(), (PublicTransportSegmentModel) segmentModel, nextDeparturesOnClickListener, analyticsSender));
        }
    }

    private void addProviderView() {
        // Added last, so it is the single trailing child that highlightOverViewSegment subtracts.
        DepartureProviderView departureProviderView = new DepartureProviderView(getActivity(), detailsModel.providerModel, imageLoader);
        contentLinearLayout.addView(departureProviderView);
    }

    public void setSegmentIconsOnClickListener(View.OnClickListener segmentIconOnClickListener) {
        this.segmentIconOnClickListener = segmentIconOnClickListener;
    }

    public void setNextDeparturesOnClickListener(View.OnClickListener nextDeparturesOnClickListener) {
        this.nextDeparturesOnClickListener = nextDeparturesOnClickListener;
    }

    public void setTimerText(String timer) {
        routeOverView.setTimerText(timer);
    }

    /**
     * position is the chip index, a segment index while every segment has a chip. The alert views
     * added before the segments are skipped.
     */
    public void highlightOverViewSegment(int position) {
        // Example: 2 alert views, 4 segments and 1 provider view give 7 children, so 7 - 4 - 1 = 2
        // and position 1 maps to child 3, the second segment view.
        int alertViewCount = contentLinearLayout.getChildCount() - detailsModel.segments.size() - 1;
        // The cast needs every segment view to be a HighLightLinearLayout; a position beyond the
        // segments makes getChildAt return null or the provider view.
        HighLightLinearLayout segmentView = (HighLightLinearLayout) contentLinearLayout.getChildAt(alertViewCount + position);
        segmentView.highlight();
        // getY is relative to contentLinearLayout, which fills the ScrollView, so this brings the
        // segment's top edge to the top of the visible area.
        scrollView.smoothScrollTo(0, (int) segmentView.getY());
    }

    public BottomSliderView.TransitionController getTransitionController() {
        return transitionController;
    }

    public void showView() {
        departureDetailsView.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views do not shift
        // when it is hidden.
        departureDetailsView.setVisibility(View.INVISIBLE);
    }

    public Observable<PublicTransportSegmentModel> getAlertObservable() {
        // With no alerts, never() gives a stream that neither emits nor completes, so subscribers
        // need no empty-case handling.
        if (alertViews.isEmpty()) {
            return Observable.never();
        }
        List<Observable<PublicTransportSegmentModel>> clicks = new ArrayList<>();
        for (AlertView view : alertViews) {
            clicks.add(view.getAlertClickedSubject());
        }
        // The merge covers only the alert views present now; it emits whenever any of them is
        // clicked.
        return Observable.merge(clicks);
    }
}
