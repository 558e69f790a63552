/*
 * Supplies a UrlBuilderHelper to the dependency graph. Each get() takes a ServerURLProvider and a
 * NetworkConfiguration from their providers, in that order, and passes both to the module's
 * providesUrlBuilderHelper; the helper it returns is checked for null before it reaches the
 * caller.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesUrlBuilderHelper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesUrlBuilderHelperFactory
        implements Factory<UrlBuilderHelper> {
    private final ApplicationModule module;
    private final Provider<ServerURLProvider> serverURLProviderProvider;
    private final Provider<NetworkConfiguration> networkConfigurationProvider;

    public ApplicationModule_ProvidesUrlBuilderHelperFactory(
            ApplicationModule module,
            Provider<ServerURLProvider> serverURLProviderProvider,
            Provider<NetworkConfiguration> networkConfigurationProvider) {
        // Asserts take effect only with assertions enabled; otherwise a null module or provider is
        // accepted and fails as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert serverURLProviderProvider != null;
        this.serverURLProviderProvider = serverURLProviderProvider;
        assert networkConfigurationProvider != null;
        this.networkConfigurationProvider = networkConfigurationProvider;
    }

    @Override
    public UrlBuilderHelper get() {
        // Both providers are called on every get(), before the module method; an exception from
        // either propagates out of get() unchanged.
        return Preconditions.checkNotNull(
                module.providesUrlBuilderHelper(
                        serverURLProviderProvider.get(),
                        networkConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, returned as Factory<UrlBuilderHelper>.
     */
    public static Factory<UrlBuilderHelper> create(
            ApplicationModule module,
            Provider<ServerURLProvider> serverURLProviderProvider,
            Provider<NetworkConfiguration> networkConfigurationProvider) {
        return new ApplicationModule_ProvidesUrlBuilderHelperFactory(
                module, serverURLProviderProvider, networkConfigurationProvider);
    }
}
