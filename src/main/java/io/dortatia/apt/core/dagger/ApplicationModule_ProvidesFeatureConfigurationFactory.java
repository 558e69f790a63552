/*
 * Produces a FeatureConfiguration by fetching a StaticConfiguration and a UrlBuilderHelper from
 * their providers and passing both to the module's providesFeatureConfiguration. A null result is
 * refused. The two providers are fixed at construction and consulted again on every get().
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesFeatureConfiguration() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesFeatureConfigurationFactory
        implements Factory<FeatureConfiguration> {
    private final ApplicationModule module;
    /**
     * This provider is read before the UrlBuilderHelper provider, in the order the module method
     * takes its parameters.
     */
    private final Provider<StaticConfiguration> configurationProvider;
    private final Provider<UrlBuilderHelper> urlBuilderHelperProvider;

    public ApplicationModule_ProvidesFeatureConfigurationFactory(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider,
            Provider<UrlBuilderHelper> urlBuilderHelperProvider) {
        // These checks take effect only when JVM assertions are on. Without them, a null here
        // turns into a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert urlBuilderHelperProvider != null;
        this.urlBuilderHelperProvider = urlBuilderHelperProvider;
    }

    @Override
    public FeatureConfiguration get() {
        // The static configuration is fetched first and the URL helper second. An exception from
        // the first means the second provider and the module are never called. A null from the
        // module throws NullPointerException with the message.
        return Preconditions.checkNotNull(
                module.providesFeatureConfiguration(
                        configurationProvider.get(),
                        urlBuilderHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same object as the constructor and exposes it as a Factory.
     */
    public static Factory<FeatureConfiguration> create(
            ApplicationModule module,
            Provider<StaticConfiguration> configurationProvider,
            Provider<UrlBuilderHelper> urlBuilderHelperProvider) {
        return new ApplicationModule_ProvidesFeatureConfigurationFactory(
                module, configurationProvider, urlBuilderHelperProvider);
    }
}
