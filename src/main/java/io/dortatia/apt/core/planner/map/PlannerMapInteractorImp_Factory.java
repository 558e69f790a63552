/*
 * Dagger factory that creates a new PlannerMapInteractorImp on every get. It pulls the API,
 * geocoder, places mapper and suggestion mapper from their four providers at that moment.
 */
package io.dortatia.apt.core.planner.map;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class PlannerMapInteractorImp_Factory implements Factory<PlannerMapInteractorImp> {
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<GeoCoder> geoCoderProvider;
  private final Provider<PlacesMapper> placesMapperProvider;
  private final Provider<SuggestionMapper> suggestionMapperProvider;

  public PlannerMapInteractorImp_Factory(
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<PlacesMapper> placesMapperProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    // These asserts run only with JVM assertions enabled. With them off, a null provider is stored
    // and only surfaces as a NullPointerException when get is called.
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert geoCoderProvider != null;
    this.geoCoderProvider = geoCoderProvider;
    assert placesMapperProvider != null;
    this.placesMapperProvider = placesMapperProvider;
    assert suggestionMapperProvider != null;
    this.suggestionMapperProvider = suggestionMapperProvider;
  }

  @Override
  public PlannerMapInteractorImp get() {
    // Each provider is asked for a value on every call, so whether collaborators are shared
    // depends entirely on the providers passed in.
    return new PlannerMapInteractorImp(
        allyApiProvider.get(),
        geoCoderProvider.get(),
        placesMapperProvider.get(),
        suggestionMapperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<PlannerMapInteractorImp> create(
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<PlacesMapper> placesMapperProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    return new PlannerMapInteractorImp_Factory(
        allyApiProvider, geoCoderProvider, placesMapperProvider, suggestionMapperProvider);
  }
}
