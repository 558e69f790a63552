// Stand-in for ReactiveLocationProvider (pl.charmas.android.reactivelocation, RxJava 1 edition); see the class comment.
package pl.charmas.android.reactivelocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;

/**
 * Stand-in for ReactiveLocationProvider (pl.charmas.android.reactivelocation, RxJava 1 edition):
 * Observables over the location stand-in. Each location Observable connects its own
 * GoogleApiClient when subscribed and disconnects it when unsubscribed.
 * <p>
 * Detected activities arrive the way a device delivers them: as an ActivityRecognitionResult
 * (extra ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT) in a broadcast Intent with the action
 * {@link #ACTION_ACTIVITY_RECOGNITION_RESULT}, sent to the app's own context.
 */
public class ReactiveLocationProvider {

    public static final String ACTION_ACTIVITY_RECOGNITION_RESULT =
            "com.google.android.gms.location.ACTIVITY_RECOGNITION_RESULT";

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Answers SUCCESS while the gps or the network provider is enabled, else RESOLUTION_REQUIRED
     * with the system location settings as the resolution.
     */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        return Observable.fromCallable(new java.util.concurrent.Callable<LocationSettingsResult>() {
            @Override
            public LocationSettingsResult call() {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean locationOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Status status = locationOn
                        ? new Status(LocationSettingsStatusCodes.SUCCESS)
                        : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return new LocationSettingsResult(status);
            }
        });
    }

    /**
     * Emits the last known location, if there is one, and completes.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.create(new Action1<Emitter<Location>>() {
            @Override
            public void call(final Emitter<Location> emitter) {
                final GoogleApiClient client = connectClient(new ConnectedAction() {
                    @Override
                    public void onConnected(GoogleApiClient client) {
                        Location location = LocationServices.FusedLocationApi.getLastLocation(client);
                        if (location != null) {
                            emitter.onNext(location);
                        }
                        emitter.onCompleted();
                    }
                }, emitter);
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        client.disconnect();
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits each fix of the request, and completes after the request's number of updates.
     */
    public Observable<Location> getUpdatedLocation(final LocationRequest locationRequest) {
        return Observable.create(new Action1<Emitter<Location>>() {
            @Override
            public void call(final Emitter<Location> emitter) {
                final int numUpdates = locationRequest.getNumUpdates();
                final LocationListener listener = new LocationListener() {
                    private int received;

                    @Override
                    public void onLocationChanged(Location location) {
                        emitter.onNext(location);
                        received++;
                        if (received >= numUpdates) {
                            emitter.onCompleted();
                        }
                    }
                };
                final GoogleApiClient client = connectClient(new ConnectedAction() {
                    @Override
                    public void onConnected(GoogleApiClient client) {
                        LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, listener);
                    }
                }, emitter);
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (client.isConnected()) {
                            LocationServices.FusedLocationApi.removeLocationUpdates(client, listener);
                        }
                        client.disconnect();
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits every ActivityRecognitionResult broadcast to the app while subscribed. How often
     * detections come is up to their sender; detectionIntervalMillis is the rate a device would
     * be asked for.
     */
    public Observable<ActivityRecognitionResult> getDetectedActivity(int detectionIntervalMillis) {
        return Observable.create(new Action1<Emitter<ActivityRecognitionResult>>() {
            @Override
            public void call(final Emitter<ActivityRecognitionResult> emitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (ActivityRecognitionResult.hasResult(intent)) {
                            emitter.onNext(ActivityRecognitionResult.extractResult(intent));
                        }
                    }
                };
                IntentFilter filter = new IntentFilter(ACTION_ACTIVITY_RECOGNITION_RESULT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        context.unregisterReceiver(receiver);
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    private interface ConnectedAction {
        void onConnected(GoogleApiClient client);
    }

    private GoogleApiClient connectClient(final ConnectedAction connectedAction, final Emitter<?> emitter) {
        final GoogleApiClient[] holder = new GoogleApiClient[1];
        // No OnConnectionFailedListener is added, so in this stub a client that fails to connect
        // never reaches the emitter and the Observable stays silent, unlike the library, which
        // passes a failed connection on to the subscriber as an error.
        holder[0] = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        try {
                            connectedAction.onConnected(holder[0]);
                        } catch (RuntimeException e) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .build();
        holder[0].connect();
        return holder[0];
    }
}
