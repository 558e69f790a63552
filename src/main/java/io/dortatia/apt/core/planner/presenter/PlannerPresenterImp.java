/*
 * Drives the trip planner screen. It holds the chosen start and end suggestions and the search
 * time, mirrors them into the view, and publishes user actions on four Rx subjects for other
 * components to observe. After onAttached subscribes to the clock, time updates reach
 * handleTimeSet through a UserTimeObserver built around this presenter; that sets the
 * arrive/depart and time search parameters and the time picker text. searchButtonClicked bundles
 * those parameters with both suggestions into a PlannerSearchModel. Suggestion results come back
 * through the update and reverse geocoding callbacks, and any new start location is passed on to
 * the LocationGetter.
 */
package io.dortatia.apt.core.planner.presenter;

import android.content.res.Resources;
import android.location.Location;
import android.text.format.DateUtils;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.planner.model.PlannerSearchModel;
import io.dortatia.apt.core.planner.model.SearchBy;
import io.dortatia.apt.core.planner.view.PlannerView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.TimeUtils;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.core.time.UserTimeHandler;
import io.dortatia.apt.core.time.UserTimeObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;

/**
 * Implements UserTimeHandler so it can receive clock updates as well as view events.
 */
public class PlannerPresenterImp implements PlannerPresenter, UserTimeHandler {

    private final PlannerView plannerView;
    private final Clock clock;
    private final Resources resources;
    private final LocationGetter locationGetter;
    private final AnalyticsSender analyticsSender;

    /**
     * PublishSubject only delivers to observers subscribed at the moment of onNext, so any event
     * emitted before a subscriber attaches is dropped.
     */
    private Subject<SuggestionModel, SuggestionModel> plannerFieldClickSubject =
            PublishSubject.create();
    private Subject<PlannerSearchModel, PlannerSearchModel> plannerSearchSubject =
            PublishSubject.create();
    private Subject<SuggestionModel, SuggestionModel> currentLocationSuggestionUpdateSubject =
            PublishSubject.create();
    private Subject<Void, Void> timePickerSubject =
            PublishSubject.create();

    /**
     * Starts as an empty subscription so onDetached can unsubscribe even if onAttached never ran.
     */
    private Subscription clockSubscription = Subscriptions.empty();

    /**
     * Both models are replaced as a whole by incoming updates; click handlers and analytics read
     * them directly.
     */
    private SuggestionModel startSuggestionModel;
    private SuggestionModel endSuggestionModel;

    /**
     * The search parameters are set by handleTimeSet and read by searchButtonClicked; newUserTime
     * keeps the last UserTime received so a Clock.NOT_SET time can be treated as "now" at search
     * time.
     */
    private SearchBy bySearchParam;
    private long atSearchParam;
    private UserTime newUserTime;

    /**
     * "HH:mm" gives a 24-hour time such as 14:05. The full pattern adds the abbreviated weekday,
     * the abbreviated month and the day of the month before the time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("E, MMM d, HH:mm");

    @Inject
    public PlannerPresenterImp(PlannerView plannerView,
                               Clock clock,
                               Resources resources,
                               LocationGetter locationGetter,
                               AnalyticsSender analyticsSender) {
        this.plannerView = plannerView;
        this.clock = clock;
        this.resources = resources;
        this.locationGetter = locationGetter;
        this.analyticsSender = analyticsSender;

        // The start placeholder is marked as current location and the end one is not, so the first
        // enabled current-location update fills only the start field.
        initialiseSuggestionModels();
    }

    private void initialiseSuggestionModels() {
        startSuggestionModel = getDisabledSuggestionModel(true);
        endSuggestionModel = getDisabledSuggestionModel(false);
    }

    // Creates an empty placeholder suggestion that is not ready to use (disabled)
    private SuggestionModel getDisabledSuggestionModel(boolean isCurrentLocation) {
        SuggestionModel suggestionModel = new SuggestionModel();
        suggestionModel.setDisplayableText("");
        suggestionModel.setEnabled(false);
        suggestionModel.setCurrentLocation(isCurrentLocation);
        return suggestionModel;
    }

    @Override
    public void handleTimeSet(UserTime newUserTime) {
        // getByText also sets bySearchParam as a side effect, so arrive/depart is updated before
        // the time branch runs.
        String byText = getByText(newUserTime);
        String dateText;
        this.newUserTime = newUserTime;

        if (newUserTime.getTime() == Clock.NOT_SET) { // for 'Now' chip
            plannerView.resetClockView();
            dateText = resources.getString(R.string.now);
            // For "now", the stored time is only a snapshot; searchButtonClicked refreshes it at
            // click time.
            atSearchParam = clock.systemTimeMillis();
        } else {
            long selectedTime = newUserTime.getTime();
            plannerView.setTimeInClockView(selectedTime);
            dateText = getDateTextBasedOnSelectedTime(selectedTime);
            // The stored value comes from the clock's own user-selected time, not from
            // newUserTime.getTime().
            atSearchParam = clock.userSelectedTimeMillis();
        }
        plannerView.updateTimePickerText(byText, dateText);
    }

    /**
     * "Today" is checked first, so a same-day time never reaches the day-difference check. For
     * example, a time later today gives "<today>, 09:30", a time whose day difference from now is
     * 1 gives "<tomorrow>, 09:30", and any other time uses the full weekday/month format.
     */
    private String getDateTextBasedOnSelectedTime(long selectedTime) {
        String dateText;
        if (DateUtils.isToday(selectedTime)) {
            dateText = String.format("%s, %s", resources.getString(R.string.today),
                    simpleDateFormat.format(new Date(selectedTime)));
        } else if (TimeUtils.getDifferenceInDays(clock.systemTimeMillis(), selectedTime) == 1) {
            dateText = String.format("%s, %s", resources.getString(R.string.tomorrow),
                    simpleDateFormat.format(new Date(selectedTime)));
        } else {
            dateText = fullDateFormat.format(new Date(selectedTime));
        }
        return dateText;
    }

    private String getByText(UserTime newUserTime) {
        String byText;
        // Any type other than DEPARTURE_TIME is treated as arrival.
        if (newUserTime.getType() == UserTime.DEPARTURE_TIME) { // departure time
            byText = resources.getString(R.string.depart);
            bySearchParam = SearchBy.DEPARTURE;
        } else {
            byText = resources.getString(R.string.arrive);
            bySearchParam = SearchBy.ARRIVAL;
        }
        return byText;
    }

    @Override
    public SuggestionModel getStartSuggestionModel() {
        return startSuggestionModel;
    }

    @Override
    public void onAttached() {
        subscribeToUserClockUpdates();
    }

    @Override
    public void onDetached() {
        clockSubscription.unsubscribe();
    }

    private void subscribeToUserClockUpdates() {
        // startWith emits the clock's current user-selected time before any later updates. Without
        // it, the picker text and search parameters would stay unset until the clock next changes.
        clockSubscription = clock.getUserClockUpdates()
                .startWith(clock.userSelectedTime())
                .subscribe(new UserTimeObserver(this));
    }

    @Override
    public void startClicked() {
        // The selection tag is written onto the shared model itself, so whichever component picks
        // the suggestion can return it tagged for suggestionModelUpdated to route back to the
        // start field.
        startSuggestionModel.setSuggestionSelection(SuggestionSelection.START_SELECTED);
        plannerFieldClickSubject.onNext(startSuggestionModel);
    }

    @Override
    public void endClicked() {
        endSuggestionModel.setSuggestionSelection(SuggestionSelection.END_SELECTED);
        plannerFieldClickSubject.onNext(endSuggestionModel);
    }

    @Override
    public void searchButtonClicked() {
        // The search model holds the same suggestion objects the presenter keeps, not copies made
        // here.
        PlannerSearchModel plannerSearchModel = new PlannerSearchModel();
        plannerSearchModel.setStartSuggestionModel(startSuggestionModel);
        plannerSearchModel.setEndSuggestionModel(endSuggestionModel);
        plannerSearchModel.setBy(bySearchParam);

        // When "now" is chosen, the time is taken at the moment of the click rather than when
        // "now" was selected.
        if (newUserTime.getTime() == Clock.NOT_SET) {
            atSearchParam = clock.systemTimeMillis();
        }
        plannerSearchModel.setAt(atSearchParam);

        plannerSearchSubject.onNext(plannerSearchModel);

        // Analytics runs after the search event is emitted and reads the same bySearchParam.
        trackSearchButtonClickedAnalytics();
    }

    @Override
    public void timePickerClicked() {
        // The subject carries Void, so null is the only value it can emit; only the event itself
        // matters.
        timePickerSubject.onNext(null);
    }

    @Override
    public void suggestionModelUpdated(SuggestionModel suggestionModel) {
        // A model tagged with neither START_SELECTED nor END_SELECTED is ignored. Only a start
        // change updates the LocationGetter.
        SuggestionSelection suggestionSelection = suggestionModel.getSuggestionSelection();

        if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
            startSuggestionModel = suggestionModel;
            plannerView.updateStartText(suggestionModel.getDisplayableText());
            updateUserLocationInLocationGetter();
        } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
            endSuggestionModel = suggestionModel;
            plannerView.updateEndText(suggestionModel.getDisplayableText());
        }
    }

    @Override
    public void reverseGeocodingFailed(SuggestionSelection suggestionSelection) {
        if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
            // This placeholder has isCurrentLocation false, unlike the initial start placeholder,
            // so later current-location updates no longer refill the cleared start field.
            startSuggestionModel = getDisabledSuggestionModel(false);
            plannerView.clearStartText();
            // No start any more: null lets the device location apply again.
            locationGetter.onUserLocationChanged(null);
        } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
            endSuggestionModel = getDisabledSuggestionModel(false);
            plannerView.clearEndText();
        }
    }

    @Override
    public void reverseGeocodingStarted(SuggestionSelection suggestionSelection) {
        // Only shows progress; neither suggestion model changes until a later update or failure
        // callback.
        if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
            plannerView.showStartProgress();
        } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
            plannerView.showEndProgress();
        }
    }

    @Override
    public void currentLocationSuggestionUpdated(SuggestionModel currentLocationSuggestion) {
        // Disabled suggestions are ignored. A field is replaced only while its current model is
        // flagged as current location, so the new suggestion's own flag decides whether later
        // updates keep replacing it.
        if (currentLocationSuggestion.isEnabled()) {
            if (startSuggestionModel.isCurrentLocation()) {
                startSuggestionModel = currentLocationSuggestion;
                plannerView.updateStartText(currentLocationSuggestion.getDisplayableText());
                currentLocationSuggestion.setSuggestionSelection(SuggestionSelection.START_SELECTED);
                currentLocationSuggestionUpdateSubject.onNext(currentLocationSuggestion);
                updateUserLocationInLocationGetter();
            }

            // If both fields follow the current location, the same object becomes both start and
            // end, and its selection tag is overwritten to END_SELECTED before the second
            // emission.
            if (endSuggestionModel.isCurrentLocation()) {
                endSuggestionModel = currentLocationSuggestion;
                plannerView.updateEndText(currentLocationSuggestion.getDisplayableText());
                currentLocationSuggestion.setSuggestionSelection(SuggestionSelection.END_SELECTED);
                currentLocationSuggestionUpdateSubject.onNext(currentLocationSuggestion);
            }
        }
    }

    /**
     * Builds a Location with an empty provider name from the start suggestion's coordinates. null
     * is passed only when there is no start model.
     */
    private void updateUserLocationInLocationGetter() {
        Location userLocation = null;
        if (startSuggestionModel != null) {
            userLocation = new Location("");
            userLocation.setLatitude(startSuggestionModel.getLat());
            userLocation.setLongitude(startSuggestionModel.getLng());
        }
        locationGetter.onUserLocationChanged(userLocation);
    }

    @Override
    public Observable<SuggestionModel> getPlannerFieldClickObservable() {
        return plannerFieldClickSubject.asObservable();
    }

    @Override
    public Observable<PlannerSearchModel> getPlannerSearchObservable() {
        return plannerSearchSubject.asObservable();
    }

    @Override
    public Observable<SuggestionModel> getCurrentLocationSuggestionUpdateObservable() {
        return currentLocationSuggestionUpdateSubject.asObservable();
    }

    @Override
    public Observable<Void> getTimePickerObservable() {
        return timePickerSubject.asObservable();
    }

    private void trackSearchButtonClickedAnalytics() {
        // Sends one arrive/depart event, then one time event, then a current-location event if
        // either field uses it.
        if (bySearchParam.equals(SearchBy.DEPARTURE)) {
            analyticsSender.sendGoButtonPlannerDepartureEvent();
        } else {
            analyticsSender.sendGoButtonPlannerArrivalEvent();
        }

        // The time category comes from the clock's user-selected time: NOT_SET counts as "now", a
        // time not today counts as "not today", and any other time today counts as "not now".
        if (clock.userSelectedTimeMillis() == Clock.NOT_SET) {
            analyticsSender.sendGoButtonPlannerNowEvent();
        } else if (!DateUtils.isToday(clock.userSelectedTimeMillis())) {
            analyticsSender.sendGoButtonPlannerNotTodayEvent();
        } else {
            analyticsSender.sendGoButtonPlannerNotNowEvent();
        }

        if (startSuggestionModel.isCurrentLocation() || endSuggestionModel.isCurrentLocation()) {
            analyticsSender.sendPlannerSearchWithCurrentLocationEvent();
        }
    }
}
