/*
 * Dagger factory for PlacesMapper: on each get it asks the supplied provider for a
 * MapOverlayBuilder, so every call yields a new mapper.
 */
package io.dortatia.apt.core.planner.map;

import dagger.internal.Factory;

import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class PlacesMapper_Factory implements Factory<PlacesMapper> {
  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  public PlacesMapper_Factory(Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    // This is checked only when JVM assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
  }

  @Override
  public PlacesMapper get() {
    return new PlacesMapper(mapOverlayBuilderProvider.get());
  }

  public static Factory<PlacesMapper> create(Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    return new PlacesMapper_Factory(mapOverlayBuilderProvider);
  }
}
