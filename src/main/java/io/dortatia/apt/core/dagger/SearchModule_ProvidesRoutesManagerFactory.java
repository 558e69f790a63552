/*
 * Supplies a RoutesManager by fetching the Ally API, analytics sender, data mapper and feature
 * configuration from their providers on each get(). It hands them to
 * SearchModule.providesRoutesManager, which returns a RoutesManagerImp. No instance is stored
 * here, so repeated get() calls build separate managers.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.routes.results.DataMapper;
import io.dortatia.apt.core.routes.results.RoutesManager;

import javax.inject.Provider;

public final class SearchModule_ProvidesRoutesManagerFactory
  implements Factory<RoutesManager> {
  private final SearchModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<DataMapper> dataMapperProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public SearchModule_ProvidesRoutesManagerFactory(
      SearchModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    // These checks are skipped unless assertions are enabled, which leaves a null provider to fail
    // later in get().
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  @Override
  public RoutesManager get() {
    // Arguments follow the module's parameter order, with the analytics sender before the mapper,
    // and the module then swaps those two for the RoutesManagerImp constructor. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRoutesManager(
            allyApiProvider.get(),
            analyticsSenderProvider.get(),
            dataMapperProvider.get(),
            featureConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it serves as a static creation entry.
   */
  public static Factory<RoutesManager> create(
      SearchModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<DataMapper> dataMapperProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    return new SearchModule_ProvidesRoutesManagerFactory(
        module,
        allyApiProvider,
        analyticsSenderProvider,
        dataMapperProvider,
        featureConfigurationProvider);
  }
}
