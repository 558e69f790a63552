/*
 * Tracks whether location can be used, meaning both location permissions are granted and the GPS
 * or network provider is on. It publishes that as a Boolean stream, which LocationGetterImp uses
 * to connect or disconnect. handleLocationPermissionRequest drives the permission flow: on grant
 * it checks device settings and emits a Status only when the user must resolve them. On denial it
 * records in shared preferences whether the system will still show a rationale, then re-emits the
 * current on/off value. setActivity must be called before a denial is handled, because the
 * rationale check needs the activity.
 */
package io.dortatia.apt.core.location;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.dortatia.apt.core.utils.ErrorAction1;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The {@link LocationSettingsManager} is responsible for:
 * <ul>
 * <li>Checking if user has granted {@link Manifest.permission#ACCESS_FINE_LOCATION}
 * and {@link Manifest.permission#ACCESS_COARSE_LOCATION} permissions</li>
 * <li>Checking if at least one location provider such as GPS or WIFI is turned on</li>
 * <li>Handling location permissions requests</li>
 * </ul>
 */

@Singleton
public class LocationSettingsManager {

    private static final String TAG = LocationSettingsManager.class.getSimpleName();

    private static final String LOCATION_PERMISSION_RATIONALE_KEY = "locationPermissionRationaleKey";

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Carries on/off values pushed by notifyLocationSettingsValue, while the status subject below
     * carries only statuses that need resolution.
     */
    private Subject<Boolean, Boolean> locationSettingsSubject = PublishSubject.create();

    private Subject<Status, Status> locationSettingsStatusSubject = PublishSubject.create();

    private final LocationManager locationManager;

    private final RxPermissions rxPermissions;

    private final ReactiveLocationProvider reactiveLocationProvider;

    private final SharedPreferences sharedPreferences;

    /**
     * Set by setActivity and read only on the denial path; it stays null until then.
     */
    private Activity activity;

    @Inject
    public LocationSettingsManager(LocationManager locationManager,
                                   RxPermissions rxPermissions,
                                   ReactiveLocationProvider reactiveLocationProvider,
                                   SharedPreferences sharedPreferences) {
        this.locationManager = locationManager;
        this.rxPermissions = rxPermissions;
        this.reactiveLocationProvider = reactiveLocationProvider;
        this.sharedPreferences = sharedPreferences;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> getLocationSettingsObservable() {
        // The current value is computed at subscription time and emitted first, so every
        // subscriber gets a value at once, followed by later notifications.
        return locationSettingsSubject.startWith(isLocationServicesOn()).asObservable();
    }

    public Observable<Status> getLocationSettingsStatusObservable() {
        return locationSettingsStatusSubject.asObservable();
    }

    public void notifyLocationSettingsValue() {
        locationSettingsSubject.onNext(isLocationServicesOn());
    }

    /**
     * Answers if the user has given the app the needed {@link Manifest.permission#ACCESS_FINE_LOCATION}
     * and {@link Manifest.permission#ACCESS_COARSE_LOCATION} permissions and if at least one of
     * {@link LocationManager#GPS_PROVIDER} and {@link LocationManager#NETWORK_PROVIDER}
     * are enabled.
     *
     * @return true or false
     */
    public boolean isLocationServicesOn() {
        return isLocationPermissionGranted() && isAtLeastOneLocationProviderEnabled();
    }

    public boolean shouldAskForPermissionRationale() {
        // True only when permission is missing and the stored flag says no rationale will be shown
        // any more. The flag reads false when it was never stored.
        return !isLocationPermissionGranted() && didUserSelectNeverAskForLocationPermissionAgain();
    }

    /**
     * Requests the fine and coarse location permissions.
     * <p>
     * If they are granted, the location settings are checked and a status is emitted
     * when the user has to resolve them.
     * <p>
     * If they are denied, whether the user selected "Never ask again" is stored
     * and the current location settings value is emitted.
     */
    public void handleLocationPermissionRequest() {
        // One Boolean arrives for the pair of permissions. On grant, the stored flag is reset to
        // false before the settings check runs.
        rxPermissions.request(LOCATION_PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        if (isGranted) {
                            Log.d(TAG, "GRANTED");
                            storeValueForUserSelectNeverAskForLocationPermissionAgain(false);
                            checkLocationServicesEnabled();
                        } else {
                            Log.d(TAG, "NOT GRANTED");
                            checkIfShouldShowRequestPermissionRationale();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    private void checkLocationServicesEnabled() {
        // A default LocationRequest is enough to ask whether device settings allow location.
        // Statuses other than RESOLUTION_REQUIRED, success included, emit nothing, so subscribers
        // hear only when the user must act.
        LocationRequest locationRequest = LocationRequest.create();
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        reactiveLocationProvider.checkLocationSettings(locationSettingsRequest)
                .subscribe(new Action1<LocationSettingsResult>() {
                    @Override
                    public void call(LocationSettingsResult locationSettingsResult) {
                        Status status = locationSettingsResult.getStatus();
                        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            locationSettingsStatusSubject.onNext(status);
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    private void checkIfShouldShowRequestPermissionRationale() {
        // After a denial, a false rationale answer is stored as true ("never ask again") and a
        // true answer as false. The result is handled on the main thread, so the re-emitted on/off
        // value reaches subscribers there.
        rxPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean shouldRequestPermissionRationale) {
                        Log.d(TAG, "RATIONALE: " + shouldRequestPermissionRationale);
                        storeValueForUserSelectNeverAskForLocationPermissionAgain(!shouldRequestPermissionRationale);
                        notifyLocationSettingsValue();
                    }
                }, ErrorAction1.get(TAG));
    }

    private boolean isLocationPermissionGranted() {
        // Both permissions must be granted; if either is missing, isLocationServicesOn returns
        // false.
        return rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isAtLeastOneLocationProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean didUserSelectNeverAskForLocationPermissionAgain() {
        return sharedPreferences.getBoolean(LOCATION_PERMISSION_RATIONALE_KEY, false);
    }

    private void storeValueForUserSelectNeverAskForLocationPermissionAgain(boolean value) {
        // apply() writes to disk asynchronously, but the next getBoolean sees the new value at
        // once.
        sharedPreferences.edit().putBoolean(LOCATION_PERMISSION_RATIONALE_KEY, value).apply();
    }
}
