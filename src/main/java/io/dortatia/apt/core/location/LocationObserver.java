package io.dortatia.apt.core.location;

import android.location.Location;
import android.util.Log;

import rx.Observer;

/**
 * Hands each real fix to a LocationHandler. Location streams start with the cached fix, which is
 * null before the first one, so null items are skipped.
 */
public class LocationObserver implements Observer<Location> {

    private static final String TAG = LocationObserver.class.getSimpleName();

    private final LocationHandler locationHandler;

    public LocationObserver(LocationHandler locationHandler) {
        this.locationHandler = locationHandler;
    }

    @Override
    public void onCompleted() {
        // Nothing to hand on.
    }

    @Override
    public void onError(Throwable e) {
        Log.d(TAG, "Error receiving location updates: ", e);
    }

    @Override
    public void onNext(Location location) {
        if (location != null) {
            locationHandler.handleLocation(location);
        }
    }
}
