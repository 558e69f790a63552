/*
 * Dagger factory that builds a LocationSettingsManager from four providers. Each call to get()
 * reads every provider once and returns a new instance, with no caching in the factory itself.
 */
package io.dortatia.apt.core.location;

import android.content.SharedPreferences;
import android.location.LocationManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class LocationSettingsManager_Factory implements Factory<LocationSettingsManager> {
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocationSettingsManager_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // with a NullPointerException on the first get().
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
    assert reactiveLocationProvider != null;
    this.reactiveLocationProvider = reactiveLocationProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocationSettingsManager get() {
    // Providers are read in the constructor's parameter order on every call, so whether shared
    // objects are reused depends on how each provider is scoped.
    return new LocationSettingsManager(
        locationManagerProvider.get(),
        rxPermissionsProvider.get(),
        reactiveLocationProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Static helper that builds the same factory as the constructor, typed as the Factory interface.
   */
  public static Factory<LocationSettingsManager> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationSettingsManager_Factory(
        locationManagerProvider,
        rxPermissionsProvider,
        reactiveLocationProvider,
        sharedPreferencesProvider);
  }
}
