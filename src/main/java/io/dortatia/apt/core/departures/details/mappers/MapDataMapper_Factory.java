/*
 * Supplies MapDataMapper instances for Dagger, calling both Providers anew on each get. create
 * only wraps the constructor. The assert null checks run only when Java assertions are enabled.
 */
package io.dortatia.apt.core.departures.details.mappers;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class MapDataMapper_Factory implements Factory<MapDataMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  public MapDataMapper_Factory(
      Provider<Resources> resourcesProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
  }

  @Override
  public MapDataMapper get() {
    // Each call returns a separate mapper; sharing of Resources or MapOverlayBuilder depends on
    // the Providers supplied.
    return new MapDataMapper(resourcesProvider.get(), mapOverlayBuilderProvider.get());
  }

  public static Factory<MapDataMapper> create(
      Provider<Resources> resourcesProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    return new MapDataMapper_Factory(resourcesProvider, mapOverlayBuilderProvider);
  }
}
