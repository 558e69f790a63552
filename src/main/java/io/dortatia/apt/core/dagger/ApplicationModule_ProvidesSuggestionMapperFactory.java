/*
 * Supplies a SuggestionMapper to the dependency graph, built by the module's
 * providesSuggestionMapper from the Resources its provider returns at each get().
 */
package io.dortatia.apt.core.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesSuggestionMapper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesSuggestionMapperFactory
        implements Factory<SuggestionMapper> {
    private final ApplicationModule module;
    private final Provider<Resources> resourcesProvider;

    public ApplicationModule_ProvidesSuggestionMapperFactory(
            ApplicationModule module,
            Provider<Resources> resourcesProvider) {
        // With assertions disabled these checks do nothing, and a null argument shows up only when
        // get() calls through it.
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public SuggestionMapper get() {
        // The Resources provider is invoked once per get(); a null mapper from the module is
        // turned into a NullPointerException.
        return Preconditions.checkNotNull(
                module.providesSuggestionMapper(resourcesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<SuggestionMapper> create(
            ApplicationModule module,
            Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvidesSuggestionMapperFactory(module, resourcesProvider);
    }
}
