/*
 * Supplies SuggestionMapper instances for Dagger. Each get call asks the Resources provider again
 * and builds a new mapper, so this factory keeps no instance between calls.
 */
package io.dortatia.apt.core.suggestions;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionMapper_Factory implements Factory<SuggestionMapper> {
  private final Provider<Resources> resourcesProvider;

  public SuggestionMapper_Factory(Provider<Resources> resourcesProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SuggestionMapper get() {
    return new SuggestionMapper(resourcesProvider.get());
  }

  public static Factory<SuggestionMapper> create(Provider<Resources> resourcesProvider) {
    return new SuggestionMapper_Factory(resourcesProvider);
  }
}
