package io.dortatia.apt.core.location;

import android.location.Location;

import rx.Observable;

/**
 * The {@code LocationGetter} is responsible for exposing real or user current location.
 */
public interface LocationGetter {

    /**
     * Stream of device fixes; new subscribers first get the latest cached fix.
     */
    Observable<Location> getRealLocationUpdates();

    Observable<Location> getUserLocationUpdates();

    /**
     * Caches the location and pushes it to user location subscribers.
     */
    void onUserLocationChanged(Location location);

    void onActivityResume();

    void onActivityPause();

    boolean isLocationServicesOn();
}
