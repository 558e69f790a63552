/*
 * Adapts FavoritesAutocompleteModule.providesAutocompleteInteractor to a Factory: it keeps the
 * module and four providers, and each get() fetches fresh values from those providers, calls the
 * module and checks the result. The component creates it through create once the four input
 * providers exist.
 */
package io.dortatia.apt.core.favorites.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class FavoritesAutocompleteModule_ProvidesAutocompleteInteractorFactory
    implements Factory<AutocompleteInteractor> {
  private final FavoritesAutocompleteModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<SuggestionMapper> suggestionMapperProvider;

  private final Provider<GeoCoder> geoCoderProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  public FavoritesAutocompleteModule_ProvidesAutocompleteInteractorFactory(
      FavoritesAutocompleteModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<SuggestionMapper> suggestionMapperProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider) {
    // Each assert runs only with JVM assertions enabled; without them a null is kept and fails
    // later, inside get().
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
    // Providers are read in the module's parameter order: API, mapper, geocoder, location getter.
    // A null from the module becomes a NullPointerException with this message; since the module
    // constructs a new AutocompleteInteractorImp each time, every call yields a distinct instance.
    return Preconditions.checkNotNull(
        module.providesAutocompleteInteractor(
            allyApiProvider.get(),
            suggestionMapperProvider.get(),
            geoCoderProvider.get(),
            locationGetterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it only forwards to the constructor.
   */
  public static Factory<AutocompleteInteractor> create(
      FavoritesAutocompleteModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<SuggestionMapper> suggestionMapperProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider) {
    return new FavoritesAutocompleteModule_ProvidesAutocompleteInteractorFactory(
        module,
        allyApiProvider,
        suggestionMapperProvider,
        geoCoderProvider,
        locationGetterProvider);
  }
}
