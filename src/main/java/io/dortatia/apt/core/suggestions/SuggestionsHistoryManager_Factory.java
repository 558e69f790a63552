/*
 * Supplies SuggestionsHistoryManager instances for Dagger. Every get call fetches a Persister from
 * its provider and builds a new manager; the factory itself caches nothing between calls.
 */
package io.dortatia.apt.core.suggestions;

import dagger.internal.Factory;

import io.dortatia.apt.core.persistence.Persister;

import javax.inject.Provider;

public final class SuggestionsHistoryManager_Factory
    implements Factory<SuggestionsHistoryManager> {
  private final Provider<Persister> persisterProvider;

  public SuggestionsHistoryManager_Factory(Provider<Persister> persisterProvider) {
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public SuggestionsHistoryManager get() {
    return new SuggestionsHistoryManager(persisterProvider.get());
  }

  public static Factory<SuggestionsHistoryManager> create(
      Provider<Persister> persisterProvider) {
    return new SuggestionsHistoryManager_Factory(persisterProvider);
  }
}
