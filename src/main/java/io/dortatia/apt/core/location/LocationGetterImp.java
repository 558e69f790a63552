/*
 * Turns fused location readings from Google Play services into a real-location stream, and
 * republishes locations the app hands in as a separate user-location stream; each stream first
 * replays its last cached value. onActivityResume subscribes to the settings manager's on/off
 * stream, which connects or disconnects the API client. onConnected seeds from the last known
 * location and starts updates, and every reading then passes through onLocationChanged. Along the
 * way it reports to analytics how long it takes to reach a reading accurate to 20 m.
 */
package io.dortatia.apt.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The {@code LocationGetterImp}'s responsibility is to deliver current real and user location changes
 * through {@link Observable}s to all subscribers.
 */
@Singleton
public class LocationGetterImp implements LocationGetter,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = LocationGetterImp.class.getSimpleName();

    /**
     * 10 000 ms is the preferred update rate, while FASTEST_INTERVAL (3 000 ms) caps how often
     * readings may arrive.
     */
    private static final long UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10);

    private static final long FASTEST_INTERVAL = TimeUnit.SECONDS.toMillis(3);

    /**
     * Subjects deliver only values emitted after subscription, so the cached fields below supply
     * what a late subscriber missed.
     */
    private final PublishSubject<Location> realLocationSubject = PublishSubject.create();

    private final PublishSubject<Location> userLocationSubject = PublishSubject.create();

    private final LocationSettingsManager locationSettingsManager;

    private final LocationManager locationManager;

    private final GoogleApiClient googleApiClient;

    private final AnalyticsSender analyticsSender;

    private LocationRequest locationRequest;

    private Location cachedRealLocation;

    private Location cachedUserLocation;

    /**
     * Goes true at the first reading with accuracy of 20 m or better and back to false when
     * accuracy degrades, so the next precise reading is timed from a fresh startTime.
     */
    private boolean isLocationPrecise;

    private long startTime;

    private Subscription locationSettingsSubscription;

    @Inject
    public LocationGetterImp(Context context,
                             LocationManager locationManager,
                             AnalyticsSender analyticsSender,
                             LocationSettingsManager locationSettingsManager) {
        this.locationSettingsManager = locationSettingsManager;
        this.locationManager = locationManager;
        this.analyticsSender = analyticsSender;

        googleApiClient = buildGoogleApiClient(context);

        // Requests high accuracy with a 10 s preferred and 3 s fastest interval, and a 10 m
        // smallest displacement, so readings less than 10 m from the previous one are not
        // delivered.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setSmallestDisplacement(10);
    }

    private GoogleApiClient buildGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void subscribeToLocationSettingsChanges() {
        // Each call replaces the stored subscription, so onActivityPause must unsubscribe it
        // before the next resume. distinctUntilChanged lets the first value through and afterwards
        // only real on/off changes, so connect or disconnect runs once per change.
        locationSettingsSubscription = locationSettingsManager.getLocationSettingsObservable()
                .distinctUntilChanged()
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLocationServicesOn) {
                        if (isLocationServicesOn) {
                            connectApiClient();
                        } else {
                            disconnectApiClient();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void onUserLocationChanged(Location location) {
        cachedUserLocation = location;
        userLocationSubject.onNext(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Example: with the flag false, a 15 m reading sets it and reports the ms since startTime.
        // A later 35 m reading clears it and restarts the timer. Readings that don't cross the 20
        // m line change neither.
        if (location.getAccuracy() <= 20 && !isLocationPrecise) {
            isLocationPrecise = true;
            long timeToPreciseLocation = System.currentTimeMillis() - startTime;
            analyticsSender.sendPerformanceTimeInitialPreciseLocationTimeEvent(timeToPreciseLocation);
        } else if (location.getAccuracy() > 20 && isLocationPrecise) {
            isLocationPrecise = false;
            startTime = System.currentTimeMillis();
        }
        cachedRealLocation = location;
        realLocationSubject.onNext(location);
    }

    @Override
    public Observable<Location> getRealLocationUpdates() {
        // The cached value is emitted first and is null until a first reading arrives, so
        // subscribers must accept a null first item.
        return realLocationSubject.startWith(cachedRealLocation);
    }

    @Override
    public Observable<Location> getUserLocationUpdates() {
        // Null first item until onUserLocationChanged has been called once.
        return userLocationSubject.startWith(cachedUserLocation);
    }

    @Override
    public void onActivityResume() {
        subscribeToLocationSettingsChanges();
    }

    @Override
    public void onActivityPause() {
        // Null when pause comes before any resume.
        if (locationSettingsSubscription != null) {
            locationSettingsSubscription.unsubscribe();
        }
        disconnectApiClient();
    }

    private void connectApiClient() {
        // startTime is stamped only on a fresh connect, so time-to-precise counts from here. An
        // already connected client is reconnected without resetting the timer.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
            startTime = System.currentTimeMillis();
        } else {
            googleApiClient.reconnect();
        }
    }

    private void disconnectApiClient() {
        // Updates are removed only while connected, because fused-location calls need a connected
        // client. The disconnect itself runs either way.
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
        googleApiClient.disconnect();
    }

    private void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    private void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    @Override
    public boolean isLocationServicesOn() {
        // Checks only whether the GPS or network provider is enabled, without the permission check
        // that LocationSettingsManager adds.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Seeds from the last known location only when nothing is cached yet. That value goes
        // through onLocationChanged, so it is cached, published and timed like any other, and
        // updates start after it on every connect.
        if (cachedRealLocation == null) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                onLocationChanged(location);
            }
        }
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
