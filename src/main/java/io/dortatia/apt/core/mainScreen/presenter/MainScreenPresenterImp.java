/*
 * Coordinates the main screen by connecting four child presenters (planner, autocomplete, planner
 * map and departure list) to each other and to the view. Each value on a child's event stream is
 * passed on to the presenter or view method that handles it. Each setter stores its child and
 * subscribes to that child's streams at once. The callbacks also reach into the other children, so
 * all four setters must run before any event arrives, and setAutocompletePresenter must run before
 * viewCreated. Network state, location permission and activity results become banners, dialogs and
 * analytics events, and a valid trip search opens the results screen and is saved to history.
 */
package io.dortatia.apt.core.mainScreen.presenter;

import android.app.Activity;

import com.google.android.gms.common.api.Status;
import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.departures.Departure;
import io.dortatia.apt.core.departures.list.DepartureClickEvent;
import io.dortatia.apt.core.departures.list.DepartureListPresenter;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.view.MainScreenView;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.planner.model.PlannerSearchModel;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;
import io.dortatia.apt.core.suggestions.SuggestionSearchValidator;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainScreenPresenterImp implements MainScreenPresenter {

    /**
     * Both request codes get the same handling in onActivityResult, so any new code needs its own
     * case there or its error results are ignored.
     */
    public static final int RESULT_REQUEST_CODE = 1;
    public static final int DEPARTURE_DETAILS_REQUEST_CODE = 2;

    private static final String TAG = MainScreenPresenterImp.class.getSimpleName();

    private final MainScreenView mainScreenView;
    private final SuggestionSearchValidator suggestionSearchValidator;
    private final ErrorDialogProvider errorDialogProvider;
    private final SuggestionsHistoryManager suggestionsHistoryManager;
    private final DataPasser dataPasser;
    private final Observable<Boolean> networkObservable;
    private final LifeCycleHandler lifeCycleHandler;
    private final AnalyticsSender analyticsSender;
    private final LocationSettingsManager locationSettingsManager;
    private final AllryderApplication allryderApplication;

    /**
     * These are set through the setters, not the constructor, and stay null until then, so any
     * method or callback that reaches one earlier throws a NullPointerException.
     */
    private PlannerPresenter plannerPresenter;
    private PlannerMapPresenter plannerMapPresenter;
    private AutocompletePresenter autocompletePresenter;
    private DepartureListPresenter departureListPresenter;

    @Inject
    public MainScreenPresenterImp(MainScreenView mainScreenView, SuggestionSearchValidator suggestionSearchValidator,
            ErrorDialogProvider errorDialogProvider, SuggestionsHistoryManager suggestionsHistoryManager,
            DataPasser dataPasser, Observable<Boolean> networkObservable,
            LifeCycleHandler lifeCycleHandler, AnalyticsSender analyticsSender,
            LocationSettingsManager locationSettingsManager, AllryderApplication allryderApplication) {
        this.mainScreenView = mainScreenView;
        this.suggestionSearchValidator = suggestionSearchValidator;
        this.errorDialogProvider = errorDialogProvider;
        this.suggestionsHistoryManager = suggestionsHistoryManager;
        this.dataPasser = dataPasser;
        this.networkObservable = networkObservable;
        this.lifeCycleHandler = lifeCycleHandler;
        this.analyticsSender = analyticsSender;
        this.locationSettingsManager = locationSettingsManager;
        this.allryderApplication = allryderApplication;
    }

    @Override
    public void viewCreated() {
        // Sends the startup-time metric before any subscription is made, so it measures up to view
        // creation only.
        trackStartAppTimeAnalytics();
        subscribeToLocationSettings();
        subscribeToLocationSettingsStatus();
        // This is the only call here that dereferences a child presenter (autocompletePresenter),
        // which makes setAutocompletePresenter a precondition of viewCreated.
        subscribeToPermissionSuggestionClicks();
    }

    /**
     * Runs once from viewCreated and is tied to the DESTROY event through lifeCycleHandler. Each
     * tap is observed on the Android main thread, then logs the no-location event before showing
     * the custom permission dialog.
     */
    void subscribeToPermissionSuggestionClicks() {
        autocompletePresenter
                .getPermissionSuggestionClickObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        analyticsSender.sendErrorNoLocationEvent();
                        mainScreenView.showCustomLocationPermissionDialog();
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Takes one of three branches. With location services on, the map presenter handles the click,
     * so plannerMapPresenter must be set. With services off and a rationale due, the custom dialog
     * is shown with the no-location event. Otherwise the request goes straight to
     * locationSettingsManager.
     */
    @Override
    public void myLocationButtonClicked() {
        if (locationSettingsManager.isLocationServicesOn()) {
            plannerMapPresenter.myLocationButtonClicked();
        } else if (locationSettingsManager.shouldAskForPermissionRationale()) {
            analyticsSender.sendErrorNoLocationEvent();
            mainScreenView.showCustomLocationPermissionDialog();
        } else {
            locationSettingsManager.handleLocationPermissionRequest();
        }
    }

    @Override
    public void viewStarted() {
        // This stream is tied to STOP, unlike the DESTROY-bound streams that are subscribed once,
        // so viewStarted subscribes it again on every start. It is subscribed on the io scheduler
        // and observed on the main thread, because the callback changes the banner.
        networkObservable
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.STOP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean isInternetOn) {
                        // A true value hides the banner. A false value logs the connection-problem
                        // event and shows it, so every offline emission sends one analytics event.
                        if (isInternetOn) {
                            mainScreenView.hideNoInternetBanner();
                        } else {
                            analyticsSender.sendErrorInternetConnectionProblemEvent();
                            mainScreenView.showNoInternetBanner();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void setPlannerPresenter(PlannerPresenter plannerPresenter) {
        // The four subscriptions start as soon as the field is set, so calling this again
        // subscribes again to the new presenter.
        this.plannerPresenter = plannerPresenter;
        subscribeToPlannerFieldClicks();
        subscribeToPlannerSearchEvents();
        subscribeToPlannerCurrentLocationSuggestionUpdates();
        subscribeToTimePickerClicks();
    }

    @Override
    public void setAutocompletePresenter(AutocompletePresenter autocompletePresenter) {
        this.autocompletePresenter = autocompletePresenter;
        subscribeToAutocompleteSuggestionModelUpdates();
        subscribeToAutocompleteCurrentLocationSuggestionUpdates();
        subscribeToEditFavoriteKeyRequests();
    }

    @Override
    public void setPlannerMapPresenter(PlannerMapPresenter plannerMapPresenter) {
        this.plannerMapPresenter = plannerMapPresenter;
        subscribeToReverseGeocodedSuggestionModelUpdates();
        subscribeToFailedReverseGeocodingEvents();
        subscribeToReverseGeocodingStartedEvents();
    }

    @Override
    public void setDepartureListPresenter(DepartureListPresenter departureListPresenter) {
        this.departureListPresenter = departureListPresenter;
        subscribeToDepartureClickEvents();
        subscribeToDepartureListStateUpdates();
    }

    /**
     * Only the two request codes above are checked, and every other request code is ignored. A
     * result other than RESULT_OK (-1) or RESULT_CANCELED (0) is used directly as an error dialog
     * id, so resultCode 5 shows getErrorDialogById(5).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case RESULT_REQUEST_CODE:
            case DEPARTURE_DETAILS_REQUEST_CODE:
                if (resultCode != Activity.RESULT_OK
                        && resultCode != Activity.RESULT_CANCELED) {
                    errorDialogProvider.getErrorDialogById(resultCode).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed(boolean isAutocompleteBeingDisplayed) {
        // While autocomplete is open, back returns to the planner and tells autocomplete that
        // nothing was picked, instead of closing the screen.
        if (isAutocompleteBeingDisplayed) {
            mainScreenView.showPlannerView();
            autocompletePresenter.viewDismissedWithoutSelectingAnySuggestion();
        } else {
            mainScreenView.closeView();
        }
    }

    @Override
    public void onNavigationDrawerStateChanged(boolean isAutocompleteBeingDisplayed) {
        // Follows the same dismissal path as onBackPressed, but does nothing when autocomplete is
        // not showing.
        if (isAutocompleteBeingDisplayed) {
            mainScreenView.showPlannerView();
            autocompletePresenter.viewDismissedWithoutSelectingAnySuggestion();
        }
    }

    @Override
    public void noInternetBannerClicked() {
        mainScreenView.openPhoneSettings();
    }

    @Override
    public void allowLocationClicked() {
        locationSettingsManager.handleLocationPermissionRequest();
    }

    private void subscribeToPlannerFieldClicks() {
        // Hands the clicked field's suggestion to autocomplete before switching views, so
        // autocomplete already holds it when it appears.
        plannerPresenter.getPlannerFieldClickObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override public void call(SuggestionModel suggestionModel) {
                        autocompletePresenter.receiveSuggestionFromPlannerClickedEvent(suggestionModel);
                        mainScreenView.showAutocompleteView();
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToPlannerSearchEvents() {
        plannerPresenter.getPlannerSearchObservable()
                .compose(lifeCycleHandler.<PlannerSearchModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<PlannerSearchModel>() {
                    @Override public void call(PlannerSearchModel plannerSearchModel) {
                        // Sends the location-permission analytics event on every search, before
                        // validation and whether or not the search is valid.
                        trackLocationPermission();
                        SuggestionModel startSuggestionModel = plannerSearchModel.getStartSuggestionModel();
                        SuggestionModel endSuggestionModel = plannerSearchModel.getEndSuggestionModel();
                        // The validator returns either CORRECT_SUGGESTIONS or a code that the else
                        // branch reuses as an error dialog id.
                        int suggestionsValidationResult = suggestionSearchValidator.validateSuggestions(startSuggestionModel, endSuggestionModel);
                        if (suggestionsValidationResult == SuggestionSearchValidator.CORRECT_SUGGESTIONS) {
                            String startAddress = startSuggestionModel.getDisplayableText();
                            String endAddress = endSuggestionModel.getDisplayableText();
                            double startLatitude = startSuggestionModel.getLat();
                            double startLongitude = startSuggestionModel.getLng();
                            double endLatitude = endSuggestionModel.getLat();
                            double endLongitude = endSuggestionModel.getLng();
                            // The travel mode is passed on as its string value, and the departure
                            // time as the model's long value, unchanged.
                            String by = plannerSearchModel.getBy().getValue();
                            long at = plannerSearchModel.getAt();
                            mainScreenView.openResultsActivity(startAddress, endAddress, startLatitude, startLongitude, endLatitude, endLongitude, by, at);
                            // History is saved only after the results screen has been asked to
                            // open, and only for valid searches.
                            saveSuggestionsInHistory(startSuggestionModel, endSuggestionModel);
                        } else {
                            errorDialogProvider.getErrorDialogById(suggestionsValidationResult).show();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToPlannerCurrentLocationSuggestionUpdates() {
        // Forwards the planner's current-location suggestion to the map, so plannerMapPresenter
        // must already be set when this emits.
        plannerPresenter.getCurrentLocationSuggestionUpdateObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override public void call(SuggestionModel suggestionModel) {
                        plannerMapPresenter.currentLocationSuggestionModelUpdated(suggestionModel);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToTimePickerClicks() {
        plannerPresenter.getTimePickerObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        mainScreenView.showTimePickerDialog();
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToAutocompleteSuggestionModelUpdates() {
        // A picked suggestion updates both the planner and the map before the view switches back
        // to the planner. Both presenters must be set by then.
        autocompletePresenter
                .getSuggestionModelObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override public void call(SuggestionModel suggestionModel) {
                        plannerPresenter.suggestionModelUpdated(suggestionModel);
                        plannerMapPresenter.suggestionModelUpdated(suggestionModel);
                        mainScreenView.showPlannerView();
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToAutocompleteCurrentLocationSuggestionUpdates() {
        // Only the planner receives autocomplete's current-location suggestion; the map gets it
        // through the planner's own stream above.
        autocompletePresenter.getCurrentLocationSuggestionObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override public void call(SuggestionModel suggestionModel) {
                        plannerPresenter.currentLocationSuggestionUpdated(suggestionModel);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToEditFavoriteKeyRequests() {
        // Opens the define-favorite screen for the FavoriteKey emitted by autocomplete.
        autocompletePresenter.getEditFavoriteKeyObservable()
                .compose(lifeCycleHandler.<FavoriteKey>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<FavoriteKey>() {
                    @Override public void call(FavoriteKey favoriteKey) {
                        mainScreenView.openDefineFavoriteActivity(favoriteKey);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToReverseGeocodedSuggestionModelUpdates() {
        // Only the planner is updated here, because the map presenter is the source of this
        // suggestion.
        plannerMapPresenter.getReverseGeocodedSuggestionModelObservable()
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionModel>() {
                    @Override public void call(SuggestionModel suggestionModel) {
                        plannerPresenter.suggestionModelUpdated(suggestionModel);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToFailedReverseGeocodingEvents() {
        // Forwards the SuggestionSelection unchanged, so the planner decides which field the
        // failure applies to.
        plannerMapPresenter.getFailedReverseGeocodingObservable()
                .compose(lifeCycleHandler.<SuggestionSelection>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionSelection>() {
                    @Override public void call(SuggestionSelection suggestionSelection) {
                        plannerPresenter.reverseGeocodingFailed(suggestionSelection);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToReverseGeocodingStartedEvents() {
        // Like the failure stream, passes the SuggestionSelection straight to the planner.
        plannerMapPresenter.getReverseGeocodingStartedObservable()
                .compose(lifeCycleHandler.<SuggestionSelection>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SuggestionSelection>() {
                    @Override public void call(SuggestionSelection suggestionSelection) {
                        plannerPresenter.reverseGeocodingStarted(suggestionSelection);
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToDepartureClickEvents() {
        // Passes the departure data to the details screen through dataPasser rather than
        // arguments, so the three entries are added before the activity is opened.
        departureListPresenter.getDepartureClickEventsObservableStream()
                .compose(lifeCycleHandler.<DepartureClickEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<DepartureClickEvent>() {
                    @Override public void call(DepartureClickEvent departureClickEvent) {
                        Departure departure = departureClickEvent.getDeparture();
                        dataPasser.addObject("departure", departure);
                        dataPasser.addObject("favorite", departureClickEvent.isFavoriteEnabled());
                        // Reads the planner's current start suggestion at click time, so
                        // plannerPresenter must be set and its start model must not be null.
                        dataPasser.addObject("departureOrigin", plannerPresenter.getStartSuggestionModel().getDisplayableText());
                        // Only the departure type goes to the view call; the rest travels through
                        // dataPasser under the keys above.
                        mainScreenView.openDepartureDetailsActivity(departure.getType());
                    }
                }, ErrorAction1.get(TAG));
    }

    private void subscribeToDepartureListStateUpdates() {
        // Relays the list's Boolean state, named isDisabled here, to the map presenter without
        // change.
        departureListPresenter.getStateUpdatesObservableStream()
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean isDisabled) {
                        plannerMapPresenter.departureListStateUpdated(isDisabled);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Adds the start suggestion to history before the end suggestion; each call is made even if
     * both suggestions are the same.
     */
    private void saveSuggestionsInHistory(SuggestionModel startSuggestionModel, SuggestionModel endSuggestionModel) {
        suggestionsHistoryManager.addSuggestion(startSuggestionModel);
        suggestionsHistoryManager.addSuggestion(endSuggestionModel);
    }

    private void trackStartAppTimeAnalytics() {
        // Elapsed milliseconds since the application's recorded start, so getStartTime must use
        // the same epoch milliseconds. For example, a start of 1000 and a current time of 3500
        // report 2500.
        analyticsSender.sendPerformanceApplicationStartupTimeEvent(System.currentTimeMillis() - allryderApplication.getStartTime());
    }

    /**
     * True only when location services are off and no rationale is due. Services on hides the
     * banner; services off with a rationale due also hides it, because myLocationButtonClicked
     * shows the dialog in that case.
     */
    private boolean shouldShowLocationPermissionBanner() {
        return !locationSettingsManager.isLocationServicesOn() &&
                !locationSettingsManager.shouldAskForPermissionRationale();
    }

    private void subscribeToLocationSettings() {
        // The emitted Boolean is ignored, and each emission re-reads the manager's current state
        // through shouldShowLocationPermissionBanner. Work is subscribed on io and observed on the
        // main thread.
        locationSettingsManager.getLocationSettingsObservable()
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override public void call(Boolean aBoolean) {
                        if (shouldShowLocationPermissionBanner()) {
                            analyticsSender.sendDeviceSettingsInitialLocationPermissionOffEvent();
                            mainScreenView.showLocationPermissionBanner();
                        } else {
                            analyticsSender.sendDeviceSettingsInitialLocationPermissionOnEvent();
                            mainScreenView.hideLocationPermissionBanner();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * The Status is handed to the view on the main thread with no checks here.
     */
    private void subscribeToLocationSettingsStatus() {
        locationSettingsManager.getLocationSettingsStatusObservable()
                .compose(lifeCycleHandler.<Status>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    @Override public void call(Status status) {
                        mainScreenView.handleLocationSettingsStatus(status);
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Reports only whether location services are on at the moment of the search.
     */
    private void trackLocationPermission() {
        if (locationSettingsManager.isLocationServicesOn()) {
            analyticsSender.sendDeviceSettingsLocationPermissionOnEvent();
        } else {
            analyticsSender.sendDeviceSettingsLocationPermissionOffEvent();
        }
    }
}
