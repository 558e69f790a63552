/*
 * Produces a NetworkConfiguration by fetching a StaticConfiguration from its provider and passing
 * it to the module's providesNetworkConfiguration, refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesNetworkConfiguration() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesNetworkConfigurationFactory
        implements Factory<NetworkConfiguration> {
    private final ApplicationModule module;
    /**
     * This provider is asked for a StaticConfiguration on each get(), before the module method is
     * called.
     */
    private final Provider<StaticConfiguration> configurationProvider;

    public ApplicationModule_ProvidesNetworkConfigurationFactory(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        // These asserts only take effect with assertions enabled. Without them, a null argument
        // slips through and fails as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public NetworkConfiguration get() {
        // A provider exception means the module method is never reached. A null configuration
        // triggers NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.providesNetworkConfiguration(configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkConfiguration> create(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        return new ApplicationModule_ProvidesNetworkConfigurationFactory(
                module, configurationProvider);
    }
}
