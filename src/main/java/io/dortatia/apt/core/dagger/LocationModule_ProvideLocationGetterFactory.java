/*
 * Creates a LocationGetter by taking an Application, a LocationManager, an AnalyticsSender and a
 * LocationSettingsManager from their providers and passing them to
 * LocationModule.provideLocationGetter. The factory keeps no result, so each get() makes the
 * module build a new LocationGetterImp. The @Singleton on that method takes effect only when the
 * component caches this factory's output. A null from the module raises an exception instead of
 * being returned.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationGetterFactory implements Factory<LocationGetter> {
  private final LocationModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  public LocationModule_ProvideLocationGetterFactory(LocationModule module,
      Provider<Application> applicationProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
  }

  @Override
  public LocationGetter get() {  
    // Providers are resolved left to right before the module method is called. Resolving the
    // settings-manager provider may itself construct a LocationSettingsManager through the sibling
    // factory, so its dependencies are created as a side effect here.
    return Preconditions.checkNotNull(
        module.provideLocationGetter(applicationProvider.get(), locationManagerProvider.get(), analyticsSenderProvider.get(), locationSettingsManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the object typed as Factory so callers need
   * only the interface.
   */
  public static Factory<LocationGetter> create(LocationModule module, Provider<Application> applicationProvider, Provider<LocationManager> locationManagerProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider) {  
    return new LocationModule_ProvideLocationGetterFactory(module, applicationProvider, locationManagerProvider, analyticsSenderProvider, locationSettingsManagerProvider);
  }

}
