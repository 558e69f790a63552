/*
 * Supplies a SuggestionsMigrator to the dependency graph from three dependencies, a Persister, a
 * SuggestionsHistoryManager and a FavoritesManager, each fetched from its own provider on every
 * get() and passed to the module's providesSuggestionsMigrator. The constructor and create() take
 * the providers in the same order that the module method takes their values.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.SuggestionsMigrator;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesSuggestionsMigrator() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesSuggestionsMigratorFactory
        implements Factory<SuggestionsMigrator> {
    private final ApplicationModule module;
    private final Provider<Persister> persisterProvider;
    private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;

    public ApplicationModule_ProvidesSuggestionsMigratorFactory(
            ApplicationModule module,
            Provider<Persister> persisterProvider,
            Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider) {
        // Java asserts, active only with assertions enabled; a null that slips past them fails
        // with NullPointerException when get() calls the provider.
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
        assert suggestionsHistoryManagerProvider != null;
        this.suggestionsHistoryManagerProvider = suggestionsHistoryManagerProvider;
        assert favoritesManagerProvider != null;
        this.favoritesManagerProvider = favoritesManagerProvider;
    }

    @Override
    public SuggestionsMigrator get() {
        // Arguments are evaluated left to right, so the Persister provider runs first, then the
        // history manager's, then the favorites manager's; an exception from any of them stops the
        // call before the module method runs, and a null migrator becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.providesSuggestionsMigrator(
                        persisterProvider.get(),
                        suggestionsHistoryManagerProvider.get(),
                        favoritesManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory<SuggestionsMigrator>.
     */
    public static Factory<SuggestionsMigrator> create(
            ApplicationModule module,
            Provider<Persister> persisterProvider,
            Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
            Provider<FavoritesManager> favoritesManagerProvider) {
        return new ApplicationModule_ProvidesSuggestionsMigratorFactory(
                module,
                persisterProvider,
                suggestionsHistoryManagerProvider,
                favoritesManagerProvider);
    }
}
