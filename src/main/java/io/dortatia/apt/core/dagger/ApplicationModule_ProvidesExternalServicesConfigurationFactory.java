/*
 * Produces a ServicesConfiguration by taking a StaticConfiguration from its provider and passing
 * it to the module's providesExternalServicesConfiguration method, which must not return null.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesExternalServicesConfiguration() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesExternalServicesConfigurationFactory
        implements Factory<ServicesConfiguration> {
    private final ApplicationModule module;
    /**
     * This provider is queried on every get(), and a new configuration object is asked for each
     * time.
     */
    private final Provider<StaticConfiguration> configurationProvider;

    public ApplicationModule_ProvidesExternalServicesConfigurationFactory(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        // These checks are only enforced when assertions are enabled. With them off, a null module
        // or provider shows up as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ServicesConfiguration get() {
        // The provider runs before the module method, so if it throws, the module is never
        // reached. A null result raises NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providesExternalServicesConfiguration(configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServicesConfiguration> create(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider) {
        return new ApplicationModule_ProvidesExternalServicesConfigurationFactory(
                module, configurationProvider);
    }
}
