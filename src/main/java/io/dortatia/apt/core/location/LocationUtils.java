/*
 * Static helpers for distance in whole meters and for Rx filters that keep only recent or accurate
 * locations.
 */
package io.dortatia.apt.core.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import rx.functions.Func1;

public class LocationUtils {

    public static int getDistanceBetween(LatLng from, LatLng to) {
        // distanceBetween writes the distance in meters to index 0 and the initial bearing to
        // index 1. The cast truncates, so 152.9 m returns 152.
        float[] distance = new float[2];
        Location.distanceBetween(from.latitude, from.longitude,
                to.latitude, to.longitude, distance);
        return (int) distance[0];
    }

    public static Func1<Location, Boolean> getTimeFilter(final long deltaMilliSeconds) {
        return new Func1<Location, Boolean>() {
            @Override
            public Boolean call(Location location) {
                long timeDelta = System.currentTimeMillis() - location.getTime();
                // Comparisons are strict: with 5000 ms, a location 4999 ms old passes and one 5000
                // ms old fails; the accuracy filter likewise needs a value below meters.
                return timeDelta < deltaMilliSeconds;
            }
        };
    }

    public static Func1<Location, Boolean> getAccuracyFilter(final int meters) {
        return new Func1<Location, Boolean>() {
            @Override
            public Boolean call(Location location) {
                return location.getAccuracy() < meters;
            }
        };
    }

}
