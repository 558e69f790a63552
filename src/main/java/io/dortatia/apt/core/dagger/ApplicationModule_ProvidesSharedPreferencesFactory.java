/*
 * Supplies SharedPreferences to the dependency graph by passing the Application, fetched from its
 * provider on each get(), to the module's providesSharedPreferences.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesSharedPreferences() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesSharedPreferencesFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // Only enforced when Java assertions are enabled; with them off, a null module or provider
        // is stored and fails in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // checkNotNull returns the preferences unchanged, or throws NullPointerException with this
        // message when the module returns null.
        return Preconditions.checkNotNull(
                module.providesSharedPreferences(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the constructor and exposes the result only as Factory<SharedPreferences>.
     */
    public static Factory<SharedPreferences> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
    }
}
