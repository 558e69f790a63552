/*
 * Drives the route results screen between a ResultsView and RoutesManager. initialise stores the
 * search parameters and the view, then subscribes five streams, all unsubscribed at the activity's
 * DESTROY event. They are an initial fetch, refetches on an origin/destination swap and on user
 * clock changes, and result and feedback clicks that hand the routes wrapper to other activities
 * through DataPasser. Every fetch goes through getObservable, which reads the mutable search
 * fields, and its result is rendered by the shared action and errorAction. initialise must run
 * first, since all callbacks use resultsView.
 */
package io.dortatia.apt.core.routes.results;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.feedback.FeedbackActivity;
import io.dortatia.apt.core.routes.details.DetailsActivity;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.Notification;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ResultsPresenter {

    private final RoutesManager routesManager;
    private final DataPasser dataPasser;
    private final Activity activity;
    private final Clock clock;
    private final LifeCycleHandler lifeCycleHandler;
    private final ExceptionReporter exceptionReporter;

    private ResultsView resultsView;
    private String by;
    private long at;

    private String origin;
    private String destination;
    private double toLatitude;
    private double toLongitude;
    private double fromLatitude;
    private double fromLongitude;
    /**
     * Start time of the latest fetch in milliseconds, set by getObservable and the swap action and
     * read by action. For example, a start at 10000 and a result at 10450 sends 450. With
     * overlapping fetches the later start overwrites the earlier one.
     */
    private long searchTimer;
    private final AnalyticsSender analyticsSender;

    /**
     * Renders each fetch result. The title is reset every time because a swap changes origin and
     * destination. The beta title appears only for a non-empty list with displayBeta set, and
     * loading is hidden on both branches.
     */
    private Action1<RoutesResult> action = new Action1<RoutesResult>() {
        @Override
        public void call(RoutesResult routesResult) {
            analyticsSender.sendPerformanceSearchResponseTimeEvent(System.currentTimeMillis() - searchTimer);
            resultsView.setTitle(origin + " - " + destination);
            if (routesResult.routes.isEmpty()) {
                resultsView.displayNoResults();
            } else {
                if (routesResult.displayBeta) {
                    resultsView.displayBetaTitle();
                }
                resultsView.animateResults(routesResult.routes);
            }
            resultsView.hideLoading();
        }
    };

    /**
     * Handles errors from the three fetch streams; it also sets the title, so the current origin
     * and destination show even when the fetch fails.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            resultsView.displayError();
            resultsView.hideLoading();
            resultsView.setTitle(origin + " - " + destination);
        }
    };

    @Inject
    public ResultsPresenter(RoutesManager routesManager,
                            DataPasser dataPasser,
                            Activity activity,
                            Clock clock,
                            LifeCycleHandler lifeCycleHandler,
                            ExceptionReporter exceptionReporter,
                            AnalyticsSender analyticsSender) {
        this.routesManager = routesManager;
        this.dataPasser = dataPasser;
        this.activity = activity;
        this.clock = clock;
        this.lifeCycleHandler = lifeCycleHandler;
        this.exceptionReporter = exceptionReporter;
        this.analyticsSender = analyticsSender;
    }

    /**
     * Fields are assigned before any subscription because the last subscription fetches at once
     * and getObservable reads them. displayLoading also comes first, so the spinner is up before
     * the first result can arrive.
     */
    public void initialise(ResultsView resultsView,
                           String origin,
                           String destination,
                           double toLatitude,
                           double toLongitude,
                           double fromLatitude,
                           double fromLongitude,
                           String by,
                           long at) {
        this.resultsView = resultsView;
        this.by = by;
        this.at = at;
        this.origin = origin;
        this.destination = destination;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        resultsView.displayLoading();

        // Click errors are reported as non-fatal and then go to the logging error action rather
        // than errorAction, so they leave the results display untouched.
        resultsView
                .getResultClickObservable()
                .compose(lifeCycleHandler.<ResultClickEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Results"))
                .subscribe(getResultClickAction(), getErrorAction());
        // Unlike the other streams, feedback errors are not passed to exceptionReporter.
        resultsView
                .getFeedbackObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(getFeedbackAction(), getErrorAction());
        // doOnEach clears the list and shows loading on every notification. doOnNext then swaps
        // the endpoints before flatMap builds the fetch, so the new request uses the swapped
        // values; reordering these steps would fetch the old direction.
        resultsView
                .getSwapObservable()
                .doOnEach(getShowLoadingAction())
                .doOnNext(getSwapAction())
                .flatMap(getResultsFunc1())
                .compose(lifeCycleHandler.<RoutesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Results"))
                .subscribe(action, errorAction);
        // Clock updates follow the same order: getTimeAction rewrites at and by before getFunc
        // fetches. flatMap does not cancel an earlier fetch, so the results of overlapping fetches
        // are each rendered as they arrive.
        clock.getUserClockUpdates()
                .doOnEach(getLoadingAction())
                .doOnNext(getTimeAction())
                .flatMap(getFunc())
                .compose(lifeCycleHandler.<RoutesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Results"))
                .subscribe(action, errorAction);
        // Initial fetch, using the by and at values passed to initialise.
        getObservable()
                .compose(lifeCycleHandler.<RoutesResult>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Results"))
                .subscribe(action, errorAction);
    }

    @NonNull
    private Action1<Notification<? super UserTime>> getLoadingAction() {
        return new Action1<Notification<? super UserTime>>() {
            @Override
            public void call(Notification<? super UserTime> notification) {
                setLoading();
            }
        };
    }

    @NonNull
    private Action1<Notification<? super Void>> getShowLoadingAction() {
        return new Action1<Notification<? super Void>>() {
            @Override
            public void call(Notification<? super Void> notification) {
                setLoading();
            }
        };
    }

    /**
     * Clears the old list as well as showing the spinner, so stale routes are not visible while
     * the next fetch runs.
     */
    private void setLoading() {
        resultsView.displayLoading();
        resultsView.removeResults();
    }

    /**
     * Writes the shared at and by fields that the next getObservable call reads; by becomes the
     * literal "departure" or "arrival" that is sent to retrieveRoutes.
     */
    @NonNull
    private Action1<UserTime> getTimeAction() {
        return new Action1<UserTime>() {
            @Override
            public void call(UserTime userTime) {
                // A time of -1 means "now"; type 0 is a departure time, anything else an arrival time
                at = userTime.getTime() == Clock.NOT_SET ? clock.systemTimeMillis() : userTime.getTime();
                by = userTime.getType() == UserTime.DEPARTURE_TIME ? "departure" : "arrival";
            }
        };
    }

    /**
     * The emitted UserTime is ignored; the fetch uses the fields already updated by getTimeAction.
     */
    @NonNull
    private Func1<UserTime, Observable<RoutesResult>> getFunc() {
        return new Func1<UserTime, Observable<RoutesResult>>() {
            @Override
            public Observable<RoutesResult> call(UserTime userTime) {
                return getObservable();
            }
        };
    }

    /**
     * Works like getFunc for swap clicks: the fetch reads the fields the swap action has already
     * changed.
     */
    @NonNull
    private Func1<Void, Observable<RoutesResult>> getResultsFunc1() {
        return new Func1<Void, Observable<RoutesResult>>() {
            @Override
            public Observable<RoutesResult> call(Void aVoid) {
                return getObservable();
            }
        };
    }

    /**
     * searchTimer is reset when the observable is built, not when it is subscribed. The from
     * coordinates are passed before the to coordinates.
     */
    private Observable<RoutesResult> getObservable() {
        searchTimer = System.currentTimeMillis();
        return routesManager.retrieveRoutes(
                origin,
                destination,
                fromLatitude,
                fromLongitude,
                toLatitude,
                toLongitude,
                by,
                at);
    }

    /**
     * Stores the current routes wrapper and the clicked position under the "routes" and "position"
     * keys for DetailsActivity. The position indexes the wrapper's route list, so it must lie
     * inside that list or List.get throws. The options Bundle is passed to startActivity only when
     * it is non-null.
     */
    @NonNull
    private Action1<ResultClickEvent> getResultClickAction() {
        return new Action1<ResultClickEvent>() {
            @Override
            public void call(ResultClickEvent resultClickEvent) {
                dataPasser.addObject("routes", routesManager.getRoutesWrapper());
                dataPasser.addObject("position", resultClickEvent.position);
                trackOpenResultsByProvider(routesManager.getRoutesWrapper().getRoutes()
                        .get(resultClickEvent.position));
                if (resultClickEvent.options == null) {
                    activity.startActivity(DetailsActivity.createSearchDetailsIntent(activity));
                } else {
                    activity.startActivity(DetailsActivity.createSearchDetailsIntent(activity), resultClickEvent.options);
                }
            }
        };
    }

    /**
     * The beta header's feedback is about the shown results; the feedback screen sends it with
     * the first route, as the header shows only when there are routes.
     */
    @NonNull
    private Action1<Void> getFeedbackAction() {
        return new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dataPasser.addObject("routes", routesManager.getRoutesWrapper());
                dataPasser.addObject("position", 0);
                activity.startActivity(FeedbackActivity.createIntent(activity));
            }
        };
    }

    /**
     * For a "public_transport" route, sends one event per segment travel mode, for example three
     * events for a three-segment route. Car, bike or ride sharing routes send one event with the
     * provider, and any other type sends nothing.
     */
    private void trackOpenResultsByProvider(Route route) {
        final String type = route.getType();
        if (type.equals("public_transport")) {
            for (Segment segment : route.getSegments()) {
                analyticsSender.sendResultsOpenByProviderEvent(segment.getTravelMode());
            }
        }
        if (type.equals("car_sharing") || type.equals("bike_sharing") || type.equals("ride_sharing")) {
            analyticsSender.sendResultsOpenByProviderEvent(route.getProvider());
        }
    }

    /**
     * Swaps coordinates and names together, so applying it twice restores the original search; it
     * also restarts searchTimer and sends a swap analytics event.
     */
    @NonNull
    private Action1<Object> getSwapAction() {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                final double tempLatitude = fromLatitude;
                final double tempLongitude = fromLongitude;
                fromLatitude = toLatitude;
                fromLongitude = toLongitude;
                toLatitude = tempLatitude;
                toLongitude = tempLongitude;
                final String tempLocation = origin;
                origin = destination;
                destination = tempLocation;
                searchTimer = System.currentTimeMillis();
                analyticsSender.sendResultsSwapSearchOriginDestinationEvent();
            }
        };
    }

    /**
     * Returns a new action on each call, tagged with this class's name, for the click and feedback
     * streams.
     */
    @NonNull
    private Action1<Throwable> getErrorAction() {
        return ErrorAction1.get(ResultsPresenter.class.getName());
    }
}
