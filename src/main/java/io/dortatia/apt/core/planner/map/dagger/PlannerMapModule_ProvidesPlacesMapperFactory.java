/*
 * Adapts PlannerMapModule.providesPlacesMapper to a Factory. On each get it resolves a
 * MapOverlayBuilder from its provider and passes it to the module, so every call yields a new
 * PlacesMapper.
 */
package io.dortatia.apt.core.planner.map.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.planner.map.PlacesMapper;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class PlannerMapModule_ProvidesPlacesMapperFactory implements Factory<PlacesMapper> {
  private final PlannerMapModule module;
  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  public PlannerMapModule_ProvidesPlacesMapperFactory(
      PlannerMapModule module,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    // These asserts only run with JVM assertions on; otherwise a null stays stored until get
    // dereferences it.
    assert module != null;
    this.module = module;
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
  }

  @Override
  public PlacesMapper get() {
    return Preconditions.checkNotNull(
        module.providesPlacesMapper(mapOverlayBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; DaggerPlannerMapComponent uses it to wire the places mapper.
   */
  public static Factory<PlacesMapper> create(
      PlannerMapModule module,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    return new PlannerMapModule_ProvidesPlacesMapperFactory(module, mapOverlayBuilderProvider);
  }
}
