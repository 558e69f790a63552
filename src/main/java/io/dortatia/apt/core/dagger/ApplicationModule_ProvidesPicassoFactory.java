/*
 * Supplies a Picasso to the dependency graph by taking the Application from its provider and
 * passing it to the module's providesPicasso on each get().
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesPicasso() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesPicassoFactory implements Factory<Picasso> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesPicassoFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // Asserts are checked only when enabled; with them off, a null module or provider surfaces
        // later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Picasso get() {
        // A null result from providesPicasso throws NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNull(
                module.providesPicasso(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the factory with the same arguments as the constructor.
     */
    public static Factory<Picasso> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesPicassoFactory(module, applicationProvider);
    }
}
