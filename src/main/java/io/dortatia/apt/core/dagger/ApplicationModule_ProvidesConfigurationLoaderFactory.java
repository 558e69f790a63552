/*
 * Supplies a ConfigurationLoader that the module creates with no injected inputs; get() calls
 * ApplicationModule.providesConfigurationLoader and throws NullPointerException if it returns
 * null.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.ConfigurationLoader;

/**
 * Calls ApplicationModule.providesConfigurationLoader() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesConfigurationLoaderFactory
        implements Factory<ConfigurationLoader> {
    private final ApplicationModule module;

    /**
     * The module is the only dependency; the assert rejects null only when assertions are enabled,
     * otherwise get() throws NullPointerException instead.
     */
    public ApplicationModule_ProvidesConfigurationLoaderFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ConfigurationLoader get() {
        return Preconditions.checkNotNull(
                module.providesConfigurationLoader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigurationLoader> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesConfigurationLoaderFactory(module);
    }
}
