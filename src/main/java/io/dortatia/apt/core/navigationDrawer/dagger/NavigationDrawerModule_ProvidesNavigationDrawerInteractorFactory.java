/*
 * Lets Dagger obtain a NavigationDrawerInteractor on demand by keeping the module and one provider
 * for each of its two dependencies. Each get() resolves both dependencies and calls the module
 * method again.
 */
package io.dortatia.apt.core.navigationDrawer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;

import javax.inject.Provider;

public final class NavigationDrawerModule_ProvidesNavigationDrawerInteractorFactory implements Factory<NavigationDrawerInteractor> {
  private final NavigationDrawerModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NavigationDrawerModule_ProvidesNavigationDrawerInteractorFactory(
      NavigationDrawerModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // These asserts run only when the runtime enables assertions; otherwise a null argument is
    // stored as is.
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public NavigationDrawerInteractor get() {
    return Preconditions.checkNotNull(
        module.providesNavigationDrawerInteractor(allyApiProvider.get(), networkConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only calls the constructor.
   */
  public static Factory<NavigationDrawerInteractor> create(
      NavigationDrawerModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NavigationDrawerModule_ProvidesNavigationDrawerInteractorFactory(module, allyApiProvider, networkConfigurationProvider);
  }
}
