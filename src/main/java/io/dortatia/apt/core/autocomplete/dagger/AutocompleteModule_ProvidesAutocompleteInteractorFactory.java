/*
 * Builds an AutocompleteInteractor on demand by taking one value from each of four providers and
 * passing them to AutocompleteModule.providesAutocompleteInteractor. Nothing is cached. Every
 * get() asks each provider again and calls the module method again, so each call returns a new
 * interactor.
 */
package io.dortatia.apt.core.autocomplete.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class AutocompleteModule_ProvidesAutocompleteInteractorFactory implements Factory<AutocompleteInteractor> {
  private final AutocompleteModule module;
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<SuggestionMapper> suggestionMapperProvider;
  private final Provider<GeoCoder> geoCoderProvider;
  private final Provider<LocationGetter> locationGetterProvider;

  public AutocompleteModule_ProvidesAutocompleteInteractorFactory(
      AutocompleteModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<SuggestionMapper> suggestionMapperProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert suggestionMapperProvider != null;
    this.suggestionMapperProvider = suggestionMapperProvider;
    assert geoCoderProvider != null;
    this.geoCoderProvider = geoCoderProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
  }

  @Override 
  public AutocompleteInteractor get() {  
    // Providers are read in the module method's parameter order: ally API, suggestion mapper,
    // geocoder, location getter. A null result throws NullPointerException with the message below
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.providesAutocompleteInteractor(allyApiProvider.get(), suggestionMapperProvider.get(), geoCoderProvider.get(), locationGetterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutocompleteInteractor> create(
      AutocompleteModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<SuggestionMapper> suggestionMapperProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider) {  
    // Only forwards to the constructor, so the same asserts apply; it gives callers a
    // Factory-typed handle.
    return new AutocompleteModule_ProvidesAutocompleteInteractorFactory(module, allyApiProvider, suggestionMapperProvider, geoCoderProvider, locationGetterProvider);
  }
}
