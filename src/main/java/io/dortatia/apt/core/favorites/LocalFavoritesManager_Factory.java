/*
 * Builds LocalFavoritesManager on demand from three providers, one for each constructor argument.
 */
package io.dortatia.apt.core.favorites;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class LocalFavoritesManager_Factory implements Factory<LocalFavoritesManager> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<Persister> persisterProvider;
  private final Provider<SuggestionMapper> suggestionMapperProvider;

  public LocalFavoritesManager_Factory(
      Provider<Resources> resourcesProvider,
      Provider<Persister> persisterProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at the first get().
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert suggestionMapperProvider != null;
    this.suggestionMapperProvider = suggestionMapperProvider;
  }

  @Override
  public LocalFavoritesManager get() {
    // Each call resolves all three providers and constructs a new instance; nothing here caches
    // the result.
    return new LocalFavoritesManager(
        resourcesProvider.get(), persisterProvider.get(), suggestionMapperProvider.get());
  }

  /**
   * Static shortcut to the constructor, letting callers hold the result as a plain Factory.
   */
  public static Factory<LocalFavoritesManager> create(
      Provider<Resources> resourcesProvider,
      Provider<Persister> persisterProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    return new LocalFavoritesManager_Factory(
        resourcesProvider, persisterProvider, suggestionMapperProvider);
  }
}
