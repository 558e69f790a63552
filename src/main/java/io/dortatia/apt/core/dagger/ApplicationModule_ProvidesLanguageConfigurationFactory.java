/*
 * Produces a LanguageConfiguration by taking a StaticConfiguration from its provider and passing
 * it to the module's providesLanguageConfiguration, which must not return null.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.LanguageConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesLanguageConfiguration() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesLanguageConfigurationFactory
        implements Factory<LanguageConfiguration> {
    private final ApplicationModule module;
    /**
     * This provider is consulted on every get(), just before the module method that takes its
     * value.
     */
    private final Provider<StaticConfiguration> configurationProvider;

    public ApplicationModule_ProvidesLanguageConfigurationFactory(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        // These asserts apply only with JVM assertions enabled. With them disabled, a null module
        // or provider is accepted and fails as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public LanguageConfiguration get() {
        // If the provider throws, the module method never runs. A null result makes checkNotNull
        // throw NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providesLanguageConfiguration(configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LanguageConfiguration> create(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        return new ApplicationModule_ProvidesLanguageConfigurationFactory(
                module, configurationProvider);
    }
}
