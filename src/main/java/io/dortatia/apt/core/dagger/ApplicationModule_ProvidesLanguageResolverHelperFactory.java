/*
 * Produces a LanguageResolverHelper by passing SharedPreferences from its provider into the
 * module's providesLanguageResolverHelper and refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.LanguageResolverHelper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesLanguageResolverHelper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesLanguageResolverHelperFactory
        implements Factory<LanguageResolverHelper> {
    private final ApplicationModule module;
    /**
     * The preferences are fetched from this provider on each get(), so every helper is built from
     * the value it returns at that moment.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ApplicationModule_ProvidesLanguageResolverHelperFactory(
            ApplicationModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        // Only enforced when assertions are enabled. Otherwise a null reference is stored and
        // fails later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LanguageResolverHelper get() {
        // If the preferences provider throws, the module method is skipped. If the module returns
        // null, NullPointerException is thrown with this message instead.
        return Preconditions.checkNotNull(
                module.providesLanguageResolverHelper(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LanguageResolverHelper> create(
            ApplicationModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ApplicationModule_ProvidesLanguageResolverHelperFactory(
                module, sharedPreferencesProvider);
    }
}
