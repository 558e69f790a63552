/*
 * Creates a LocationSettingsManager by resolving a LocationManager, an RxPermissions helper, a
 * ReactiveLocationProvider and SharedPreferences from their providers and passing them to
 * LocationModule.providesLocationSettingsManager. As with the other factories, construction only
 * stores references, and the work happens in get(). Each get() calls the module again, and a null
 * result is rejected with an exception. The LocationGetter factory depends on what this one
 * produces.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;
import android.location.LocationManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class LocationModule_ProvidesLocationSettingsManagerFactory implements Factory<LocationSettingsManager> {
  private final LocationModule module;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<RxPermissions> rxPermissionsProvider;
  /**
   * Despite its name, this field is a Provider that wraps the ReactiveLocationProvider, not the
   * location provider itself. The real instance is obtained only when get() calls it.
   */
  private final Provider<ReactiveLocationProvider> reactiveLocationProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocationModule_ProvidesLocationSettingsManagerFactory(LocationModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<ReactiveLocationProvider> reactiveLocationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider passes through here and
    // fails at get().
    assert module != null;
    this.module = module;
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
    // The four providers are queried in the module method's parameter order, and each call may
    // create its object if that object is not cached elsewhere. checkNotNull throws a
    // NullPointerException with the given message when the module returns null.
    return Preconditions.checkNotNull(
        module.providesLocationSettingsManager(locationManagerProvider.get(), rxPermissionsProvider.get(), reactiveLocationProvider.get(), sharedPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor with the same arguments, returned as the Factory interface type.
   */
  public static Factory<LocationSettingsManager> create(LocationModule module, Provider<LocationManager> locationManagerProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<ReactiveLocationProvider> reactiveLocationProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new LocationModule_ProvidesLocationSettingsManagerFactory(module, locationManagerProvider, rxPermissionsProvider, reactiveLocationProvider, sharedPreferencesProvider);
  }

}
