/*
 * A Dagger Factory that builds UrlBuilderHelper instances from two providers. It holds those
 * providers, not their values.
 */
package io.dortatia.apt.core.base.helper;

import dagger.internal.Factory;

import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

public final class UrlBuilderHelper_Factory implements Factory<UrlBuilderHelper> {
  private final Provider<ServerURLProvider> serverURLProvider;
  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public UrlBuilderHelper_Factory(
      Provider<ServerURLProvider> serverURLProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert serverURLProvider != null;
    this.serverURLProvider = serverURLProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public UrlBuilderHelper get() {
    return new UrlBuilderHelper(
        serverURLProvider.get(), networkConfigurationProvider.get());
  }

  public static Factory<UrlBuilderHelper> create(
      Provider<ServerURLProvider> serverURLProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new UrlBuilderHelper_Factory(serverURLProvider, networkConfigurationProvider);
  }
}
