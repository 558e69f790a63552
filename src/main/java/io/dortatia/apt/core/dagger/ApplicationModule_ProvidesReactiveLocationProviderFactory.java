/*
 * Supplies a ReactiveLocationProvider to the dependency graph; each get() asks the Application
 * provider once and passes the result to providesReactiveLocationProvider.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Calls ApplicationModule.providesReactiveLocationProvider() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesReactiveLocationProviderFactory
        implements Factory<ReactiveLocationProvider> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesReactiveLocationProviderFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // Assert statements are skipped unless assertions are enabled, so in that case a null
        // argument is not rejected here; it fails in get() instead.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ReactiveLocationProvider get() {
        // A null from the module method is rejected by checkNotNull with a NullPointerException,
        // so callers never receive null.
        return Preconditions.checkNotNull(
                module.providesReactiveLocationProvider(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the interface type Factory so the component holds it like any other Factory.
     */
    public static Factory<ReactiveLocationProvider> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesReactiveLocationProviderFactory(
                module, applicationProvider);
    }
}
