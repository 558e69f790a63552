/*
 * Produces a GeoCoder by fetching a GoogleApi from its provider and passing it to the module's
 * providesGeoCoder, refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.google.GoogleApi;
import io.dortatia.apt.core.location.geocode.GeoCoder;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesGeoCoder() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesGeoCoderFactory implements Factory<GeoCoder> {
    private final ApplicationModule module;
    /**
     * This provider is asked for a GoogleApi on every get() before the module method is invoked.
     */
    private final Provider<GoogleApi> googleApiProvider;

    public ApplicationModule_ProvidesGeoCoderFactory(
            ApplicationModule module,
            Provider<GoogleApi> googleApiProvider) {
        // These checks only run with JVM assertions enabled. Otherwise a null reference leads to a
        // NullPointerException in get().
        assert module != null;
        this.module = module;
        assert googleApiProvider != null;
        this.googleApiProvider = googleApiProvider;
    }

    @Override
    public GeoCoder get() {
        // If the provider throws, providesGeoCoder is not called. If the module returns null,
        // NullPointerException is thrown with this message.
        return Preconditions.checkNotNull(
                module.providesGeoCoder(googleApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GeoCoder> create(
            ApplicationModule module,
            Provider<GoogleApi> googleApiProvider) {
        return new ApplicationModule_ProvidesGeoCoderFactory(module, googleApiProvider);
    }
}
