/*
 * Supplies a ProcessPhoenixWrapper to the dependency graph, built by the module's
 * providesProcessPhoenixWrapper from the Application obtained through its provider at each get().
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesProcessPhoenixWrapper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesProcessPhoenixWrapperFactory
        implements Factory<ProcessPhoenixWrapper> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesProcessPhoenixWrapperFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // The null checks are Java asserts, so they take effect only with assertions enabled;
        // otherwise nulls are caught only when get() dereferences them.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ProcessPhoenixWrapper get() {
        // The Application is fetched first, then the module method runs; checkNotNull turns a null
        // result into a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.providesProcessPhoenixWrapper(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProcessPhoenixWrapper> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesProcessPhoenixWrapperFactory(
                module, applicationProvider);
    }
}
