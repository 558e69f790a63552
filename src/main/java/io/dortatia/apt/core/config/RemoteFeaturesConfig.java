/*
 * Keeps the set of enabled feature names, seeded from SharedPreferences or from one default, and
 * replaces it with the set the AllyApi returns for the device's location. Construction subscribes
 * to real location updates through a LocationObserver wrapping this handler. The first location
 * handled ends that subscription and requests the flags on the background scheduler; the result
 * arrives on the Android main thread, where handleNetworkResult swaps the set and persists it.
 * isFeatureEnabled and setFeatureEnabled work only on the in-memory set.
 */
package io.dortatia.apt.core.config;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.featureConfig.FeatureFlags;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationHandler;
import io.dortatia.apt.core.location.LocationObserver;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.observers.Subscribers;

public class RemoteFeaturesConfig implements FeatureConfig, LocationHandler {
    /**
     * Preferences key holding the last feature set received from the server.
     */
    static final String KEY_ENABLED_FEATURES = "key_enabled_features";
    private AllyApi allyApi;
    private SharedPreferences sharedPreferences;
    private Subscription locationUpdates;
    private Scheduler backgroundScheduler;
    /**
     * Holds the stored or default set until a server result replaces it wholesale.
     */
    private Set<String> enabledFeatures;

    @Inject
    public RemoteFeaturesConfig(AllyApi allyApi, LocationGetter locationGetter, SharedPreferences sharedPref, Scheduler backgroundScheduler) {
        this.allyApi = allyApi;
        this.sharedPreferences = sharedPref;
        this.backgroundScheduler = backgroundScheduler;

        // A stored set is reused, as a copy: the set getStringSet returns must not be changed in
        // place. Only a first run falls back to the default containing departures_monitor alone.
        if (sharedPreferences.contains(KEY_ENABLED_FEATURES)) {
            enabledFeatures = new HashSet<>(sharedPreferences.getStringSet(KEY_ENABLED_FEATURES, null));
        } else {
            enabledFeatures = new HashSet<>();
            enabledFeatures.add("departures_monitor");
        }
        // The subscription is kept so the first location received can stop further updates. It is
        // assigned before subscribing, as a cached fix arrives during subscribe.
        Subscriber<Location> subscriber = Subscribers.from(new LocationObserver(this));
        this.locationUpdates = subscriber;
        locationGetter.getRealLocationUpdates().subscribe(subscriber);
    }

    @Override
    public boolean isFeatureEnabled (String feature) {
        return enabledFeatures.contains(feature);
    }

    @Override
    public void setFeatureEnabled(String feature, boolean enabled) {
        // Changes only the in-memory set; nothing is persisted, and the next server result
        // overwrites the change.
        if (enabled) {
            enabledFeatures.add(feature);
        } else {
            enabledFeatures.remove(feature);
        }
    }

    @Override
    public void handleLocation(Location location) {
        // Stops location updates first, so later fixes do not trigger more feature requests.
        locationUpdates.unsubscribe();
        Observable<FeatureFlags> featureFlagsObservable = allyApi.getFeatures(location.getLatitude(), location.getLongitude());
        // The request runs on the injected background scheduler and its result is handled on the
        // main thread; errors go to ErrorAction1 under this class name.
        featureFlagsObservable
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeatureFlags>() {
                    @Override
                    public void call(FeatureFlags featureFlags) {
                        handleNetworkResult(featureFlags);
                    }
                }, ErrorAction1.get(RemoteFeaturesConfig.class.getName()));
    }

    private void handleNetworkResult(FeatureFlags featureFlags) {
        for (String features : featureFlags.getEnabledFeatures()) {
            Log.i(RemoteFeaturesConfig.class.getName(), "enabled feature: " + features);
        }
        // Replaces rather than merges: any feature absent from the response, including the
        // departures_monitor default, becomes disabled.
        enabledFeatures = featureFlags.getEnabledFeatures();
        // apply() writes in the background; the next construction reads this set back as its
        // starting state.
        sharedPreferences.edit().putStringSet(KEY_ENABLED_FEATURES, enabledFeatures).apply();
    }
}
