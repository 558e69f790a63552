/*
 * Dagger Factory that builds a new RemoteFeaturesConfig on each get() call, taking one instance
 * from each of four providers in constructor order: API, location getter, shared preferences,
 * background scheduler. The providers are held and not resolved until get(), so every call queries
 * them again, and each new instance starts its own location subscription.
 */
package io.dortatia.apt.core.config;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.LocationGetter;

import javax.inject.Provider;

import rx.Scheduler;

public final class RemoteFeaturesConfig_Factory implements Factory<RemoteFeaturesConfig> {
  private final Provider<AllyApi> allyApiProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public RemoteFeaturesConfig_Factory(
      Provider<AllyApi> allyApiProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider surfaces as a NullPointerException inside get().
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
    assert sharedPrefProvider != null;
    this.sharedPrefProvider = sharedPrefProvider;
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public RemoteFeaturesConfig get() {
    return new RemoteFeaturesConfig(
        allyApiProvider.get(),
        locationGetterProvider.get(),
        sharedPrefProvider.get(),
        backgroundSchedulerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory typed as the
   * Factory interface.
   */
  public static Factory<RemoteFeaturesConfig> create(
      Provider<AllyApi> allyApiProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new RemoteFeaturesConfig_Factory(
        allyApiProvider, locationGetterProvider, sharedPrefProvider, backgroundSchedulerProvider);
  }
}
