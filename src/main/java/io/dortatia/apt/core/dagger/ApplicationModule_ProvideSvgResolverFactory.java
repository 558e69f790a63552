/*
 * Supplies an SVGURLResolver built from a SharedPreferences instance: get() resolves the
 * preferences provider, passes the result to ApplicationModule.provideSvgResolver and throws
 * NullPointerException if the module returns null.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.SVGURLResolver;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideSvgResolver() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideSvgResolverFactory implements Factory<SVGURLResolver> {
    private final ApplicationModule module;
    /**
     * Asked on every get(), so the SharedPreferences the resolver receives is whatever this
     * provider yields at that moment.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public ApplicationModule_ProvideSvgResolverFactory(
            ApplicationModule module,
            Provider<SharedPreferences> preferencesProvider) {
        // The asserts are active only with assertions enabled; a null provider otherwise fails on
        // the first get().
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SVGURLResolver get() {
        return Preconditions.checkNotNull(
                module.provideSvgResolver(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SVGURLResolver> create(
            ApplicationModule module,
            Provider<SharedPreferences> preferencesProvider) {
        return new ApplicationModule_ProvideSvgResolverFactory(module, preferencesProvider);
    }
}
