/*
 * Supplies a SuggestionsHistoryManager to the dependency graph by handing the Persister obtained
 * from its provider to the module's providesSuggestionsHistoryManager on each get().
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesSuggestionsHistoryManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesSuggestionsHistoryManagerFactory
        implements Factory<SuggestionsHistoryManager> {
    private final ApplicationModule module;
    private final Provider<Persister> persisterProvider;

    public ApplicationModule_ProvidesSuggestionsHistoryManagerFactory(
            ApplicationModule module,
            Provider<Persister> persisterProvider) {
        // Assert statements reject null arguments only when assertions are enabled; otherwise a
        // null surfaces as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public SuggestionsHistoryManager get() {
        // One Persister is requested per call and passed straight through; checkNotNull throws
        // NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(
                module.providesSuggestionsHistoryManager(persisterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory; identical to calling the constructor.
     */
    public static Factory<SuggestionsHistoryManager> create(
            ApplicationModule module,
            Provider<Persister> persisterProvider) {
        return new ApplicationModule_ProvidesSuggestionsHistoryManagerFactory(
                module, persisterProvider);
    }
}
