/*
 * Supplies a PlannerMapInteractor to the Dagger graph. Each get() call draws one AllyApi,
 * GeoCoder, PlacesMapper and SuggestionMapper from their providers and passes them to
 * PlannerMapModule.providesPlannerMapInteractor. The module and the providers are fixed when the
 * factory is built, either through the constructor or through create. The factory keeps no result
 * of its own, so every get() asks the module again.
 */
package io.dortatia.apt.core.planner.map.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.planner.map.PlacesMapper;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.suggestions.SuggestionMapper;

import javax.inject.Provider;

public final class PlannerMapModule_ProvidesPlannerMapInteractorFactory implements Factory<PlannerMapInteractor> {
  private final PlannerMapModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<GeoCoder> geoCoderProvider;

  private final Provider<PlacesMapper> placesMapperProvider;

  private final Provider<SuggestionMapper> suggestionMapperProvider;

  public PlannerMapModule_ProvidesPlannerMapInteractorFactory(
      PlannerMapModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<PlacesMapper> placesMapperProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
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
  public PlannerMapInteractor get() {
    // The providers are resolved in the module method's parameter order on every call. A null
    // returned by the module becomes a NullPointerException carrying the message below instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        module.providesPlannerMapInteractor(
            allyApiProvider.get(),
            geoCoderProvider.get(),
            placesMapperProvider.get(),
            suggestionMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns only the Factory type. Every parameter has a
   * distinct Provider type, so swapped arguments fail to compile rather than misroute a
   * dependency.
   */
  public static Factory<PlannerMapInteractor> create(
      PlannerMapModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<GeoCoder> geoCoderProvider,
      Provider<PlacesMapper> placesMapperProvider,
      Provider<SuggestionMapper> suggestionMapperProvider) {
    return new PlannerMapModule_ProvidesPlannerMapInteractorFactory(
        module,
        allyApiProvider,
        geoCoderProvider,
        placesMapperProvider,
        suggestionMapperProvider);
  }
}
