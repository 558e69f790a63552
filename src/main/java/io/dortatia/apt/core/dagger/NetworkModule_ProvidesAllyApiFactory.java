/*
 * Builds the Ally API client on demand. Each get() asks all five providers for a value, in the
 * module method's parameter order, and passes them to NetworkModule.providesAllyApi. The factory
 * stores only the module and the providers, so it holds no client between calls, and every get()
 * yields a newly assembled client.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.UUIDRetriever;

import javax.inject.Provider;

public final class NetworkModule_ProvidesAllyApiFactory implements Factory<AllyApi> {
  private final NetworkModule module;

  private final Provider<ServerURLProvider> serverURLProvider;

  private final Provider<UUIDRetriever> uuidRetrieverProvider;

  /**
   * This is the only String dependency. It fills the module's appVersion parameter, which ends up
   * in the user agent as, for example, "v2.1".
   */
  private final Provider<String> appVersionProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NetworkModule_ProvidesAllyApiFactory(
      NetworkModule module,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<UUIDRetriever> uuidRetrieverProvider,
      Provider<String> appVersionProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // Assertions are off unless enabled, so in normal runs a null provider is only found when
    // get() calls it and throws NullPointerException.
    assert module != null;
    this.module = module;
    assert serverURLProvider != null;
    this.serverURLProvider = serverURLProvider;
    assert uuidRetrieverProvider != null;
    this.uuidRetrieverProvider = uuidRetrieverProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public AllyApi get() {
    // The providers are called in argument order, so the ServerURLProvider is resolved before the
    // UUID reader, version, analytics sender and configuration. A null client becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesAllyApi(
            serverURLProvider.get(),
            uuidRetrieverProvider.get(),
            appVersionProvider.get(),
            analyticsSenderProvider.get(),
            networkConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllyApi> create(
      NetworkModule module,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<UUIDRetriever> uuidRetrieverProvider,
      Provider<String> appVersionProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NetworkModule_ProvidesAllyApiFactory(
        module,
        serverURLProvider,
        uuidRetrieverProvider,
        appVersionProvider,
        analyticsSenderProvider,
        networkConfigurationProvider);
  }
}
