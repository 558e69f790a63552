/*
 * Builds the departures list from the user's location, the location-settings state and the
 * user-selected time, polls the API for departures near that location, and pushes sorted item
 * models to a DepartureListView. The constructor ties startStreams to each ActivityEvent.START.
 * startStreams subscribes the settings, clock and location streams until STOP, and each of them
 * ends in sendDeparturesRequest, which replaces the single apiSubscription poll. currentLocation,
 * userSelectedTime, dataList, dataResponse and the disabled flag are shared by all these
 * callbacks. They dereference departureListView without checks, so the view must be set before
 * streams emit. Enable and disable state goes out through stateSubject, and item clicks go out
 * through departureClickedSubject.
 */
package io.dortatia.apt.core.departures.list;

import android.location.Location;
import android.util.Log;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.departures.Departure;
import io.dortatia.apt.core.common.departures.DepartureFavorite;
import io.dortatia.apt.core.common.departures.DepartureWrapper;
import io.dortatia.apt.core.common.error.ApiError;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;

/**
 * Acts as the view's header, item and favorite listener. setDepartureListView registers this
 * instance for all three.
 */
public class DepartureListPresenter implements
        DepartureListView.ItemClickListener, DepartureListView.HeaderClickListener,
        DepartureListView.ItemFavoritedListener {

    private static final String TAG = DepartureListPresenter.class.getSimpleName();

    /**
     * Seconds between polling ticks. startStreams also uses it as the first delay when a list is
     * already loaded, so a restart does not refetch at once.
     */
    private static final int UPDATE_INTERVAL_SECONDS = 60;
    /**
     * Location fixes within this many meters of currentLocation are ignored; Location.distanceTo
     * returns meters.
     */
    private static final int MIN_METERS_FOR_UPDATE = 100;

    private final Clock clock;
    private final AllyApi allyApi;
    private final LocationGetter locationGetter;
    private final LifeCycleHandler lifeCycleHandler;
    private final Scheduler backgroundScheduler;
    private final ExceptionReporter exceptionReporter;
    private final DeparturesDataMapper departuresDataMapper;
    private final FavoriteSaver favoriteSaver;
    private final LocationSettingsManager locationSettingsManager;

    /**
     * Carries the disabled flag, true meaning disabled. As a BehaviorSubject it replays the latest
     * state to new subscribers and has no value until enable or disable first runs.
     */
    private final Subject<Boolean, Boolean> stateSubject = BehaviorSubject.create();

    /**
     * Starts unsubscribed, so the first unsubscribe in sendDeparturesRequest does nothing and the
     * isUnsubscribed check in startStreams passes.
     */
    private Subscription apiSubscription = Subscriptions.unsubscribed();

    /**
     * PublishSubject, so click events are not replayed to subscribers that arrive later.
     */
    private Subject<DepartureClickEvent, DepartureClickEvent> departureClickedSubject
            = PublishSubject.create();

    private DepartureListView departureListView;
    private Location currentLocation;
    /**
     * Maps departure ids from the latest successful response to departures, so onItemClick can
     * resolve the identifier the view reports.
     */
    private Map<String, Departure> dataList = new HashMap<>();

    /**
     * Starts as true, so the first successful response runs enable() on a disabled list and makes
     * it peek.
     */
    private boolean disabled = true;
    /**
     * Last filtered successful response, read for its feature list when an item is clicked; it is
     * null until a response succeeds.
     */
    private DepartureWrapper dataResponse;
    /**
     * Last selected time accepted by the clock filter, kept to drop emissions that carry the same
     * millis.
     */
    private UserTime userSelectedTime;
    private final AnalyticsSender analyticsSender;

    @Inject
    public DepartureListPresenter(Clock clock,
                                  AllyApi allyApi,
                                  LocationGetter locationGetter,
                                  LifeCycleHandler lifeCycleHandler,
                                  Scheduler backgroundScheduler,
                                  ExceptionReporter exceptionReporter,
                                  DeparturesDataMapper departuresDataMapper,
                                  FavoriteSaver favoriteSaver,
                                  AnalyticsSender analyticsSender,
                                  LocationSettingsManager locationSettingsManager) {
        this.clock = clock;
        this.allyApi = allyApi;
        this.locationGetter = locationGetter;
        this.lifeCycleHandler = lifeCycleHandler;
        this.backgroundScheduler = backgroundScheduler;
        this.exceptionReporter = exceptionReporter;
        this.departuresDataMapper = departuresDataMapper;
        this.favoriteSaver = favoriteSaver;
        this.locationSettingsManager = locationSettingsManager;

        // Seeding from the clock means the startWith value in startClockUpdates is dropped unless
        // the time changed after construction.
        this.userSelectedTime = clock.userSelectedTime();

        this.analyticsSender = analyticsSender;

        // This subscription lasts until DESTROY, while the streams startStreams opens end at STOP,
        // so each start/stop cycle resubscribes them once.
        lifeCycleHandler.startOnEvent(ActivityEvent.START)
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(new Action1<ActivityEvent>() {
                    @Override
                    public void call(ActivityEvent activityEvent) {
                        startStreams();
                    }
                });
    }

    /**
     * Besides registering listeners, disable() hides the view and sets disabled to true before any
     * data arrives.
     */
    public void setDepartureListView(DepartureListView departureListView) {
        this.departureListView = departureListView;

        this.departureListView.setHeaderClickListener(this);
        this.departureListView.setItemClickListener(this);
        this.disable();
        this.departureListView.setItemFavoritedListener(this);
    }

    private void startLocationSettingsUpdates() {
        locationSettingsManager.getLocationSettingsObservable()
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.STOP))
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean locationServicesOn) {
                        handleLocationSettings(locationServicesOn);
                    }
                });
    }

    /**
     * With services on, refetch at once for a known location. With services off, disable only when
     * no location was ever obtained and the list is enabled; a list that is already loaded stays.
     */
    private void handleLocationSettings(boolean locationServicesOn) {
        if (locationServicesOn) {
            if (currentLocation != null) {
                sendDeparturesRequest(currentLocation, 0);
            }
        } else {
            if (currentLocation == null && !disabled) {
                this.disable();
            }
        }
    }

    private void startLocationUpdates() {
        // combineLatest emits only after both streams have emitted once. A non-null user location
        // wins over the real one.
        Observable.combineLatest(locationGetter.getUserLocationUpdates(),
                        locationGetter.getRealLocationUpdates(),
                        new Func2<Location, Location, Location>() {
                            @Override
                            public Location call(Location userLocation, Location realLocation) {
                                return userLocation != null ? userLocation : realLocation;
                            }
                        }
                )
                .compose(lifeCycleHandler.<Location>bindUntilEvent(ActivityEvent.STOP))
                .filter(new Func1<Location, Boolean>() {
                    @Override
                    public Boolean call(Location location) {
                        if (location == null) {
                            return false;
                        }

                        // Example: a fix 80 m from currentLocation is dropped, while one 150 m
                        // away replaces it. The replacement happens even when the time check below
                        // then fails, so a later clock change requests with the new position.
                        if (currentLocation == null || currentLocation.distanceTo(location) > MIN_METERS_FOR_UPDATE) {
                            currentLocation = location;
                        }
                        else {
                            return false;
                        }

                        // Don't update while a time in the past is selected
                        return isTimeValid();
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {
                        sendDeparturesRequest(location, 0);
                    }
                });
    }

    private void startClockUpdates() {
        // startWith puts the current selected time through the chain right away, so an invalid
        // past time shows its error as soon as streams start.
        clock.getUserClockUpdates()
                .compose(lifeCycleHandler.<UserTime>bindUntilEvent(ActivityEvent.STOP))
                .startWith(clock.userSelectedTime())
                .doOnNext(new Action1<UserTime>() {
                    @Override
                    public void call(UserTime userTime) {
                        // isTimeValid reads the clock, not the emitted value, and this step runs
                        // before deduplication, so repeated emissions show the error again.
                        if (!isTimeValid()) {
                            departureListView.showTimeError();
                        }
                    }
                })
                .filter(new Func1<UserTime, Boolean>() {
                    @Override
                    public Boolean call(UserTime newUserTime) {
                        // Drops null and same-millis emissions, then records the new time as the
                        // one to compare against.
                        if (newUserTime == null || newUserTime.getTime() == userSelectedTime.getTime()) {
                            return false;
                        }
                        userSelectedTime = newUserTime;
                        return true;
                    }
                })
                .filter(new Func1<UserTime, Boolean>() {
                    @Override
                    public Boolean call(UserTime userTime) {
                        // Without a known location the new time is only recorded; the next
                        // accepted location fix sends the request.
                        return isTimeValid() && currentLocation != null;
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(new Action1<UserTime>() {
                    @Override
                    public void call(UserTime userTime) {
                        sendDeparturesRequest(currentLocation, 0);
                    }
                });
    }

    /**
     * Valid when no time is selected (NOT_SET) or the selected time is not before system time.
     * Example: a selection 1 ms before system time is invalid and pauses polling.
     */
    private boolean isTimeValid() {
        long userSelectedTime = clock.userSelectedTimeMillis();
        return (userSelectedTime == Clock.NOT_SET || userSelectedTime >= clock.systemTimeMillis());
    }

    /**
     * Starts polling for this fixed location: the first tick comes after initialDelaySeconds, then
     * one comes every UPDATE_INTERVAL_SECONDS. A later location needs a new call.
     */
    private void sendDeparturesRequest(final Location location, long initialDelaySeconds) {
        // Unsubscribe from the previous subscription in case this call is a refresh.
        apiSubscription.unsubscribe();
        apiSubscription =
                clock.getSystemClockUpdates(initialDelaySeconds, UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS)
                        .compose(lifeCycleHandler.<Long>bindUntilEvent(ActivityEvent.STOP))
                        // Pause updates if an invalid time is selected
                        .filter(new Func1<Long, Boolean>() {
                            // Ticks are skipped, not queued, while the selected time is in the
                            // past; polling resumes on the next tick once the time is valid.
                            @Override
                            public Boolean call(Long tick) {
                                return isTimeValid();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Long, Observable<DepartureWrapper>>() {
                            @Override
                            public Observable<DepartureWrapper> call(Long systemTimeMillis) {
                                // With no user time, the tick value is sent as the departure time.
                                // Otherwise the selected time is sent, so each poll asks for the
                                // same moment.
                                long departureTime = (clock.userSelectedTimeMillis() == Clock.NOT_SET)
                                        ? systemTimeMillis : clock.userSelectedTimeMillis();
                                if (!disabled) {
                                    departureListView.showProgress();
                                }
                                // The network call runs on backgroundScheduler; the results switch
                                // back to the main thread before the view is touched.
                                return allyApi.getDepartures(location.getLatitude(), location.getLongitude(),
                                        departureTime)
                                        .subscribeOn(backgroundScheduler);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<DepartureWrapper, Boolean>() {
                            @Override
                            public Boolean call(DepartureWrapper departureWrapper) {
                                // A response with error code "DEP100" stops polling and disables
                                // the list. Any other failure shows the generic error, and polling
                                // continues at the next tick.
                                if (departureWrapper.isSuccess()) {
                                    return true;
                                }
                                else {
                                    for (ApiError error : departureWrapper.getErrors()) {
                                        if ("DEP100".equals(error.getCode())) {
                                            apiSubscription.unsubscribe();
                                            disable();
                                            return false;
                                        }
                                    }
                                    departureListView.showError();
                                    return false;
                                }
                            }
                        })
                        .map(new Func1<DepartureWrapper, DepartureWrapper>() {
                            @Override
                            public DepartureWrapper call(DepartureWrapper departureWrapper) {
                                // Filters by shouldShowItem and writes the result back into the
                                // same wrapper, so dataList and dataResponse see only the shown
                                // departures.
                                List<Departure> filteredDepartures = new ArrayList<>(departureWrapper.getDepartures().size());
                                for (Departure departure : departureWrapper.getDepartures()) {
                                    if (shouldShowItem(departure)) {
                                        filteredDepartures.add(departure);
                                    }
                                }
                                departureWrapper.setDepartures(filteredDepartures);
                                return departureWrapper;
                            }
                        })
                        .doOnNext(new Action1<DepartureWrapper>() {
                            @Override
                            public void call(DepartureWrapper departureWrapper) {
                                // A fresh map for each response drops ids from earlier responses;
                                // for a duplicate id the first occurrence is kept.
                                dataList = new HashMap<>();
                                for (Departure item : departureWrapper.getDepartures()) {
                                    if (!dataList.containsKey(item.getId())) {
                                        dataList.put(item.getId(), item);
                                    }
                                }
                            }
                        })
                        .doOnNext(new Action1<DepartureWrapper>() {
                            @Override
                            public void call(DepartureWrapper departureWrapper) {
                                dataResponse = departureWrapper;
                            }
                        })
                        .map(departuresDataMapper)
                        .doOnNext(new Action1<List<DepartureItemModel>>() {
                            @Override
                            public void call(List<DepartureItemModel> departureItemModels) {
                                Collections.sort(departureItemModels, new DepartureComparator());
                            }
                        })
                        .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                        .subscribe(new Observer<List<DepartureItemModel>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reaching onError ends this subscription, so polling stops until
                                // another sendDeparturesRequest starts it.
                                Log.d(TAG, "Error getting departures: ", e);
                                departureListView.showError();
                            }

                            @Override
                            public void onNext(List<DepartureItemModel> listItems) {
                                // Runs for every successful response, which also re-enables a list
                                // that had been disabled.
                                enable();
                                departureListView.refreshItems(listItems);
                            }
                        });
    }

    private void startStreams() {
        startLocationSettingsUpdates();
        startClockUpdates();
        startLocationUpdates();

        // Resumes polling after a restart only if the list was enabled, the time is valid, a
        // location is known and no poll is running. The delay is 0 with no data yet and 60 s
        // otherwise.
        if (!disabled && isTimeValid()
                && currentLocation != null && apiSubscription.isUnsubscribed()) {
            sendDeparturesRequest(currentLocation, dataList.isEmpty() ? 0 : UPDATE_INTERVAL_SECONDS);
        }
    }

    @Override
    public void onItemClick(String identifier, int position) {
        // The identifier must be an id from the latest response, since dataList holds only those.
        Departure departure = dataList.get(identifier);
        String departureType = departure.getType();
        String platformName = departure.getProvider();
        sendAnalyticsDetailsOpened(departureType, position, platformName);
        emitDepartureClickEvent(departure);
    }

    private void sendAnalyticsDetailsOpened(String departureType, int position, String platformName) {
        // Any type other than the three sharing types counts as public transport for analytics.
        switch (departureType) {
            case "car_sharing":
                analyticsSender.sendDeparturesOpenCarSharingEvent();
                break;
            case "bike_sharing":
                analyticsSender.sendDeparturesOpenBikeSharingEvent();
                break;
            case "ride_sharing":
                analyticsSender.sendDeparturesOpenRideSharingEvent();
                break;
            default:
                analyticsSender.sendDeparturesOpenPublicTransportEvent();
        }
        analyticsSender.sendDeparturesSelectPositionEvent(String.valueOf(position));
        analyticsSender.sendDeparturesSelectProviderSelectedEvent(platformName);
    }

    private void emitDepartureClickEvent(Departure departure) {
        DepartureClickEvent event = new DepartureClickEvent();
        event.setDeparture(departure);
        // Favoriting is offered only when the last response lists the "favorites" feature.
        event.setFavoriteEnabled(dataResponse.getFeatures().contains("favorites"));
        departureClickedSubject.onNext(event);
    }

    /**
     * Shows the view without forcing. It peeks only on the change from disabled to enabled and
     * only if the view was not force-hidden.
     */
    private void enable() {
        departureListView.enable();
        departureListView.show(false);

        if (disabled && !departureListView.isForcedHide()) {
            departureListView.peek();
        }

        disabled = false;
        stateSubject.onNext(false);
    }

    private void disable() {
        departureListView.disable();
        departureListView.hide(false);

        disabled = true;
        stateSubject.onNext(true);
    }

    /**
     * Emits true when the list is disabled and false when it is enabled; late subscribers first
     * get the current state.
     */
    public Observable<Boolean> getStateUpdatesObservableStream() {
        return stateSubject.asObservable();
    }

    public Observable<DepartureClickEvent> getDepartureClickEventsObservableStream() {
        return departureClickedSubject.asObservable();
    }

    @Override
    public void onHeaderClick() {
        // Toggles the list, sending the matching expand or collapse analytics event before the
        // animation.
        if (departureListView.isClosed()) {
            analyticsSender.sendDeparturesExpandListEvent();
            departureListView.openWithAnimation();
        } else {
            analyticsSender.sendDeparturesCollapseListeEvent();
            departureListView.closeWithAnimation();
        }
    }

    /**
     * Example: with a selected time, a "bike_sharing" departure is removed; with none selected,
     * every departure is kept.
     */
    private boolean shouldShowItem(Departure item) {
        // With a user-selected time only public transport departures are shown
        return ("public_transport".equals(item.getType()))
                || (clock.userSelectedTimeMillis() == Clock.NOT_SET);
    }

    @Override
    public void onItemFavorited(String departureId) {
        // The local save happens first. The server call then runs on backgroundScheduler, is not
        // tied to the lifecycle, ignores its result and routes errors to the reporter and
        // ErrorAction1.
        favoriteSaver.favorite(departureId);

        allyApi.addFavoriteDeparture(new DepartureFavorite(departureId))
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(Actions.empty(),
                        ErrorAction1.get(Departure.class.getName()));
    }

    @Override
    public void onItemUnfavorited(String departureId) {
        // Mirrors onItemFavorited: the local removal comes first, then a lifecycle-independent
        // server delete whose result is ignored.
        favoriteSaver.unFavorite(departureId);

        allyApi.deleteFavoriteDeparture(departureId)
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/List"))
                .subscribe(Actions.empty(),
                        ErrorAction1.get(Departure.class.getName()));
    }

    /**
     * Only forwards to analytics and changes no presenter state.
     */
    public void trackReachEndDepartureListAnalytics() {
        analyticsSender.sendDeparturesReachEndDepartureListEvent();
    }

    public void trackHideDeparturesAnalytics() {
        analyticsSender.sendHideDeparturesEvent();
    }

}
