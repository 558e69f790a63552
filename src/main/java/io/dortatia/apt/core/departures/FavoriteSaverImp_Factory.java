/*
 * Builds a new FavoriteSaverImp on every get, taking a Persister from the stored provider each
 * time. The static create method does the same as calling the constructor.
 */
package io.dortatia.apt.core.departures;

import dagger.internal.Factory;

import io.dortatia.apt.core.persistence.Persister;

import javax.inject.Provider;

public final class FavoriteSaverImp_Factory implements Factory<FavoriteSaverImp> {
  private final Provider<Persister> persisterProvider;

  public FavoriteSaverImp_Factory(Provider<Persister> persisterProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public FavoriteSaverImp get() {  
    return new FavoriteSaverImp(persisterProvider.get());
  }

  public static Factory<FavoriteSaverImp> create(Provider<Persister> persisterProvider) {  
    return new FavoriteSaverImp_Factory(persisterProvider);
  }
}
