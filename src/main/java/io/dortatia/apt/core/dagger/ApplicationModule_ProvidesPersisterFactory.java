/*
 * Supplies a Persister to the dependency graph from a Gson and a SharedPreferences, each taken
 * fresh from its provider on every get() and handed to the module.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.persistence.Persister;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesPersister() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesPersisterFactory implements Factory<Persister> {
    private final ApplicationModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ApplicationModule_ProvidesPersisterFactory(
            ApplicationModule module,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        // Java asserts run only with assertions enabled; otherwise a null argument is stored and
        // first fails as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Persister get() {
        // Gson is fetched before SharedPreferences, since Java evaluates arguments left to right;
        // a null result makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesPersister(gsonProvider.get(), sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as the Factory interface.
     */
    public static Factory<Persister> create(
            ApplicationModule module,
            Provider<Gson> gsonProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ApplicationModule_ProvidesPersisterFactory(
                module, gsonProvider, sharedPreferencesProvider);
    }
}
