package io.dortatia.apt.core.routes.results;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.DaggerMainActivityComponent;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.dagger.SearchModule;
import io.dortatia.apt.core.time.view.TimeViewFragment;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.utils.RemappingSharedElementCallback;
import io.dortatia.apt.core.ui.views.AllyScrollView;
import io.dortatia.apt.core.utils.events.EventSender;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Shows route search results as cards, forwards clicks, swap and feedback to the presenter as
 * observables, and runs the shared element return transition.
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener, HasComponent<MainActivityComponent>, ResultsView {

    static final String EXTRA_DESTINATION = "destination";
    static final String EXTRA_ORIGIN = "origin";
    static final String EXTRA_AT = "at";
    static final String EXTRA_BY = "by";
    static final String EXTRA_FROM_LATITUDE = "from_latitude";
    static final String EXTRA_TO_LATITUDE = "to_latitude";
    static final String EXTRA_FROM_LONGITUDE = "from_longitude";
    static final String EXTRA_TO_LONGITUDE = "to_longitude";
    public static final String EXTRA_CURRENT_ITEM_POSITION = "current_item_position";
    @Inject
    ResultsScrollListener resultsScrollListener;
    @Inject
    ResultsPresenter resultsPresenter;
    @Inject
    EventSender eventSender;
    @Inject
    ServicesConfiguration servicesConfiguration;
    @Inject
    AnalyticsSender analyticsSender;
    ImageView progressIv;
    LinearLayout progressBarLl;
    TextView noResultsTextView;
    TextView errorTextView;
    LinearLayout resultsLinearLayout;
    AllyScrollView scrollView;
    Toolbar toolbar;


    private MainActivityComponent mainActivityComponent;
    /**
     * Item type Void, so subscribers get only the click signal; onNext is given null.
     */
    private Subject<Void, Void> feedbackSubject = PublishSubject.create();
    private Subject<Void, Void> swapSubject = PublishSubject.create();
    private Subject<ResultClickEvent, ResultClickEvent> resultClickSubject = PublishSubject.create();
    private int viewPagerCurrentPosition;
    /**
     * Pixel size of one column. It is used both as the gap between cards and as the margin when
     * scrolling to a card.
     */
    int space;

    ImageButton swapButton;

    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results_activity);

        // Views must be found before setTitleAttributes and the scroll listener use them.
        setUpViews();

        createComponent();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleAttributes();

        final TimeViewFragment timeViewFragment = (TimeViewFragment) getSupportFragmentManager().findFragmentById(R.id.timeFragment);

        timeViewFragment.hideClockView();
        timeViewFragment.setTextColor(getResources().getColor(android.R.color.white));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementsUseOverlay(false);
        }

        // Injection needs the component from createComponent, and must run before eventSender, the
        // scroll listener and the presenter are used.
        getComponent().injectSearchResultsActivity(this);

        scrollView.setOnScrollEndListener(resultsScrollListener);

        eventSender.searchRoute();

        initialisePresenter();
    }

    private void setUpViews() {
        progressBarLl = (LinearLayout) findViewById(R.id.progressBarLl);
        progressIv = (ImageView) findViewById(R.id.progressIv);
        noResultsTextView = (TextView) findViewById(R.id.noResultsTextView);
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        resultsLinearLayout = (LinearLayout) findViewById(R.id.resultsLinearLayout);
        scrollView = (AllyScrollView) findViewById(R.id.scrollView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        space = (int) getResources().getDimension(R.dimen.one_column);
        swapButton = (ImageButton) findViewById(R.id.swapButton);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapOnClick();
            }
        });
        titleTv = (TextView) findViewById(R.id.titleTv);
    }

    @Override
    public MainActivityComponent getComponent() {
        return mainActivityComponent;
    }

    private void createComponent() {
        mainActivityComponent = DaggerMainActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .searchModule(new SearchModule())
                .build();
    }

    private void initialisePresenter() {
        final Intent intent = getIntent();
        final String by = intent.getStringExtra(EXTRA_BY);
        // With no time in the intent, the search uses the current time; missing coordinates fall
        // back to 0.
        final long at = intent.getLongExtra(EXTRA_AT, System.currentTimeMillis());
        final String origin = intent.getStringExtra(EXTRA_ORIGIN);
        final String destination = intent.getStringExtra(EXTRA_DESTINATION);
        final double toLatitude = intent.getDoubleExtra(EXTRA_TO_LATITUDE, 0);
        final double toLongitude = intent.getDoubleExtra(EXTRA_TO_LONGITUDE, 0);
        final double fromLatitude = intent.getDoubleExtra(EXTRA_FROM_LATITUDE, 0);
        final double fromLongitude = intent.getDoubleExtra(EXTRA_FROM_LONGITUDE, 0);

        resultsPresenter.initialise(this,
                origin, destination,
                toLatitude, toLongitude,
                fromLatitude, fromLongitude,
                by, at);
    }

    private void setTitleAttributes() {
        // Single scrolling marquee line for long titles
        titleTv.setHorizontallyScrolling(true);
        titleTv.setSingleLine();
        titleTv.setMarqueeRepeatLimit(-1);
        titleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTv.setSelected(true);
    }

    @Override
    public void displayLoading() {
        progressBarLl.setVisibility(View.VISIBLE);
        progressIv.setBackgroundResource(R.drawable.loading_animation);
        // The animation is only available after its resource is set as the background, so the cast
        // and start must follow.
        AnimationDrawable progressBarAnimationDrawable = (AnimationDrawable) progressIv.getBackground();
        progressBarAnimationDrawable.start();
    }

    @Override
    public void hideLoading() {
        progressBarLl.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setResults(final List<RouteModel> routes) {
        errorTextView.setVisibility(View.GONE);
        noResultsTextView.setVisibility(View.GONE);
        addRouteOverViews(routes);
    }

    @Override
    public void animateResults(final List<RouteModel> routes){
        errorTextView.setVisibility(View.GONE);
        noResultsTextView.setVisibility(View.GONE);
        // Posted so the card-by-card animation starts after the current layout pass.
        resultsLinearLayout.post(new RouteRunnable(routes));
    }

    @Override
    public void removeResults() {
        resultsLinearLayout.removeAllViews();
    }

    @Override
    public void displayError() {
        noResultsTextView.setVisibility(View.GONE);
        resultsLinearLayout.setVisibility(View.VISIBLE);
        resultsLinearLayout.removeAllViews();
        errorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayNoResults() {
        errorTextView.setVisibility(View.GONE);
        resultsLinearLayout.removeAllViews();
        noResultsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayBetaTitle() {
        final View betaHeaderRelativeLayout = View.inflate(this, R.layout.beta_layout, null);
        resultsLinearLayout.addView(betaHeaderRelativeLayout);
    }

    @Override
    public Observable<Void> getFeedbackObservable() {
        return feedbackSubject;
    }

    @Override
    public Observable<Void> getSwapObservable() {
        return swapSubject;
    }

    @Override
    public Observable<ResultClickEvent> getResultClickObservable() {
        return resultClickSubject;
    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        // The returning activity reports which card it ended on; 0 if absent. That card becomes
        // the target of the reenter transition.
        viewPagerCurrentPosition = data.getIntExtra(EXTRA_CURRENT_ITEM_POSITION, 0);

        initReenterAnimationForLollipop();
    }

    public static Intent createSearchIntent(final String origin, final String destination,
                                            double toLatitude, double toLongitude,
                                            double fromLatitude, double fromLongitude,
                                            final String by, final long at,
                                            final Context context) {
        final Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(EXTRA_AT, at);
        intent.putExtra(EXTRA_BY, by);
        intent.putExtra(EXTRA_ORIGIN, origin);
        intent.putExtra(EXTRA_DESTINATION, destination);
        intent.putExtra(EXTRA_TO_LATITUDE, toLatitude);
        intent.putExtra(EXTRA_TO_LONGITUDE, toLongitude);
        intent.putExtra(EXTRA_FROM_LATITUDE, fromLatitude);
        intent.putExtra(EXTRA_FROM_LONGITUDE, fromLongitude);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item, including home/up, is treated as going back to the planner.
        switch (item.getItemId()) {
            default:
                analyticsSender.sendResultsReturnToPlannerEvent();
                finish();
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back while loading counts as cancelling the search; otherwise as leaving the results.
        if (progressBarLl.getVisibility() == View.VISIBLE) {
            analyticsSender.sendPlannerCancelSearchEvent();
        } else {
            analyticsSender.sendResultsReturnToPlannerEvent();
        }
        super.onBackPressed();
    }

    private void initReenterAnimationForLollipop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Cards are tagged with their Integer index, so boxing the position finds the matching
            // card. Spacers carry no tag.
            final View sharedElement = resultsLinearLayout.findViewWithTag(viewPagerCurrentPosition);
            if (sharedElement != null) {

                scrollToSharedElementIfNeeded(sharedElement);

                final RemappingSharedElementCallback sharedElementCallback = new RemappingSharedElementCallback(sharedElement);
                setExitSharedElementCallback(sharedElementCallback);

                // Hold the transition until the layout is about to be drawn
                postponeEnterTransition();

                resultsLinearLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public boolean onPreDraw() {
                        // The listener removes itself so the transition starts only once.
                        resultsLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Brings the target card fully into view before it serves as the transition target.
     */
    private void scrollToSharedElementIfNeeded(final View sharedElement) {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenSize = dm.heightPixels;
        // The space left above the toolbar and scroll view, e.g. 1920 - 168 - 1680 = 72 px.
        final int statusBarHeight = screenSize - toolbar.getHeight() - scrollView.getHeight();
        final int[] locationOnScreen = new int[2];

        sharedElement.getLocationOnScreen(locationOnScreen);
        // Pixels by which the card's bottom is below the screen, e.g. top 1800 + height 300 - 1920
        // = 180 px. A positive value scrolls down that much plus one gap.
        final int scrollAmount = locationOnScreen[1] + sharedElement.getHeight() - screenSize;

        if (scrollAmount > 0) {
            scrollView.scrollBy(0, space + scrollAmount);
        } else if (locationOnScreen[1] - toolbar.getHeight() - statusBarHeight < 0) {
            scrollView.scrollTo(0, (int) sharedElement.getY() - space);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The remapping callback applies to a single return only; clearing it here gives later
            // launches the default mapping.
            setExitSharedElementCallback((SharedElementCallback) null);
        }
    }

    @Override
    public void onClick(final View view) {
        // The tag is the card's Integer index, set in generateRouteOverView.
        final int position = (int) view.getTag();

        Bundle bundle = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Pair[] sharedViewsPairs = getSharedViewsPairs(view);
            final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, sharedViewsPairs);
            bundle = options.toBundle();
        }

        resultClickSubject.onNext(new ResultClickEvent(position, bundle));
    }

    public void swapOnClick() {
        swapSubject.onNext(null);
    }

    public void feedbackClick(final View view) {
        feedbackSubject.onNext(null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Pair[] getSharedViewsPairs(final View sharedView) {
        // The status and navigation bar backgrounds are shared when present, so they do not flash
        // during the transition.
        final List<Pair<View, String>> sharedViewsPairs = new ArrayList<>();

        final View statusBar = findViewById(android.R.id.statusBarBackground);
        final View navigationBar = findViewById(android.R.id.navigationBarBackground);

        if (statusBar != null) {
            sharedViewsPairs.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
        }
        if (navigationBar != null) {
            sharedViewsPairs.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
        }

        sharedViewsPairs.add(Pair.create(sharedView, sharedView.getTransitionName()));
        sharedViewsPairs.add(Pair.create(toolbar, toolbar.getTransitionName()));

        return sharedViewsPairs.toArray(new Pair[sharedViewsPairs.size()]);
    }

    /**
     * Each card is followed by a spacer one column high, so the layout holds two views per route.
     */
    private void addRouteOverViews(final List<RouteModel> routes) {
        for (int i = 0; i < routes.size(); i++) {
            final RouteModel route = routes.get(i);
            resultsLinearLayout.addView(generateRouteOverView(route, i));
            final Space space = new Space(this);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, this.space);
            space.setLayoutParams(params);
            resultsLinearLayout.addView(space);
        }
        resultsLinearLayout.setVisibility(View.VISIBLE);
    }

    private RouteOverView generateRouteOverView(final RouteModel route, final int i) {
        final RouteOverView routeOverView = new RouteOverView(this);
        mainActivityComponent.injectRouteOverView(routeOverView);

        // Tag and transition name are both the index, which is what links a card to its position
        // on return.
        routeOverView.setTag(i);
        routeOverView.shouldSetSelectors(false);
        routeOverView.setOnClickListener(this);
        routeOverView.addElevation();
        routeOverView.setClickable(true);
        addSelectedStateBackground(routeOverView);
        routeOverView.setRouteAndDisplayName(route);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            routeOverView.setTransitionName(Integer.toString(i));
        }

        return routeOverView;
    }

    private void addSelectedStateBackground(CardView cardView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setForeground(getDrawable(R.drawable.click_selector_primary));
        } else {
            //noinspection deprecation
            cardView.setForeground(getResources().getDrawable(R.drawable.click_selector_primary_transparent));
        }
    }

    /**
     * Adds a card and its spacer on each run, then posts itself again, so the cards appear one
     * after another with the bottom_in animation.
     */
    class RouteRunnable implements Runnable {
        private final List<View> views;
        private final List<RouteModel> routes;
        /**
         * Counts views added so far and rises in steps of two. 0 also means "not started", so a
         * finished run resets it and the instance can be posted again.
         */
        private int addedViewCount = 0;

        public RouteRunnable(List<RouteModel> routes) {
            this.routes = routes;
            views = new ArrayList<>(routes.size() * 2);
        }

        @Override
        public void run() {
            // The first run installs the animator and builds all card and spacer pairs up front.
            if (addedViewCount == 0) {
                final LayoutTransition layoutTransition = resultsLinearLayout.getLayoutTransition();
                layoutTransition.setAnimator(LayoutTransition.APPEARING,
                        AnimatorInflater.loadAnimator(ResultActivity.this, R.animator.bottom_in));
                resultsLinearLayout.setLayoutTransition(layoutTransition);

                for (int i = 0; i < routes.size(); i++) {
                    final RouteModel route = routes.get(i);
                    views.add(generateRouteOverView(route, i));
                    final Space space = new Space(ResultActivity.this);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ResultActivity.this.space);
                    space.setLayoutParams(params);
                    views.add(space);
                }
            }

            resultsLinearLayout.setVisibility(View.VISIBLE);
            // Empty routes build no views and go straight to the reset branch.
            if (addedViewCount < views.size()) {
                final View view = views.get(addedViewCount);
                resultsLinearLayout.addView(view);
                // Safe because views always holds card and spacer pairs, so addedViewCount + 1
                // exists whenever addedViewCount does.
                resultsLinearLayout.addView(views.get(addedViewCount + 1));
                // Each pair waits 30 ms less than the one before: 150 ms after the first, then 120
                // ms, then 90 ms.
                resultsLinearLayout.postDelayed(this, 150 - addedViewCount * 15);
                addedViewCount += 2;
            } else {
                addedViewCount = 0;
                views.clear();
            }
        }
    }
}
