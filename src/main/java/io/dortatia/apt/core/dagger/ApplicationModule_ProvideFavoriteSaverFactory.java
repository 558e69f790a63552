/*
 * Supplies a FavoriteSaver backed by a Persister: each get() resolves the Persister provider,
 * passes it to ApplicationModule.provideFavoriteSaver, and rejects a null result with a
 * NullPointerException.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.persistence.Persister;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideFavoriteSaver() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideFavoriteSaverFactory implements Factory<FavoriteSaver> {
    private final ApplicationModule module;
    /**
     * Read once per get(); whether successive savers share one Persister depends on that
     * provider's scoping.
     */
    private final Provider<Persister> persisterProvider;

    public ApplicationModule_ProvideFavoriteSaverFactory(
            ApplicationModule module,
            Provider<Persister> persisterProvider) {
        // Null checks apply only with assertions enabled; otherwise a null provider fails on the
        // first get().
        assert module != null;
        this.module = module;
        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;
    }

    @Override
    public FavoriteSaver get() {
        return Preconditions.checkNotNull(
                module.provideFavoriteSaver(persisterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavoriteSaver> create(
            ApplicationModule module,
            Provider<Persister> persisterProvider) {
        return new ApplicationModule_ProvideFavoriteSaverFactory(module, persisterProvider);
    }
}
