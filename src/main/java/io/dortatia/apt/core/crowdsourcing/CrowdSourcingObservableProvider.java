/*
 * Builds the crowdsourcing pipeline as a single Observable. Activity detection results arrive
 * every three minutes and are observed and subscribed on new threads. They pass through
 * CurrentPreviousOperator, a 35-second throttleFirst and DifferentActivitiesFilter. Each surviving
 * result is mapped by DataMapper, paired with one high-accuracy location fix, wrapped and handed
 * to detectedActivitiesSender for upload.
 */
package io.dortatia.apt.core.crowdsourcing;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CrowdSourcingObservableProvider implements ObservableProvider {

    /**
     * The location request asks for a single fix per detected activity.
     */
    private static final int LOCATION_UPDATES = 1;
    private static final long FASTEST_INTERVAL = TimeUnit.SECONDS.toMillis(3);
    private static final long UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    /**
     * setSmallestDisplacement takes metres, so this asks for a movement of at least 10 m.
     */
    private static final int SMALLEST_DISPLACEMENTS = 10;
    /**
     * Measured in seconds at the throttleFirst call. Only the first item in each 35-second window
     * passes, and later items in that window are dropped.
     */
    private static final long ACTIVITY_THROTTLE = 35;
    /**
     * 3 minutes is 180000 ms, which fits comfortably in an int for getDetectedActivity.
     */
    private static final int DETECTION_INTERVAL = (int) TimeUnit.MINUTES.toMillis(3);
    /**
     * A buffer size of 1 emits a one-element list for every item, so each waypoint is sent on its
     * own.
     */
    private static final int SEND_TO_SERVER_BUFFER = 1;

    private final ReactiveLocationProvider locationProvider;
    private final DetectedActivitiesSender detectedActivitiesSender;

    public CrowdSourcingObservableProvider(ReactiveLocationProvider locationProvider,
            DetectedActivitiesSender detectedActivitiesSender) {
        this.locationProvider = locationProvider;
        this.detectedActivitiesSender = detectedActivitiesSender;
    }

    @Override
    public Observable<Object> getObservable() {

        return locationProvider.getDetectedActivity(DETECTION_INTERVAL)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .lift(new CurrentPreviousOperator<>())
                .throttleFirst(ACTIVITY_THROTTLE, TimeUnit.SECONDS)
                .filter(new DifferentActivitiesFilter())
                .map(DataMapper.getResultToDetectedActivityFunc1())
                .flatMap(DataMapper.getLocationWaypointFunc(getLocationRequest(), locationProvider))
                .buffer(SEND_TO_SERVER_BUFFER)
                .map(DataMapper.convertToDetectedActivitiesWrapper())
                .flatMap(detectedActivitiesSender.sendDetectedActivities());
    }

    /**
     * Interval is 10000 ms and fastest interval is 3000 ms. Because numUpdates is 1, the request
     * completes after the first accepted fix.
     */
    private LocationRequest getLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setNumUpdates(LOCATION_UPDATES)
                .setSmallestDisplacement(SMALLEST_DISPLACEMENTS);
    }
}
