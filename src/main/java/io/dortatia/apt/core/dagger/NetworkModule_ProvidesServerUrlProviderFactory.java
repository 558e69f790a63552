/*
 * Turns NetworkModule.providesServerUrlProvider into a factory. Its get() resolves
 * SharedPreferences and then NetworkConfiguration, and the module builds a new ServerURLProvider
 * from the configuration's default URL and scheme plus both objects.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServerUrlProviderFactory
    implements Factory<ServerURLProvider> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NetworkModule_ProvidesServerUrlProviderFactory(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // These asserts check the constructor arguments only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public ServerURLProvider get() {
    // Because no instance is kept, two get() calls give two distinct ServerURLProvider objects
    // over whatever preferences and configuration the providers return. A null result fails with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesServerUrlProvider(
            sharedPreferencesProvider.get(), networkConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerURLProvider> create(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NetworkModule_ProvidesServerUrlProviderFactory(
        module, sharedPreferencesProvider, networkConfigurationProvider);
  }
}
