/*
 * Builds a FavoritesManager from three inputs: Resources, a Persister and a SuggestionMapper. Each
 * input is pulled from its own provider and passed to the module's providesFavoriteManager, whose
 * result must not be null. The module and all three providers are fixed in the constructor and
 * never change after it.
 */
package io.dortatia.apt.core.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesFavoriteManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesFavoriteManagerFactory
        implements Factory<FavoritesManager> {
    private final ApplicationModule module;
    /**
     * The three providers are read inside get() in the same order as the parameters of
     * providesFavoriteManager.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<Persister> persisterProvider;
    private final Provider<SuggestionMapper> suggestionMapperProvider;

    public ApplicationModule_ProvidesFavoriteManagerFactory(
            ApplicationModule module,
            Provider<Resources> resourcesProvider,
            Provider<Persister> persisterProvider,
            Provider<SuggestionMapper> suggestionMapperProvider) {
        // Each assert guards one argument, but only under enabled JVM assertions. Without them,
        // nulls are accepted here and the failure moves into get().
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
        assert suggestionMapperProvider != null;
        this.suggestionMapperProvider = suggestionMapperProvider;
    }

    @Override
    public FavoritesManager get() {
        // Java evaluates arguments left to right, so resources are fetched first, then the
        // persister, then the mapper. An exception from any of them stops the rest and skips the
        // module call. A null manager triggers NullPointerException with the message.
        return Preconditions.checkNotNull(
                module.providesFavoriteManager(
                        resourcesProvider.get(),
                        persisterProvider.get(),
                        suggestionMapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static route to the same object the constructor builds, returned as the Factory interface.
     */
    public static Factory<FavoritesManager> create(
            ApplicationModule module,
            Provider<Resources> resourcesProvider,
            Provider<Persister> persisterProvider,
            Provider<SuggestionMapper> suggestionMapperProvider) {
        return new ApplicationModule_ProvidesFavoriteManagerFactory(
                module, resourcesProvider, persisterProvider, suggestionMapperProvider);
    }
}
