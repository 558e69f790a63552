/*
 * Static RxJava 1 functions that turn Play Services activity recognition results and Android
 * location fixes into the crowdsourcing model. getResultToDetectedActivityFunc1 turns recognition
 * results into AllyActivityDetection lists. getLocationWaypointFunc or convertToWayPoint then
 * pairs such a list with a location fix to form Waypoints. convertToDetectedActivitiesWrapper
 * finally bundles a waypoint list for upload. The class holds no state, and each factory method
 * returns a new function object.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.location.Location;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationRequest;

import io.dortatia.apt.core.common.crowdsourcing.AllyActivityDetection;
import io.dortatia.apt.core.common.crowdsourcing.AllyDetectedActivity;
import io.dortatia.apt.core.common.crowdsourcing.DetectedActivitiesWrapper;
import io.dortatia.apt.core.common.crowdsourcing.Waypoint;
import io.dortatia.apt.core.location.LocationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class DataMapper {

    /**
     * Passed to LocationUtils.getAccuracyFilter in getLocationWaypointFunc, so fixes from both the
     * cached and the live source are judged against 150 there; how the comparison is made lives in
     * LocationUtils.
     */
    public static final int LOCATION_ACCURACY = 150;
    /**
     * 15 * 1000 = 15000, handed to LocationUtils.getTimeFilter in getLastKnowLocation to decide
     * whether a cached fix is recent enough to use instead of live updates.
     */
    public static final int LOCATION_TIME = 15 * 1000;

    /**
     * Sets the waypoint list as the tracked waypoints of a new DetectedActivitiesWrapper and
     * passes the list as is, producing the type that DetectedActivitiesSender uploads.
     */
    public static Func1<List<Waypoint>,DetectedActivitiesWrapper> convertToDetectedActivitiesWrapper() {
        return new Func1<List<Waypoint>, DetectedActivitiesWrapper>() {
            @Override
            public DetectedActivitiesWrapper call(List<Waypoint> waypointList) {
                DetectedActivitiesWrapper detectedActivitiesWrapper = new DetectedActivitiesWrapper();
                detectedActivitiesWrapper.setTrackedWaypoints(waypointList);
                return detectedActivitiesWrapper;
            }
        };
    }

    /**
     * Unlike getLocationWaypointFunc, this takes the detection list and the location as two
     * separate arguments, which suits an operator combining two streams. It copies speed, bearing,
     * accuracy, time, altitude and coordinates from the fix and attaches the list as given.
     */
    public static Func2<List<AllyActivityDetection>,Location,Waypoint> convertToWayPoint(){
        return new Func2<List<AllyActivityDetection>, Location, Waypoint>() {
            @Override
            public Waypoint call(List<AllyActivityDetection> detectionActivities,Location location) {
                Waypoint waypoint = new Waypoint();
                waypoint.setSpeed(location.getSpeed());
                waypoint.setBearing(location.getBearing());
                waypoint.setAccuracy(location.getAccuracy());
                // Location.getTime() is in epoch milliseconds, so the Date is the wall-clock time
                // of the fix, not the time of mapping.
                waypoint.setTimestamp(new Date(location.getTime()));
                waypoint.setAltitude(location.getAltitude());
                waypoint.setLat(location.getLatitude());
                waypoint.setLng(location.getLongitude());
                waypoint.setActivityDetection(detectionActivities);
                return waypoint;
            }
        };
    }

    /**
     * Takes the cached fix when it is recent enough, else live updates (a stale or missing cached
     * fix completes empty, which must not end the lookup). The accuracy filter then applies to
     * either source. take(30, SECONDS) completes the stream after 30 seconds, and it may emit
     * several waypoints in that window. Every waypoint carries the same detection list.
     */
    public static Func1<List<AllyActivityDetection>,Observable<Waypoint>> getLocationWaypointFunc(final LocationRequest locationRequest,
                                                                                                  final ReactiveLocationProvider locationProvider){

        return new Func1<List<AllyActivityDetection>, Observable<Waypoint>>() {
            @Override
            public Observable<Waypoint> call(final List<AllyActivityDetection> allyActivityDetections) {
                // Each accepted location is mapped with the same field copying as
                // convertToWayPoint. The difference is that the detection list is captured once
                // from call() rather than passed with each item.
                return getLastKnowLocation(locationProvider).switchIfEmpty(locationProvider.getUpdatedLocation(locationRequest))
                        .filter(LocationUtils.getAccuracyFilter(LOCATION_ACCURACY))
                        .take(30, TimeUnit.SECONDS).map(new Func1<Location, Waypoint>() {
                            @Override
                            public Waypoint call(Location location) {
                                Waypoint waypoint = new Waypoint();
                                waypoint.setSpeed(location.getSpeed());
                                waypoint.setBearing(location.getBearing());
                                waypoint.setAccuracy(location.getAccuracy());
                                waypoint.setTimestamp(new Date(location.getTime()));
                                waypoint.setAltitude(location.getAltitude());
                                waypoint.setLat(location.getLatitude());
                                waypoint.setLng(location.getLongitude());
                                waypoint.setActivityDetection(allyActivityDetections);
                                return waypoint;
                            }
                        });
            }
        };
    }

    /**
     * The null check runs first so the time filter never sees a null fix. If either filter rejects
     * the cached fix, this observable completes with no items, and switchIfEmpty in
     * getLocationWaypointFunc depends on that to fall back to live updates.
     */
    public static Observable<Location> getLastKnowLocation(ReactiveLocationProvider locationProvider){
        return locationProvider.getLastKnownLocation()
                .filter(new Func1<Location, Boolean>() {
                    @Override
                    public Boolean call(Location location) {
                        return location != null;
                    }
                })
                .filter(LocationUtils.getTimeFilter(LOCATION_TIME));
    }



    /**
     * Maps results one to one in input order through getActivityDetection; an empty input list
     * yields an empty output list.
     */
    public static Func1<List<ActivityRecognitionResult>,List<AllyActivityDetection>> getResultToDetectedActivityFunc1(){
        return new Func1<List<ActivityRecognitionResult>, List<AllyActivityDetection>>() {
            @Override
            public List<AllyActivityDetection> call(List<ActivityRecognitionResult> activityRecognitionResults) {
                List<AllyActivityDetection> allyActivityDetections = new ArrayList<>();
                for (ActivityRecognitionResult result:activityRecognitionResults){
                    allyActivityDetections.add(getActivityDetection(result));
                }
                return allyActivityDetections;
            }
        };
    }

    /**
     * Takes the timestamp from result.getTime(). Each probable activity becomes an
     * AllyDetectedActivity that holds its type as a string from typeToString and its confidence
     * unchanged, in the order the result lists them.
     */
    public static AllyActivityDetection getActivityDetection(ActivityRecognitionResult result){
        AllyActivityDetection activityDetection = new AllyActivityDetection();
        activityDetection.setTimestamp(new Date(result.getTime()));
        List<DetectedActivity> detectedActivitiesList = result.getProbableActivities();
        List<AllyDetectedActivity> allyDetectedActivities = new ArrayList<>(result.getProbableActivities().size());
        for (DetectedActivity activity:detectedActivitiesList){
            AllyDetectedActivity allyActivity = new AllyDetectedActivity();
            allyActivity.setActivity(typeToString(activity.getType()));
            allyActivity.setConfidence(activity.getConfidence());
            allyDetectedActivities.add(allyActivity);
        }
        activityDetection.setDetectedActivities(allyDetectedActivities);
        return activityDetection;
    }

    /**
     * Maps Play Services activity constants to lowercase labels. Any type not listed here, such as
     * DetectedActivity.UNKNOWN, falls through to the default and becomes "unknown", so unexpected
     * codes never throw.
     */
    public static String typeToString(int detectedActivityType){
        switch (detectedActivityType) {
            case DetectedActivity.IN_VEHICLE:
                return "in_vehicle";
            case DetectedActivity.ON_BICYCLE:
                return "on_bicycle";
            case DetectedActivity.ON_FOOT:
                return "on_foot";
            case DetectedActivity.STILL:
                return "still";
            case DetectedActivity.TILTING:
                return "tilting";
            case DetectedActivity.WALKING:
                return "walking";
            case DetectedActivity.RUNNING:
                return "running";
            default:
                return "unknown";
        }
    }

}
