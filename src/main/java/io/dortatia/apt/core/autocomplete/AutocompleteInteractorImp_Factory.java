/*
 * Builds a new AutocompleteInteractorImp on each get, drawing each of the four dependencies from
 * its own provider. Since the constructor subscribes to location updates, each get starts two new
 * location subscriptions and a fresh null session. create is a static shorthand for the
 * constructor with the same provider order.
 */
package io.dortatia.apt.core.autocomplete;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class AutocompleteInteractorImp_Factory implements Factory<AutocompleteInteractorImp> {
  private final Provider<AllyApi> allyApiProvider;

  private final Provider<GeoCoder> geoCoderProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<SuggestionMapper> suggestionMapperProvider;

  public AutocompleteInteractorImp_Factory(
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {  
    // As in the other injectors, these checks only run when assertions are enabled.
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert geoCoderProvider != null;
    this.geoCoderProvider = geoCoderProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
    assert suggestionMapperProvider != null;
    this.suggestionMapperProvider = suggestionMapperProvider;
  }

  @Override
  public AutocompleteInteractorImp get() {    
    // The arguments must match the constructor order: API, geocoder, location source, mapper.
    return new AutocompleteInteractorImp(allyApiProvider.get(), geoCoderProvider.get(), locationGetterProvider.get(), suggestionMapperProvider.get());
  }

  public static Factory<AutocompleteInteractorImp> create(
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {  
    return new AutocompleteInteractorImp_Factory(allyApiProvider, geoCoderProvider, locationGetterProvider, suggestionMapperProvider);
  }
}
