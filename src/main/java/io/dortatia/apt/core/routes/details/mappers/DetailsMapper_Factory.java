/*
 * Dagger factory that builds a new DetailsMapper on each get(), taking the map, fragment and fab
 * mappers from their providers at that moment; create is a static shortcut for the constructor.
 */
package io.dortatia.apt.core.routes.details.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsMapper_Factory implements Factory<DetailsMapper> {
  private final Provider<DetailsMapMapper> detailsMapMapperProvider;

  private final Provider<DetailsFragmentMapper> detailsFragmentMapperProvider;

  private final Provider<FabMapper> fabMapperProvider;

  public DetailsMapper_Factory(
      Provider<DetailsMapMapper> detailsMapMapperProvider,
      Provider<DetailsFragmentMapper> detailsFragmentMapperProvider,
      Provider<FabMapper> fabMapperProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert detailsMapMapperProvider != null;
    this.detailsMapMapperProvider = detailsMapMapperProvider;
    assert detailsFragmentMapperProvider != null;
    this.detailsFragmentMapperProvider = detailsFragmentMapperProvider;
    assert fabMapperProvider != null;
    this.fabMapperProvider = fabMapperProvider;
  }

  @Override
  public DetailsMapper get() {
    // Each get() asks all three providers again, so whether the mappers are shared between
    // DetailsMapper instances depends on how they are bound.
    return new DetailsMapper(
        detailsMapMapperProvider.get(),
        detailsFragmentMapperProvider.get(),
        fabMapperProvider.get());
  }

  public static Factory<DetailsMapper> create(
      Provider<DetailsMapMapper> detailsMapMapperProvider,
      Provider<DetailsFragmentMapper> detailsFragmentMapperProvider,
      Provider<FabMapper> fabMapperProvider) {
    return new DetailsMapper_Factory(
        detailsMapMapperProvider, detailsFragmentMapperProvider, fabMapperProvider);
  }
}
