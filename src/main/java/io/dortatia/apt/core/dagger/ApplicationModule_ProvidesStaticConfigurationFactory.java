/*
 * Supplies the StaticConfiguration to the dependency graph: each get() takes a ConfigurationLoader
 * from its provider and lets the module's providesStaticConfiguration produce the configuration
 * from it.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.ConfigurationLoader;
import io.dortatia.apt.core.config.StaticConfiguration;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesStaticConfiguration() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesStaticConfigurationFactory
        implements Factory<StaticConfiguration> {
    private final ApplicationModule module;
    private final Provider<ConfigurationLoader> configurationLoaderProvider;

    public ApplicationModule_ProvidesStaticConfigurationFactory(
            ApplicationModule module,
            Provider<ConfigurationLoader> configurationLoaderProvider) {
        // Java only evaluates these asserts with assertions enabled; otherwise null arguments are
        // accepted here and cause a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert configurationLoaderProvider != null;
        this.configurationLoaderProvider = configurationLoaderProvider;
    }

    @Override
    public StaticConfiguration get() {
        // Any exception thrown by the loader provider or providesStaticConfiguration propagates
        // out of get() unchanged; a null result becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.providesStaticConfiguration(configurationLoaderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StaticConfiguration> create(
            ApplicationModule module,
            Provider<ConfigurationLoader> configurationLoaderProvider) {
        return new ApplicationModule_ProvidesStaticConfigurationFactory(
                module, configurationLoaderProvider);
    }
}
