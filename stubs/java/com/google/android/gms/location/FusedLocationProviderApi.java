// Stand-in for Google Play services' FusedLocationProviderApi; see the class comment.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' FusedLocationProviderApi, built on the platform's
 * LocationManager of the client's context: the last location is the newest last known fix of
 * its providers, and updates are requested from every provider except the passive one (gps,
 * network and, where present, fused), so a fix from any of them reaches the listener. Like the
 * real API, it needs a connected client with LocationServices.API and the location permission
 * (LocationManager throws SecurityException without it).
 */
public class FusedLocationProviderApi {

    private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = getLocationManager(client);
        Location lastLocation = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
        return lastLocation;
    }

    /**
     * Fixes arrive on the main thread. A listener that is already registered is registered again
     * with the new request. The request's fastest interval and smallest displacement become the
     * LocationManager's minimum time and distance.
     */
    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                    LocationListener listener) {
        LocationManager locationManager = getLocationManager(client);
        removeLocationUpdates(client, listener);
        Forwarder forwarder = new Forwarder(locationManager, listener, request.getNumUpdates());
        forwarders.put(listener, forwarder);
        for (String provider : locationManager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(),
                        request.getSmallestDisplacement(), forwarder, Looper.getMainLooper());
            }
        }
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Forwarder forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            forwarder.locationManager.removeUpdates(forwarder);
        }
    }

    private synchronized void finished(Forwarder forwarder) {
        if (forwarders.get(forwarder.listener) == forwarder) {
            forwarders.remove(forwarder.listener);
        }
        forwarder.locationManager.removeUpdates(forwarder);
    }

    private static LocationManager getLocationManager(GoogleApiClient client) {
        if (!client.hasConnectedApi(LocationServices.API)) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Passes the platform's fixes on, and stops after the request's number of updates.
     */
    private class Forwarder implements android.location.LocationListener {

        private final LocationManager locationManager;
        private final LocationListener listener;
        private int updatesLeft;

        Forwarder(LocationManager locationManager, LocationListener listener, int numUpdates) {
            this.locationManager = locationManager;
            this.listener = listener;
            this.updatesLeft = numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (updatesLeft <= 0) {
                return;
            }
            updatesLeft--;
            if (updatesLeft == 0) {
                finished(this);
            }
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
