/*
 * Dagger factory that builds a SuggestionsRecyclerViewAdapter by calling its constructor with the
 * ImageLoader from the provider, then passing the new object through the adapter's members
 * injector. Each get() yields a new adapter.
 */
package io.dortatia.apt.core.autocomplete.view;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

public final class SuggestionsRecyclerViewAdapter_Factory implements Factory<SuggestionsRecyclerViewAdapter> {
  private final MembersInjector<SuggestionsRecyclerViewAdapter> suggestionsRecyclerViewAdapterMembersInjector;
  private final Provider<ImageLoader> imageLoaderProvider;

  public SuggestionsRecyclerViewAdapter_Factory(
      MembersInjector<SuggestionsRecyclerViewAdapter> suggestionsRecyclerViewAdapterMembersInjector, Provider<ImageLoader> imageLoaderProvider) {  
    // Asserts are checked only when Java assertions are enabled.
    assert suggestionsRecyclerViewAdapterMembersInjector != null;
    this.suggestionsRecyclerViewAdapterMembersInjector = suggestionsRecyclerViewAdapterMembersInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public SuggestionsRecyclerViewAdapter get() {  
    // The adapter is fully constructed before the injector runs, and injectMembers returns that
    // same instance to the caller.
    return MembersInjectors.injectMembers(
      suggestionsRecyclerViewAdapterMembersInjector, 
      new SuggestionsRecyclerViewAdapter(imageLoaderProvider.get())
    );
  }

  public static Factory<SuggestionsRecyclerViewAdapter> create(
      MembersInjector<SuggestionsRecyclerViewAdapter> suggestionsRecyclerViewAdapterMembersInjector, Provider<ImageLoader> imageLoaderProvider) {  
    return new SuggestionsRecyclerViewAdapter_Factory(suggestionsRecyclerViewAdapterMembersInjector, imageLoaderProvider);
  }
}
