/*
 * Hosts the departure details screen: a map fragment behind a bottom slider that holds a details
 * fragment, plus floating buttons for favorites, ticketing, launching an app and my location.
 * onCreate picks the dependency graph from the intent's type extra, wires views and fragments,
 * then hands itself to the injected presenter as its DetailsView. From then on, user input reaches
 * the presenter through click listeners. The presenter drives the screen back through the
 * DetailsView methods, which mostly forward to the details fragment, the map fragment or the
 * toolbar. Injected fields stay null until injectDependencies runs in onCreate.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.dagger.DaggerDeparturesDetailsComponent;
import io.dortatia.apt.core.dagger.DepartureDetailsModule;
import io.dortatia.apt.core.dagger.DeparturesDetailsComponent;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.views.bottomSliderView.BottomSliderView;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class DepartureDetailsActivity extends BaseActivity implements HasComponent<DeparturesDetailsComponent>, DetailsView,
        BottomSliderView.TouchInteractionCallback {
    public static final String TAG = DepartureDetailsActivity.class.getSimpleName();
    /**
     * Key under which createIntent stores the screen type; onCreate reads it back to pick the
     * graph.
     */
    private static final String TYPE_EXTRA = "type_extra";

    private DepartureMapFragment departureMapFragment;
    private DepartureDetailsFragment detailsFragment;
    /**
     * Built in injectDependencies and exposed through getComponent; null before onCreate has
     * injected.
     */
    private DeparturesDetailsComponent detailsComponent;

    FrameLayout mapFragmentLayout;
    BottomSliderView bottomSliderView;
    FrameLayout progressBar;
    ImageButton favoriteFab;
    ImageButton ticketingFab;
    ImageButton launchAppFab;
    ImageButton myLocationButton;
    Toolbar toolbar;
    TextView toolbarTitle;
    TextView toolbarDescription;
    ImageView toolbarArrowView;

    @Inject
    ImageLoader imageLoader;

    @Inject
    DetailsPresenter detailsPresenter;

    @Inject
    FragmentManager fragmentManager;

    @Inject
    ExceptionReporter exceptionReporter;

    @Inject
    FeatureConfiguration featureConfiguration;

    @Inject
    LifeCycleHandler lifeCycleHandler;

    /**
     * Shared by every alert dialog this activity shows; the OK button only dismisses.
     */
    private DialogInterface.OnClickListener alertDialogPositiveButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private View.OnClickListener favoriteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selection is toggled first, so the check reads the new state: an unselected button
            // becomes selected and calls favorite(), while a selected one becomes unselected and
            // calls unFavorite().
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                detailsPresenter.favorite();
            } else {
                detailsPresenter.unFavorite();
            }
        }
    };

    private View.OnClickListener segmentIconOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag must hold an Integer; the cast unboxes it, so a missing tag throws
            // NullPointerException and a tag of another type throws ClassCastException.
            int position = (int) view.getTag(R.id.position_tag);
            detailsPresenter.segmentIconClicked(position);
        }
    };

    private View.OnClickListener nextDeparturesOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.position_tag);
            // Same tag contract as the segment icons; the position goes to the presenter's
            // getDetails overload.
            detailsPresenter.getDetails(position);
        }
    };

    /**
     * Used by both launchAppFab and ticketingFab, so either button launches the external app
     * through the presenter.
     */
    private View.OnClickListener launchAppOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            detailsPresenter.launchApp();
        }
    };

    private View.OnClickListener myLocationButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            detailsPresenter.myLocationButtonClicked();
        }
    };

    /**
     * Always stores the type extra that onCreate depends on: "public_transport" selects the public
     * transport graph, and any other value, including null, selects the other one.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, DepartureDetailsActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.departure_details_activity);
        // getExtras() must be non-null, which createIntent guarantees; equals is called on the
        // literal, so a missing type simply selects false.
        if ("public_transport".equals(getIntent().getExtras().get(TYPE_EXTRA))) {
            injectDependencies(true);
        } else {
            injectDependencies(false);
        }
        // Injection must come before setUpViews because replaceDetailsFragment uses the injected
        // fragmentManager.
        setUpViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The view is bound before startScrollObservable and before loading or restoring starts.
        detailsPresenter.setView(this);
        detailsPresenter.startScrollObservable();
        // A non-null saved state means the activity is being recreated: restoreState is called
        // instead of a fresh getDetails().
        if (savedInstanceState != null) {
            detailsPresenter.restoreState();
        } else {
            detailsPresenter.getDetails();
        }
    }

    private void injectDependencies(boolean isPT) {
        // The boolean from onCreate goes into DepartureDetailsModule, so the type extra decides
        // which dependencies the component provides.
        detailsComponent = DaggerDeparturesDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .departureDetailsModule(new DepartureDetailsModule(isPT))
                .build();
        detailsComponent.injectDetailsActivity(this);
    }

    private void setUpViews() {
        // These lookups need setContentView to have run; the toolbar's children are searched
        // inside the toolbar itself.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarDescription = (TextView) toolbar.findViewById(R.id.toolbarDescription);
        toolbarArrowView = (ImageView) toolbar.findViewById(R.id.toolbarArrowView);
        mapFragmentLayout = (FrameLayout) findViewById(R.id.mapFragmentLayout);
        bottomSliderView = (BottomSliderView) findViewById(R.id.bottomSliderView);
        progressBar = (FrameLayout) findViewById(R.id.progressBar);
        favoriteFab = (ImageButton) findViewById(R.id.favoriteFab);
        ticketingFab = (ImageButton) findViewById(R.id.ticketingFab);
        launchAppFab = (ImageButton) findViewById(R.id.launchAppFab);
        myLocationButton = (ImageButton) findViewById(R.id.myLocationButton);
        // Runs after bottomSliderView is found because it hands the fragment's transition
        // controller to the slider.
        replaceDetailsFragment();
        // Looked up by id in the injected fragment manager; the later map calls assume this finds
        // a DepartureMapFragment.
        departureMapFragment = (DepartureMapFragment) fragmentManager.findFragmentById(R.id.routeMapFragment);
        initSliderView();
        favoriteFab.setOnClickListener(favoriteOnClickListener);
        launchAppFab.setOnClickListener(launchAppOnClickListener);
        ticketingFab.setOnClickListener(launchAppOnClickListener);
        myLocationButton.setOnClickListener(myLocationButtonOnClickListener);
    }

    @Override
    public DeparturesDetailsComponent getComponent() {
        return detailsComponent;
    }

    private void initSliderView() {
        // The map layout is registered as the slider's parallax view and the three action buttons
        // as anchor views.
        bottomSliderView.addParallaxView(mapFragmentLayout);
        bottomSliderView.addAnchorView(favoriteFab);
        bottomSliderView.addAnchorView(ticketingFab);
        bottomSliderView.addAnchorView(launchAppFab);
        bottomSliderView.setTouchInteractionCallback(this);
        // This subscription lasts until DESTROY and reports errors to exceptionReporter as a
        // non-fatal Departures/Details issue.
        bottomSliderView.getScrollObservable()
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(new Action1<ScrollEvent>() {
                    @Override
                    public void call(ScrollEvent scrollEvent) {
                        scrollEvent.isUp();
                    }
                });
    }

    private void replaceDetailsFragment() {
        detailsFragment = new DepartureDetailsFragment();
        detailsFragment.setNextDeparturesOnClickListener(nextDeparturesOnClickListener);
        detailsFragment.setSegmentIconsOnClickListener(segmentIconOnClickListener);
        // commit() is asynchronous, so the fragment is not yet added when this returns;
        // displayLoading checks isAdded for this reason.
        fragmentManager
                .beginTransaction()
                .replace(R.id.detailsFragmentLayout, detailsFragment)
                .commit();
        bottomSliderView.setTransitionController(detailsFragment.getTransitionController());
    }

    private void setMapData(DepartureMapModel mapModel) {
        departureMapFragment.setMapModel(mapModel);
    }

    private void focusOnMap(int position) {
        departureMapFragment.focusOnSegment(position);
    }

    @Override
    public Observable<ScrollEvent> getScrollObservable() {
        // startWith gives each new subscriber an immediate ScrollEvent(false) before any real
        // scroll happens, so it starts from a known state.
        return bottomSliderView.getScrollObservable().startWith(new ScrollEvent(false));
    }

    @Override
    public void displayLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The fragment may still be pending from the asynchronous commit in
        // replaceDetailsFragment, so it is hidden only once added.
        if (detailsFragment.isAdded()) {
            detailsFragment.hideView();
        }
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void displayDetails(DepartureDetailsModel detailsModel) {
        detailsFragment.setDetailsModel(detailsModel);
        setMapData(detailsModel.mapModel);
        detailsFragment.showView();
        setUpTitle(detailsModel);
    }

    private void setUpTitle(DepartureDetailsModel detailsModel) {
        // Stops at the first segment that setTitle recognizes. With segments [unrecognized type,
        // PublicTransportSegmentModel, StationarySegmentModel], the title comes from the public
        // transport segment. With no recognized segment or an empty list, the toolbar keeps its
        // previous text.
        for (SegmentModel segmentModel : detailsModel.segments) {
            boolean titleSet = setTitle(segmentModel);
            if (titleSet) {
                break;
            }
        }
    }

    /**
     * Returns true for stationary and public transport segments after filling the toolbar; a
     * stationary segment shows only its provider and hides the description and arrow. Any other
     * type returns false and leaves the toolbar untouched.
     */
    private boolean setTitle(SegmentModel segmentModel) {
        boolean titleSet = true;
        if (segmentModel instanceof StationarySegmentModel) {
            StationarySegmentModel stationarySegmentModel = (StationarySegmentModel) segmentModel;
            toolbarTitle.setText(stationarySegmentModel.provider);
            toolbarDescription.setVisibility(View.GONE);
            toolbarArrowView.setVisibility(View.GONE);
        } else if (segmentModel instanceof PublicTransportSegmentModel) {
            PublicTransportSegmentModel publicTransportSegmentModel = (PublicTransportSegmentModel) segmentModel;
            toolbarTitle.setText(publicTransportSegmentModel.destinationLine);
            toolbarDescription.setText(publicTransportSegmentModel.destinationDescription);
            // Description and arrow are hidden when the arrow is gone, and shown otherwise.
            if (publicTransportSegmentModel.arrowViewVisibility == View.GONE) {
                toolbarDescription.setVisibility(View.GONE);
                toolbarArrowView.setVisibility(View.GONE);
            } else {
                toolbarDescription.setVisibility(View.VISIBLE);
                toolbarArrowView.setVisibility(View.VISIBLE);
            }
        } else {
            titleSet = false;
        }
        return titleSet;
    }

    @Override
    public void highlightOverViewSegment(int index) {
        detailsFragment.highlightOverViewSegment(index);
    }

    @Override
    public void displayTimer(String timeLeft) {
        detailsFragment.setTimerText(timeLeft);
    }

    @Override
    public void focusSegmentOnMap(int index) {
        focusOnMap(index);
    }

    @Override
    public void displayLaunchFabButton() {
        launchAppFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayTicketingFabButton() {
        ticketingFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayFavoriteFabButton(boolean isFavorite) {
        // With the favorites feature off, the button keeps its current visibility and selection.
        if (featureConfiguration.isDeparturesMonitorFavoritesEnabled()) {
            favoriteFab.setVisibility(View.VISIBLE);
            favoriteFab.setSelected(isFavorite);
        }
    }

    @Override
    public void hideFavoriteFabButton() {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        favoriteFab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayToastError() {
        Toast.makeText(this, R.string.search_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithError() {
        // The result code is set before finish() so the caller receives RESULT_GENERAL_PROBLEM.
        setResult(ErrorDialogProvider.RESULT_GENERAL_PROBLEM);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation behaves like Back, and the item is still passed to super, whose result
            // is returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The slider touch and slide callbacks are required by TouchInteractionCallback; the activity
     * takes no action on them.
     */
    @Override
    public void bottomSliderViewTouched() {

    }

    @Override
    public void bottomSliderViewSlideUp() {

    }

    @Override
    public void bottomSliderViewSlideDown() {

    }

    @Override
    public void displayAlertDialog(PublicTransportSegmentModel publicTransportSegmentModel) {
        // A new dialog is built on each call, with RealTimeAlertDialogView showing the segment
        // through the injected imageLoader; the shared positive listener closes it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        RealTimeAlertDialogView realTimeAlertDialogView = new RealTimeAlertDialogView(this, publicTransportSegmentModel, imageLoader);
        dialogBuilder.setView(realTimeAlertDialogView)
                .setPositiveButton(R.string.ok, alertDialogPositiveButtonListener);
        Dialog dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public Observable<PublicTransportSegmentModel> getAlertObservable() {
        // Delegates to the fragment, so this must be called after replaceDetailsFragment has
        // created it.
        return detailsFragment.getAlertObservable();
    }

    @Override
    public void showCustomLocationPermissionDialog() {
        // Shown when the presenter finds that a permission rationale should be asked for.
        getDialogHelper().showLocationPermissionErrorDialog(this);
    }

    @Override
    public void focusMapOnLocation(double latitude, double longitude) {
        // The map methods forward to the map fragment found in setUpViews, so they need that
        // lookup to have succeeded.
        departureMapFragment.focusMapOnLocation(latitude, longitude);
    }

    @Override
    public void enableMyLocationOnTheMap() {
        departureMapFragment.enableMyLocationOnTheMap();
    }

    @Override
    public void disableMyLocationOnTheMap() {
        departureMapFragment.disableMyLocationOnTheMap();
    }
}
