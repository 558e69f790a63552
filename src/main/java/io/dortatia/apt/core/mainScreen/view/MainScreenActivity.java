/*
 * Hosts the main route-planning screen and passes user actions to presenters, which call back
 * through the MainScreenView and CrowdSourcingView methods to change what is shown. Injection
 * fills the presenters and managers, and the base class's onCreate must have run before anything
 * here touches them. onCreate then finds the views, wires the click listeners and the departure
 * list's behaviour, and hands the child presenters of the planner, autocomplete, map and departure
 * list to the main presenter. Only after that does it signal viewCreated. Results of launched
 * activities and location-settings prompts return through onActivityResult to the main presenter.
 */
package io.dortatia.apt.core.mainScreen.view;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.autocomplete.view.AutocompleteLayout;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingDialog;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingModule;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingPresenter;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingView;
import io.dortatia.apt.core.dagger.HasComponent;
import io.dortatia.apt.core.dagger.SearchModule;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsActivity;
import io.dortatia.apt.core.departures.list.DepartureListBehavior;
import io.dortatia.apt.core.departures.list.DepartureListFrameLayout;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity;
import io.dortatia.apt.core.mainScreen.dagger.DaggerMainScreenComponent;
import io.dortatia.apt.core.mainScreen.dagger.MainScreenComponent;
import io.dortatia.apt.core.mainScreen.dagger.MainScreenModule;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenter;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenterImp;
import io.dortatia.apt.core.navigationDrawer.dagger.NavigationDrawerModule;
import io.dortatia.apt.core.navigationDrawer.view.NavigationDrawerActivity;
import io.dortatia.apt.core.planner.map.view.PlannerMapFragment;
import io.dortatia.apt.core.planner.view.PlannerLayout;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.time.view.TimePickerFragment;
import io.dortatia.apt.core.ui.views.inappmessage.InAppMessageView;
import io.dortatia.apt.core.ui.views.inappmessage.InAppMessageViewBuilder;

import javax.inject.Inject;

public class MainScreenActivity extends NavigationDrawerActivity implements MainScreenView,
        CrowdSourcingView, HasComponent<MainScreenComponent> {

    private static final String TAG = MainScreenActivity.class.getSimpleName();

    /**
     * Built and kept by injectDependencies so that getComponent can share it, for example with
     * child views or fragments of this screen.
     */
    private MainScreenComponent mainScreenComponent;

    /**
     * Request code for the location-settings resolution that handleLocationSettingsStatus starts;
     * the result comes back through onActivityResult.
     */
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 100;
    /**
     * Tag set on the crowdsourcing banner view so that hidePrompt can find and remove that one
     * banner among others in inAppMessageView.
     */
    private static final String CROWDSOURCING_BANNER_VIEW_TAG = "crowdsourcing_banner_view_tag";

    private PlannerLayout plannerLayout;
    private AutocompleteLayout autocompleteLayout;
    private DepartureListFrameLayout departuresListFrameLayout;
    private FrameLayout mainLayout;
    private TextView noInternetTextView;

    private InAppMessageView inAppMessageView;
    private LinearLayout locationPermissionBanner;
    private TextView allowLocationTextView;
    private ImageButton myLocationButton;
    private PlannerMapFragment plannerMapFragment;

    @Inject
    MainScreenPresenter mainScreenPresenter;
    @Inject
    CrowdSourcingPresenter crowdSourcingPresenter;
    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    FragmentManager fragmentManager;

    /**
     * One instance reused for every time-picker request, which is why showTimePickerDialog checks
     * isAdded before showing it.
     */
    private TimePickerFragment timePickerFragment = new TimePickerFragment();

    private View.OnClickListener noInternetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainScreenPresenter.noInternetBannerClicked();
        }
    };

    private View.OnClickListener crowdsourcingBannerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crowdSourcingPresenter.bannerClicked();
        }
    };

    private View.OnClickListener allowLocationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainScreenPresenter.allowLocationClicked();
        }
    };

    private View.OnClickListener myLocationButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainScreenPresenter.myLocationButtonClicked();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the injected fragmentManager, so injection must already have happened during
        // super.onCreate; the map fragment must be in the layout set by setContentView, or
        // setPresenters fails on null.
        plannerMapFragment = (PlannerMapFragment) fragmentManager.findFragmentById(R.id.plannerMapFragment);
        setUpViews();
        // Listeners are attached only after setUpViews, because before that the view fields are
        // still null.
        noInternetTextView.setOnClickListener(noInternetOnClickListener);
        allowLocationTextView.setOnClickListener(allowLocationOnClickListener);
        myLocationButton.setOnClickListener(myLocationButtonOnClickListener);
        setUpDeparturesList();
        // The main presenter gets its child presenters before viewCreated, so it can drive them on
        // its first call.
        setPresenters();
        crowdSourcingPresenter.viewCreated();
        mainScreenPresenter.viewCreated();
    }

    /**
     * Finds each view in activity_main; a missing id leaves the field null and the first use
     * throws.
     */
    private void setUpViews()
    {
        plannerLayout = (PlannerLayout) findViewById(R.id.plannerLayout);
        autocompleteLayout = (AutocompleteLayout) findViewById(R.id.autocompleteLayout);
        departuresListFrameLayout = (DepartureListFrameLayout) findViewById(R.id.departuresListFrameLayout);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        noInternetTextView = (TextView) findViewById(R.id.noInternetTextView);
        inAppMessageView = (InAppMessageView) findViewById(R.id.inAppMessageView);
        locationPermissionBanner = (LinearLayout) findViewById(R.id.locationPermissionBanner);
        allowLocationTextView = (TextView) findViewById(R.id.allowLocationTextView);
        myLocationButton = (ImageButton)findViewById(R.id.myLocationButton);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mainScreenPresenter.viewStarted();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void injectDependencies()
    {
        // Each module that takes this activity receives it as the concrete view for its presenter,
        // so this activity serves as both MainScreenView and CrowdSourcingView.
        mainScreenComponent = DaggerMainScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .navigationDrawerModule(new NavigationDrawerModule(this))
                .mainScreenModule(new MainScreenModule(this))
                .crowdSourcingModule(new CrowdSourcingModule(this))
                .searchModule(new SearchModule())
                .build();
        // Fills the @Inject fields here and in the parent activity classes; onCreate depends on
        // this having run first.
        mainScreenComponent.injectMainScreenActivity(this);
    }

    @Override
    public MainScreenComponent getComponent() {
        return mainScreenComponent;
    }

    @Override
    protected void onNavigationDrawerStateChanged() {
        // Passes whether autocomplete is visible, so the presenter can tell which of its two modes
        // the drawer change happened in.
        mainScreenPresenter.onNavigationDrawerStateChanged(isAutocompleteBeingDisplayed());
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getSupportActionBar().setTitle(R.string.plan_your_route);
    }

    /**
     * Always reports the press as handled. When the parent class does not take it (for example the
     * drawer is not open), the presenter decides: it may go back to the planner from autocomplete,
     * or call closeView to finish.
     */
    @Override
    protected boolean handleBackButtonPressed() {
        if (!super.handleBackButtonPressed()) {
            mainScreenPresenter.onBackPressed(isAutocompleteBeingDisplayed());
        }
        return true;
    }

    private void setUpDeparturesList() {
        // Needs mainLayout to sit directly in a CoordinatorLayout whose LayoutParams carry a
        // DepartureListBehavior; otherwise the casts throw ClassCastException.
        DepartureListBehavior departureListBehavior =
                (DepartureListBehavior) ((CoordinatorLayout.LayoutParams) mainLayout.getLayoutParams()).getBehavior();
        departuresListFrameLayout.setDepartureListBehavior(departureListBehavior);
    }

    /**
     * Each child view or fragment owns its own presenter; the main presenter gets references to
     * them so it can coordinate them.
     */
    private void setPresenters()
    {
        mainScreenPresenter.setPlannerPresenter(plannerLayout.getPlannerPresenter());
        mainScreenPresenter.setAutocompletePresenter(autocompleteLayout.getAutocompletePresenter());
        mainScreenPresenter.setPlannerMapPresenter(plannerMapFragment.getPlannerMapPresenter());
        mainScreenPresenter.setDepartureListPresenter(departuresListFrameLayout.getDepartureListPresenter());
    }

    /**
     * Only VISIBLE counts; INVISIBLE or GONE both return false.
     */
    private boolean isAutocompleteBeingDisplayed() {
        return autocompleteLayout.getVisibility() == View.VISIBLE;
    }


    /**
     * Autocomplete and planner swap places; the departure list is hidden with the flag set to
     * true.
     */
    @Override
    public void showAutocompleteView() {
        plannerLayout.setVisibility(View.GONE);
        autocompleteLayout.setVisibility(View.VISIBLE);
        departuresListFrameLayout.hide(true);
    }

    @Override
    public void showPlannerView() {
        plannerLayout.setVisibility(View.VISIBLE);
        autocompleteLayout.setVisibility(View.GONE);
        departuresListFrameLayout.show(true);
        // Coming back from autocomplete, the soft keyboard opened for typing would otherwise stay
        // over the planner.
        hideKeyBoard();
    }

    @Override
    public void openResultsActivity(String startAddress, String endAddress, double startLatitude, double startLongitude,
                                    double endLatitude, double endLongitude, String by, long at) {
        Intent intent = ResultActivity.createSearchIntent(startAddress, endAddress, endLatitude, endLongitude,
                startLatitude, startLongitude, by, at, this);
        // The result arrives in onActivityResult under this request code and is forwarded to the
        // presenter.
        startActivityForResult(intent, MainScreenPresenterImp.RESULT_REQUEST_CODE);
    }

    @Override
    public void openDefineFavoriteActivity(FavoriteKey favoriteKey) {
        Intent intent = DefineFavoriteActivity.getIntent(this, favoriteKey);
        startActivity(intent);
    }

    @Override
    public void openDepartureDetailsActivity(String type) {
        Intent detailIntent = DepartureDetailsActivity.createIntent(this, type);
        startActivityForResult(detailIntent, MainScreenPresenterImp.DEPARTURE_DETAILS_REQUEST_CODE);
    }

    @Override
    public void openPhoneSettings() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showTimePickerDialog() {
        // DialogFragment.show adds the fragment through a transaction. Repeated requests, such as
        // a double tap, would try to add the same instance again while it is still shown.
        if (!timePickerFragment.isAdded()) {
            timePickerFragment.show(fragmentManager, "timePicker");
        }
    }

    @Override
    public void showNoInternetBanner() {
        noInternetTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoInternetBanner() {
        noInternetTextView.setVisibility(View.GONE);
    }

    @Override
    public void showCustomLocationPermissionDialog() {
        getDialogHelper().showLocationPermissionErrorDialog(this);
    }

    @Override
    public void showLocationPermissionBanner() {
        locationPermissionBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLocationPermissionBanner() {
        locationPermissionBanner.setVisibility(View.GONE);
    }

    /**
     * Starts the resolution flow that the given Status carries, such as the system dialog to turn
     * on location. If the PendingIntent cannot be sent, the error is only logged and the presenter
     * gets no callback.
     */
    @Override
    public void handleLocationSettingsStatus(Status status) {
        try {
            status.startResolutionForResult(this, LOCATION_SETTINGS_REQUEST_CODE);
        } catch (IntentSender.SendIntentException throwable) {
            Log.e(TAG, "Error opening settings activity", throwable);
        }
    }

    /**
     * Only requestCode and resultCode go to the presenter; the returned Intent is not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainScreenPresenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void hidePrompt() {
        inAppMessageView.removeMessageWithTagAnimating(CROWDSOURCING_BANNER_VIEW_TAG);
    }

    /**
     * Builds a new banner from the crowdsourcing layout each time it is called; clicks go to
     * crowdSourcingPresenter.bannerClicked.
     */
    @Override
    public void displayParticipatePrompt() {
        InAppMessageViewBuilder inAppMessageViewBuilder = new InAppMessageViewBuilder(this, inAppMessageView);
        View bannerView = inAppMessageViewBuilder.createBanner(R.layout.crowdsourcing_banner, crowdsourcingBannerOnClickListener);
        bannerView.setTag(CROWDSOURCING_BANNER_VIEW_TAG);
        inAppMessageView.addBanner(bannerView);
    }

    /**
     * Both dialogs use the same fragment tag. The two methods differ only in the dialog variant
     * that the CrowdSourcingDialog factory builds.
     */
    @Override
    public void displayDialogWithMaybeLater() {
        CrowdSourcingDialog.createMaybeLaterDialog()
                .show(getSupportFragmentManager(), "crowdSourcingTag");
    }

    @Override
    public void displayDialogWithDismiss() {
        CrowdSourcingDialog.createDismissDialog()
                .show(getSupportFragmentManager(), "crowdSourcingTag");
    }

    private void hideKeyBoard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus;
        // the flags are 0.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}
