/*
 * Builds a FavoriteSaver by fetching a Persister from its provider and passing it to
 * DepartureDetailsModule.providesFavoriteSaver. It throws if that method returns null. Each get()
 * call fetches a Persister and calls the module method again.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.persistence.Persister;

import javax.inject.Provider;

public final class DepartureDetailsModule_ProvidesFavoriteSaverFactory implements Factory<FavoriteSaver> {
  private final DepartureDetailsModule module;
  private final Provider<Persister> persisterProvider;

  public DepartureDetailsModule_ProvidesFavoriteSaverFactory(
      DepartureDetailsModule module, Provider<Persister> persisterProvider) {
    // These checks are active only when assertions are enabled. Otherwise a null module or
    // provider surfaces later, at get().
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public FavoriteSaver get() {  
    return Preconditions.checkNotNull(
        module.providesFavoriteSaver(persisterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteSaver> create(
      DepartureDetailsModule module, Provider<Persister> persisterProvider) {  
    return new DepartureDetailsModule_ProvidesFavoriteSaverFactory(module, persisterProvider);
  }

}
