/*
 * Dagger factory that builds a LocationGetterImp from four providers. Each call to get() reads
 * every provider once and creates a new instance, caching nothing itself.
 */
package io.dortatia.apt.core.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

import javax.inject.Provider;

public final class LocationGetterImp_Factory implements Factory<LocationGetterImp> {
  private final Provider<Context> contextProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  public LocationGetterImp_Factory(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    // Null providers are rejected here only when Java assertions are enabled; otherwise a null
    // shows up as a NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
  }

  @Override
  public LocationGetterImp get() {
    // Providers are read in constructor-parameter order on each call, so values are fresh unless a
    // provider itself scopes them.
    return new LocationGetterImp(
        contextProvider.get(),
        locationManagerProvider.get(),
        analyticsSenderProvider.get(),
        locationSettingsManagerProvider.get());
  }

  /**
   * Static helper that builds the same factory as the constructor, typed as the Factory interface.
   */
  public static Factory<LocationGetterImp> create(
      Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    return new LocationGetterImp_Factory(
        contextProvider,
        locationManagerProvider,
        analyticsSenderProvider,
        locationSettingsManagerProvider);
  }
}
