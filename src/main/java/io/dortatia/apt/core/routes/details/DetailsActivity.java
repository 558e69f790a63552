/*
 * Shows a pager of route detail pages over a map, with a bottom slider and an expandable floating
 * button that offers feedback, launch-app and buy-tickets actions. onCreate runs in a fixed order:
 * views are bound, the enter transition is set up, injection fills the adapter, presenter and
 * helpers, then the slider, map fragment and pager are wired. The pager's first global layout sets
 * the current page's slider controller and transition name, restarts the postponed enter
 * transition and emits the position on onGlobalLayoutSubject. User actions leave either through
 * direct presenter calls or through subjects exposed as observables. The DetailsView methods push
 * results, map focus and button visibility into the screen.
 */
package io.dortatia.apt.core.routes.details;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.trello.rxlifecycle.ActivityEvent;
import com.viewpagerindicator.CirclePageIndicator;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.dagger.DaggerDetailsComponent;
import io.dortatia.apt.core.dagger.DaggerMainActivityComponent;
import io.dortatia.apt.core.dagger.DetailsModule;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment;
import io.dortatia.apt.core.routes.details.fragments.RouteMapFragment;
import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity;
import io.dortatia.apt.core.ui.listeners.AllyTransitionListenerAdapter;
import io.dortatia.apt.core.ui.utils.RemappingSharedElementCallback;
import io.dortatia.apt.core.ui.views.ExpandableHintFabView;
import io.dortatia.apt.core.ui.views.HintFabView;
import io.dortatia.apt.core.ui.views.ToolTipWindow;
import io.dortatia.apt.core.ui.views.bottomSliderView.BottomSliderView;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * TargetApi only tells lint to accept Lollipop calls in this class; the runtime guard is still the
 * isLollipop() check around each such call.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ViewTreeObserver.OnGlobalLayoutListener,
                                                             HasComponent<MainActivityComponent>, BottomSliderView.TouchInteractionCallback,
                                                             DetailsView {

    /**
     * The injected fields stay null until initDagger runs inside onCreate, so setUpViews and
     * handleEnterTransition must not touch them. They are package-private because the members
     * injector assigns them directly from this package.
     */
    @Inject DetailsPagerAdapter detailsPagerAdapter;
    @Inject DetailsPresenter detailsPresenter;
    @Inject DataPasser dataPasser;
    @Inject LifeCycleHandler lifeCycleHandler;
    @Inject FragmentManager fragmentManager;
    /**
     * Makes the fab reveal run only on the first end of the shared element enter transition, even
     * if the listener fires again.
     */
    private boolean isEnterTransitionFinished = false;
    /**
     * Built in initDagger and handed out through getComponent, so anything asking this activity
     * for its component gets this instance.
     */
    private MainActivityComponent mainActivityComponent;
    /**
     * Emits the pager's current position once, from onGlobalLayout, after the first layout has
     * prepared that page.
     */
    private Subject<Integer, Integer> onGlobalLayoutSubject = PublishSubject.create();
    /**
     * Emits each page selected after setResults registers this activity as the indicator's
     * listener; getSegmentObservable and getTaxiObservable switch their source fragment on each
     * emission.
     */
    private Subject<Integer, Integer> positionSubject = PublishSubject.create();
    /**
     * The two Void subjects emit a null item for each tap on the matching fab.
     */
    private Subject<Void, Void> feedbackSubject = PublishSubject.create();
    private Subject<Void, Void> launchAppSubject = PublishSubject.create();
    /**
     * Looked up by id in setUpMapFragment; every map-related DetailsView call delegates to it, so
     * those calls need onCreate to have finished.
     */
    private RouteMapFragment routeMapFragment;
    /**
     * The view fields below are assigned by findViewById in setUpViews.
     */
    BottomSliderView bottomSliderView;
    ExpandableHintFabView expandableFabView;
    HintFabView feedbackHintFabView;
    HintFabView launchAppHintFabView;
    HintFabView buyTicketsHintFabView;
    ImageButton myLocationButton;
    CirclePageIndicator pageIndicator;
    Toolbar toolbar;
    FrameLayout mapFragmentLayout;
    ViewPager viewPager;
    private View.OnClickListener feedbackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each action collapses the expanded menu first, so the menu closes whichever action
            // was chosen.
            expandableFabView.startCollapseAnimation();
            feedbackSubject.onNext(null);
        }
    };
    private View.OnClickListener launchAppOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            expandableFabView.startCollapseAnimation();
            launchAppSubject.onNext(null);
        }
    };
    private View.OnClickListener buyTicketsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            expandableFabView.startCollapseAnimation();
            // Unlike feedback and launch-app, buy tickets goes straight to the presenter instead
            // of through a subject.
            detailsPresenter.buyTicketsClicked();
        }
    };
    private View.OnClickListener myLocationButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            detailsPresenter.myLocationButtonClicked();
        }
    };

    public static Intent createSearchDetailsIntent(Context context) {
        // The intent carries no extras; the routes and start position are read later from
        // DataPasser in getRouteWrapper.
        return new Intent(context, DetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
        // Runs before injection because it only needs the window and the fab view bound in
        // setUpViews.
        handleEnterTransition();
        // Must come before the next three steps and the analytics line: they use lifeCycleHandler,
        // fragmentManager, detailsPagerAdapter and detailsPresenter, all null until here.
        initDagger();
        setUpBottomSliderView();
        setUpMapFragment();
        setUpViewPager();
        expandableFabView.setAnalyticsSender(detailsPresenter.getAnalyticsSender());
    }

    private void setUpViews() {
        setContentView(R.layout.details_activity);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mapFragmentLayout = (FrameLayout) findViewById(R.id.mapFragmentLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomSliderView = (BottomSliderView) findViewById(R.id.bottomSliderView);
        expandableFabView = (ExpandableHintFabView) findViewById(R.id.expandableHintFabView);
        feedbackHintFabView = (HintFabView) findViewById(R.id.feedbackHintFabView);
        launchAppHintFabView = (HintFabView) findViewById(R.id.launchAppHintFabView);
        buyTicketsHintFabView = (HintFabView) findViewById(R.id.buyTicketsHintFabView);
        myLocationButton = (ImageButton) findViewById(R.id.myLocationButton);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        feedbackHintFabView.setFabOnClickListener(feedbackOnClickListener);
        launchAppHintFabView.setFabOnClickListener(launchAppOnClickListener);
        buyTicketsHintFabView.setFabOnClickListener(buyTicketsOnClickListener);
        myLocationButton.setOnClickListener(myLocationButtonOnClickListener);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Shows the fab button before the base class restores the saved view state.
        expandableFabView.showFabButton();
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * This method is used to focus the map on the given location.
     *
     * @param latitude  latitude of the location
     * @param longitude longitude of the location
     */
    @Override
    public void focusMapOnLocation(double latitude, double longitude) {
        routeMapFragment.focusMapOnLocation(latitude, longitude);
    }

    /**
     * This method is used to enable my location on the map.
     */
    @Override
    public void enableMyLocationOnTheMap() {
        routeMapFragment.enableMyLocationOnTheMap();
    }

    @Override
    public void disableMyLocationOnTheMap() {
        routeMapFragment.disableMyLocationOnTheMap();
    }

    private void handleEnterTransition() {
        if (isLollipop()) {
            // Holds the shared element animation until startPostponedEnterTransitionForLollipop
            // starts it, after the pager's first layout has given the current page its transition
            // name.
            postponeEnterTransition();
            // show the expandable hint fab view once the shared element enter transition has ended
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            // The adapter's listener runs on each end of the transition; the flag limits the
            // reveal to the first one.
            enterTransition.addListener(new AllyTransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    if (!isEnterTransitionFinished) {
                        showExpandableHintFabView();
                        isEnterTransitionFinished = true;
                    }
                }
            });
            // Stores the same transition object back on the window after the listener is attached.
            getWindow().setSharedElementEnterTransition(enterTransition);
        } else {
            // for other platforms
            showExpandableHintFabView();
        }
    }

    /**
     * This method is used to start the entry transition on Detail Activity for lollipop devices.
     */
    private void startPostponedEnterTransitionForLollipop() {
        if (isLollipop()) {
            // start the postponed transition once the view pager is about to be drawn
            viewPager.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on the first pre-draw so the postponed transition is started
                            // once; returning true lets that frame draw.
                            viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                            startPostponedEnterTransition();
                            return true;
                        }
                    }
            );
        }
    }

    /**
     * Before finishing this activity, the shared element to exit is set according to the current page of the {@link ViewPager}.
     */
    @Override
    public void finishAfterTransition() {
        int position = viewPager.getCurrentItem();
        Intent data = new Intent();
        // The caller gets the current page index under this key with RESULT_OK, set before the
        // base call starts the exit.
        data.putExtra("current_item_position", position);
        setResult(RESULT_OK, data);
        DetailsFragment currentDetailsFragment = detailsPagerAdapter.getDetailFragment(position);
        // When the adapter returns no fragment for the position, no callback is set and the
        // default shared element mapping stays.
        if (currentDetailsFragment != null) {
            View sharedElement = currentDetailsFragment.getRouteOverView();
            RemappingSharedElementCallback sharedElementCallback = new RemappingSharedElementCallback(sharedElement);
            setEnterSharedElementCallback(sharedElementCallback);
        }
        super.finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Records the close before anything else so it is tracked on both the toolbar-up and
        // hardware-back paths.
        detailsPresenter.trackResultDetailsClose();
        if (isLollipop()) {
            // Hides the fab on Lollipop and newer before the base class starts the back handling.
            expandableFabView.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home case has no break or return, so after onBackPressed the base handler's
                // result is still returned.
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Check if the current device is running on lollipop or newer versions
     */
    private boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private void initDagger() {
        // Two components are built from the same application component and activity module: the
        // details one injects this activity, the main-activity one is kept for getComponent.
        DaggerDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .detailsModule(new DetailsModule(this))
                .build()
                .injectDetailsActivity(this);
        mainActivityComponent =
                DaggerMainActivityComponent.builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .build();
    }

    private void setUpBottomSliderView() {
        // The map layout moves as a parallax layer and the fab is anchored to the slider as it
        // moves.
        bottomSliderView.addParallaxView(mapFragmentLayout);
        bottomSliderView.addAnchorView(expandableFabView);
        bottomSliderView.setTouchInteractionCallback(this);
        bottomSliderView.getScrollObservable()
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ScrollEvent>() {
                    @Override
                    public void call(ScrollEvent scrollEvent) {
                        // Any scroll closes an open menu. The flag is the inverse of the
                        // direction: a scroll with isUp false sets animate-to-bottom true.
                        if (expandableFabView.isExpanded()) {
                            expandableFabView.startCollapseAnimation();
                        }

                        // animate to the bottom unless it's scrolling up
                        expandableFabView.setShouldAnimateToBottom(!scrollEvent.isUp());
                    }
                });
    }

    private void setUpMapFragment() {
        // Makes the map container visible, then takes the map fragment declared in the layout
        // under R.id.mapFragment.
        mapFragmentLayout.setVisibility(View.VISIBLE);
        routeMapFragment = (RouteMapFragment) fragmentManager.findFragmentById(R.id.mapFragment);
    }

    private void setUpViewPager() {
        viewPager.setAdapter(detailsPagerAdapter);
        // Registers this activity so onGlobalLayout runs after the pager's first layout, once the
        // adapter has set its pages.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        pageIndicator.setViewPager(viewPager);
    }

    private void showExpandableHintFabView() {
        expandableFabView.showFabButton();
        if (isLollipop()) {
            // Older devices only get the button shown, without the circular reveal.
            expandableFabView.playCircularRevealAnimation();
        }
    }

    private void setBottomSliderViewTransitionController(int position) {
        DetailsFragment detailsFragment = detailsPagerAdapter.getDetailFragment(position);
        // The adapter may return no fragment, or the fragment may have no controller; in either
        // case the slider keeps its previous controller.
        if (detailsFragment != null) {
            BottomSliderView.TransitionController transitionController = detailsFragment.getTransitionController();
            if (transitionController != null) {
                bottomSliderView.setTransitionController(transitionController);
            }
        }
    }

    private void setRouteOverViewTransitionNameForLollipop(int position) {
        DetailsFragment detailsFragment = detailsPagerAdapter.getDetailFragment(position);
        if (isLollipop() && detailsFragment != null) {
            // Gives the page's overview view a transition name derived from its position, which
            // only matters on platforms with shared element transitions.
            detailsFragment.setRouteOverViewTransitionName(position);
        }
    }

    @Override
    public MainActivityComponent getComponent() {
        return mainActivityComponent;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so this setup runs only for the first layout and not on every later
        // relayout.
        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int position = viewPager.getCurrentItem();
        setBottomSliderViewTransitionController(position);
        setRouteOverViewTransitionNameForLollipop(position);
        startPostponedEnterTransitionForLollipop();
        // Emitted last, after the page's controller and transition name are in place.
        onGlobalLayoutSubject.onNext(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Subscribers learn the new position before the slider controller and transition name are
        // switched to that page.
        positionSubject.onNext(position);
        setBottomSliderViewTransitionController(position);
        setRouteOverViewTransitionNameForLollipop(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void bottomSliderViewTouched() {
        // A touch on the slider closes an open menu; an already closed menu is left alone.
        if (expandableFabView.isExpanded()) {
            expandableFabView.startCollapseAnimation();
        }
    }

    @Override
    public void bottomSliderViewSlideUp() {
        // Slide events are tracked with true for up and false for down.
        detailsPresenter.trackResultDetailsSliding(true);
    }

    @Override
    public void bottomSliderViewSlideDown() {
        detailsPresenter.trackResultDetailsSliding(false);
    }

    @Override
    public void setResults(List<DetailsFragmentModel> detailsFragmentModelList, int position) {
        // The listener is registered after setCurrentItem, so the jump to the start position does
        // not reach onPageSelected.
        detailsPagerAdapter.setDetailsModelList(detailsFragmentModelList);
        viewPager.setCurrentItem(position);
        pageIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void focusOnMapSegment(int position) {
        routeMapFragment.focusOnSegment(position);
    }

    @Override
    public void focusOnDetailSegment(int position) {
        // Highlights the segment inside the overview of the page currently shown, not of the page
        // where the map was touched.
        detailsPagerAdapter.getDetailFragment(viewPager.getCurrentItem()).highlightOverViewSegment(position);
    }

    @Override
    public void focusOnRoute(DetailsMapModel mapModel) {
        routeMapFragment.setMapModel(mapModel);
    }

    @Override
    public void setLaunchVisibility(boolean visibility) {
        if (visibility) {
            // Inserting at childCount - 1 puts the view just before the last child; for example,
            // with 3 children it goes in at index 2. Call with true only while the view has no
            // parent, since adding a view that already has a parent throws.
            expandableFabView.addView(launchAppHintFabView, expandableFabView.getChildCount() - 1);
        }
        else {
            expandableFabView.removeView(launchAppHintFabView);
        }
    }

    @Override
    public void setFeedbackVisibility(boolean visibility) {
        if (visibility) {
            expandableFabView.addView(feedbackHintFabView, expandableFabView.getChildCount() - 1);
        }
        else {
            expandableFabView.removeView(feedbackHintFabView);
        }
    }

    @Override
    public void setBuyTicketsVisibility(boolean visibility) {
        if (visibility) {
            expandableFabView.addView(buyTicketsHintFabView, expandableFabView.getChildCount() - 1);
        }
        else {
            expandableFabView.removeView(buyTicketsHintFabView);
        }
    }

    @Override
    public void showExpandableFabTooltip() {
        if (shouldShowTooltip()) {
            // The tooltip text comes from resources and is anchored to the expandable fab view.
            ToolTipWindow toolTipWindow = new ToolTipWindow(this, getString(R.string.fab_button_tooltip_message));
            toolTipWindow.showAnchoredToView(expandableFabView);
        }
    }

    /**
     * Check if the tooltip should be shown, i.e. the expandable fab view holds more than two children
     */
    private boolean shouldShowTooltip() {
        return expandableFabView.getChildCount() > 2;
    }

    @Override
    public void hideViewPager() {
        // Only the page indicator is hidden, and it keeps its space in the layout; the pager
        // itself stays visible.
        pageIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openWebViewActivity(String url, int title) {
        // The url and title reach WebViewActivity.getURLIntent in title, url order.
        startActivity(WebViewActivity.getURLIntent(this, title, url));
    }

    @Override
    public Observable<RouteWrapperEvent> getRouteWrapper() {
        // Reads the routes and start position stored under the keys "routes" and "position" and
        // emits them as one event through Observable.just.
        RoutesWrapper routesWrapper = dataPasser.getObject("routes", RoutesWrapper.class);
        int position = dataPasser.getObject("position", Integer.class);
        return Observable.just(new RouteWrapperEvent(routesWrapper, position));
    }

    @Override
    public Observable<Integer> getOnGlobalLayoutObservable() {
        return onGlobalLayoutSubject;
    }

    @Override
    public Observable<Integer> getPositionObservable() {
        return positionSubject;
    }

    @Override
    public Observable<PositionTagModel> getSegmentObservable() {
        // The current item is read when this method is called and sent first, so subscribers get
        // that page's segment clicks at once. switchMap drops the old page's stream on each
        // selection: if the user moves from page 0 to page 2, clicks on page 0 stop arriving.
        return positionSubject.startWith(viewPager.getCurrentItem())
                .switchMap(new Func1<Integer, Observable<PositionTagModel>>() {
                    @Override
                    public Observable<PositionTagModel> call(Integer position) {
                        return detailsPagerAdapter.getDetailFragment(position).getSegmentClickObservable();
                    }
                });
    }

    @Override
    public Observable<TaxiEvent> getTaxiObservable() {
        return positionSubject.startWith(viewPager.getCurrentItem())
                .switchMap(new Func1<Integer, Observable<? extends TaxiEvent>>() {
                    @Override
                    public Observable<? extends TaxiEvent> call(final Integer position) {
                        // Pairs the taxi index with the page it came from; a click on taxi 1 on
                        // page 3 becomes TaxiEvent(1, 3).
                        return detailsPagerAdapter.getDetailFragment(position).getTaxiClickObservable().map(new Func1<Integer, TaxiEvent>() {
                            @Override
                            public TaxiEvent call(final Integer taxiPosition) {
                                return new TaxiEvent(taxiPosition, position);
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Void> getFeedbackObservable() {
        // asObservable hides the Subject type, so subscribers cannot push items into it.
        return feedbackSubject.asObservable();
    }

    @Override
    public Observable<Void> getLaunchAppObservable() {
        return launchAppSubject.asObservable();
    }

    @Override
    public Observable<ScrollEvent> getScrollObservable() {
        // Each subscriber first gets an event with isUp false, then the slider's real scroll
        // events.
        return bottomSliderView.getScrollObservable().startWith(new ScrollEvent(false));
    }

    @Override
    public void showCustomLocationPermissionDialog() {
        // Uses the dialog helper supplied by the base activity.
        getDialogHelper().showLocationPermissionErrorDialog(this);
    }
}
