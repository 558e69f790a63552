/*
 * Renders one DetailsFragmentModel as a scrolling column of alerts, segment views, taxi companies
 * and a disclaimer, with a RouteOverView above it. The model is set through
 * setDetailsFragmentModel before the view exists, or restored from JSON saved by
 * onSaveInstanceState. onViewCreated then finds the views, injects dependencies and builds the
 * child views, in that order. Taps on taxi views are forwarded through a PublishSubject as the
 * company's index. Segment taps come from the RouteOverView. A TransitionController decides when a
 * surrounding BottomSliderView may drag or toggle the sheet, based on scroll position and where
 * the touch landed.
 */
package io.dortatia.apt.core.routes.details.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.routes.details.models.AlertModel;
import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;
import io.dortatia.apt.core.routes.details.models.TaxiCompanyModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.routes.details.models.segments.FirstSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.LastSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.NeutralSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.PublicTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SharingTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SingleSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.StationarySegmentModel;
import io.dortatia.apt.core.routes.details.ui.AlertView;
import io.dortatia.apt.core.routes.details.ui.DisclaimerView;
import io.dortatia.apt.core.routes.details.ui.RouteOverView;
import io.dortatia.apt.core.routes.details.ui.TaxiCompanyView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.FirstSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.LastSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.NeutralSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.PublicTransportSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.SharingTransportSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.SingleSegmentView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.StationarySegmentView;
import io.dortatia.apt.core.ui.fragments.BaseFragment;
import io.dortatia.apt.core.ui.views.HighLightLinearLayout;
import io.dortatia.apt.core.ui.views.bottomSliderView.BottomSliderView;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class DetailsFragment extends BaseFragment {

  /**
   * Bundle key under which the whole model is stored as a Gson JSON string.
   */
  public static final String DETAILS_FRAGMENT_MODEL_KEY = "detailsFragmentModel";
  /**
   * These three fields are filled by injectDetailsFragment in onViewCreated and are null before
   * that call.
   */
  @Inject
  ImageLoader imageLoader;
  @Inject
  AnalyticsSender analyticsSender;
  @Inject
  Gson gson;

  /**
   * The first three fields are found in setUpViews. segmentsLinearLayout is created in code by
   * addSegments instead.
   */
  LinearLayout contentLinearLayout;
  ScrollView scrollView;
  LinearLayout segmentsLinearLayout;
  RouteOverView routeOverView;

  /**
   * Created in the constructor so getTaxiClickObservable can return it before any view exists.
   * Being a PublishSubject, it only delivers taps to observers that are already subscribed.
   */
  private Subject<Integer, Integer> taxiSubject;
  /**
   * Must be non-null by the time onViewCreated runs, either through setDetailsFragmentModel or
   * through a saved Bundle, because it is dereferenced there right away.
   */
  private DetailsFragmentModel detailsFragmentModel;

  private View.OnClickListener taxiOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // The tag is the list index i set in addTaxiCompanyList, stored as an Integer and unboxed
      // here. For example, tapping the third company emits 2.
      int position = (int) view.getTag();
      taxiSubject.onNext(position);
    }
  };

  private BottomSliderView.TransitionController transitionController =
      new BottomSliderView.TransitionController() {
    @Override
    public boolean shouldVerticalTransition(float downY) {
      // Vertical dragging is allowed when the list is scrolled to the very top, or when the touch
      // starts strictly between the overview's top and bottom. With top=0 and bottom=120, downY=50
      // allows it, and so does downY=0 if scrollY is 0.
      boolean isScrolledToTop = scrollView.getScrollY() == 0;
      boolean isInsideRouteOverView =
          downY > routeOverView.getTop() && downY < routeOverView.getBottom();

      return isScrolledToTop || isInsideRouteOverView;
    }

    @Override
    public boolean shouldHorizontalTransition() {
      return true;
    }

    // A tap toggles the sheet unless it lands on a segment inside the RouteOverView, so segment
    // taps reach the overview instead.
    @Override public boolean shouldVerticalTransitionOnClick(float eventX, float eventY) {
      return !routeOverView.isOnSegmentView(eventX, eventY);
    }
  };

  public DetailsFragment() {
    taxiSubject = PublishSubject.create();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.details_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setUpViews(view);
    // The fragment is injected before the model is restored, because restoring uses the injected
    // gson. The RouteOverView is injected after setUpViews has found it.
    getComponent(MainActivityComponent.class).injectDetailsFragment(this);
    getComponent(MainActivityComponent.class).injectRouteOverView(routeOverView);

    // A saved Bundle replaces any model given through setDetailsFragmentModel.
    if (savedInstanceState != null) {
      detailsFragmentModel =
          gson.fromJson(savedInstanceState.getString(DETAILS_FRAGMENT_MODEL_KEY), DetailsFragmentModel.class);
    }

    // Children are appended to contentLinearLayout in display order: alerts, a separator,
    // segments, taxi companies, then the disclaimer. The separator is only added when at least one
    // alert exists.
    if (!detailsFragmentModel.alertModelList.isEmpty()) {
      addAlerts();
      // Draw line below alerts
      LayoutInflater.from(getActivity())
          .inflate(R.layout.horizontal_separator, contentLinearLayout, true);
    }

    addSegments();

    if (!detailsFragmentModel.taxiCompanyModelList.isEmpty()) {
      addTaxiCompanyList();
    }
    addDisclaimerView();
    routeOverView.setRouteOverViewModel(detailsFragmentModel.routeOverViewModel);
  }

  private void setUpViews(View view) {
    contentLinearLayout = (LinearLayout) view.findViewById(R.id.contentLinearLayout);
    scrollView = (ScrollView) view.findViewById(R.id.scrollView);
    routeOverView = (RouteOverView) view.findViewById(R.id.routeOverView);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

    // The model is written as JSON before calling super, and onViewCreated reads it back from the
    // same key.
    outState.putString(DETAILS_FRAGMENT_MODEL_KEY,
        gson.toJson(detailsFragmentModel, DetailsFragmentModel.class));

    super.onSaveInstanceState(outState);
  }

  public void setDetailsFragmentModel(DetailsFragmentModel detailsFragmentModel) {
    this.detailsFragmentModel = detailsFragmentModel;
  }

  private void addAlerts() {
    for (AlertModel alertModel : detailsFragmentModel.alertModelList) {
      contentLinearLayout.addView(new AlertView(getActivity(), alertModel));
    }
  }

  /**
   * Segments go into their own container so that the child index equals the segment's position in
   * segmentModelList, which highlightOverViewSegment relies on.
   */
  private void addSegments() {
    segmentsLinearLayout = new LinearLayout(getActivity());
    segmentsLinearLayout.setOrientation(LinearLayout.VERTICAL);
    for (SegmentModel segmentModel : detailsFragmentModel.segmentModelList) {
      segmentsLinearLayout.addView(getCorrectSegment(segmentModel));
    }
    contentLinearLayout.addView(segmentsLinearLayout);
  }

  /**
   * Picks the view class by checking the model's runtime type in a fixed order and passes the
   * matching cast model. Only PublicTransportSegmentView also receives analyticsSender. Any
   * SegmentModel subtype not listed here yields null.
   */
  private View getCorrectSegment(SegmentModel segmentModel) {
    return segmentModel instanceof SingleSegmentModel
        ? new SingleSegmentView(getActivity(), (SingleSegmentModel) segmentModel)
        : segmentModel instanceof FirstSegmentModel ? new FirstSegmentView(getActivity(),
            (FirstSegmentModel) segmentModel)
            : segmentModel instanceof LastSegmentModel ? new LastSegmentView(getActivity(),
                (LastSegmentModel) segmentModel)
                : segmentModel instanceof NeutralSegmentModel ? new NeutralSegmentView(
                    getActivity(), (NeutralSegmentModel) segmentModel)
                    : segmentModel instanceof PublicTransportSegmentModel
                        ? new PublicTransportSegmentView(getActivity(),
                        (PublicTransportSegmentModel) segmentModel, analyticsSender)
                        : segmentModel instanceof SharingTransportSegmentModel
                            ? new SharingTransportSegmentView(getActivity(),
                            (SharingTransportSegmentModel) segmentModel)
                            : segmentModel instanceof StationarySegmentModel
                                ? new StationarySegmentView(getActivity(),
                                (StationarySegmentModel) segmentModel) : null;
  }

  private void addDisclaimerView() {
    DisclaimerView disclaimerView =
        new DisclaimerView(getActivity(), detailsFragmentModel.disclaimerModel, imageLoader);
    contentLinearLayout.addView(disclaimerView);
  }

  private void addTaxiCompanyList() {
    for (int i = 0; i < detailsFragmentModel.taxiCompanyModelList.size(); i++) {
      TaxiCompanyModel taxiCompanyModel = detailsFragmentModel.taxiCompanyModelList.get(i);
      View taxiCompanyView = new TaxiCompanyView(getActivity(), taxiCompanyModel);
      addSelectedStateBackground(taxiCompanyView);
      // The index stored here is what taxiOnClickListener reads back and emits.
      taxiCompanyView.setTag(i);
      taxiCompanyView.setOnClickListener(taxiOnClickListener);
      contentLinearLayout.addView(taxiCompanyView);
    }
  }

  private void addSelectedStateBackground(View taxiCompanyView) {
    // From API 21, getDrawable takes the activity theme so theme attributes in the selector
    // resolve. Older versions use the one-argument overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      taxiCompanyView.setBackground(getResources().getDrawable(R.drawable.click_selector_primary,
          getActivity().getTheme()));
    } else {
      taxiCompanyView.setBackground(
          getResources().getDrawable(R.drawable.click_selector_primary));
    }
  }

  /**
   * position indexes segmentsLinearLayout's children, and each child must be a
   * HighLightLinearLayout for the cast to work. getY is relative to segmentsLinearLayout, so the
   * scroll target is the segment's offset inside that container.
   */
  public void highlightOverViewSegment(int position) {
    HighLightLinearLayout segmentView =
        (HighLightLinearLayout) segmentsLinearLayout.getChildAt(position);
    segmentView.highlight();
    scrollView.smoothScrollTo(0, (int) segmentView.getY());
  }

  /**
   * Uses the position as a string transition name, for example 3 becomes "3". setTransitionName
   * needs API 21, so callers must check the version.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void setRouteOverViewTransitionName(int position) {
    routeOverView.setTransitionName(Integer.toString(position));
  }

  public RouteOverView getRouteOverView() {
    return routeOverView;
  }

  public BottomSliderView.TransitionController getTransitionController() {
    return transitionController;
  }

  public Observable<PositionTagModel> getSegmentClickObservable() {
    return routeOverView.getSegmentObservable();
  }

  public Observable<Integer> getTaxiClickObservable() {
    // With no taxi companies this returns Observable.never(), which emits nothing and never
    // completes. Otherwise it returns taxiSubject, which emits tapped company indexes.
    return detailsFragmentModel.taxiCompanyModelList.isEmpty() ? Observable.never() : taxiSubject;
  }
}
