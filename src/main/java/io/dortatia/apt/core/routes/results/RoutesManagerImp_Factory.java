/*
 * Builds RoutesManagerImp instances from four providers. The assertions in the constructor check
 * the providers only when Java assertions are enabled.
 */
package io.dortatia.apt.core.routes.results;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;

import javax.inject.Provider;

public final class RoutesManagerImp_Factory implements Factory<RoutesManagerImp> {
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<DataMapper> dataMapperProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public RoutesManagerImp_Factory(Provider<AllyApi> allyApiProvider, Provider<DataMapper> dataMapperProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  @Override
  public RoutesManagerImp get() {  
    // Each call builds a new manager from values taken from the providers at that moment, so
    // instances do not share the cached routes wrapper.
    return new RoutesManagerImp(allyApiProvider.get(), dataMapperProvider.get(), analyticsSenderProvider.get(), featureConfigurationProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers; no dependency is fetched until get is
   * called.
   */
  public static Factory<RoutesManagerImp> create(Provider<AllyApi> allyApiProvider, Provider<DataMapper> dataMapperProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
    return new RoutesManagerImp_Factory(allyApiProvider, dataMapperProvider, analyticsSenderProvider, featureConfigurationProvider);
  }
}
