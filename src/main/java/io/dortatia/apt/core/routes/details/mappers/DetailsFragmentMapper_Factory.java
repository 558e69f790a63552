/*
 * Dagger factory that builds a new DetailsFragmentMapper on each get(), taking both mappers from
 * their providers at that moment; create is a static shortcut for the constructor.
 */
package io.dortatia.apt.core.routes.details.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsFragmentMapper_Factory implements Factory<DetailsFragmentMapper> {
  private final Provider<RouteOverViewMapper> routeOverViewMapperProvider;

  private final Provider<SegmentsMapper> segmentsMapperProvider;

  public DetailsFragmentMapper_Factory(
      Provider<RouteOverViewMapper> routeOverViewMapperProvider,
      Provider<SegmentsMapper> segmentsMapperProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert routeOverViewMapperProvider != null;
    this.routeOverViewMapperProvider = routeOverViewMapperProvider;
    assert segmentsMapperProvider != null;
    this.segmentsMapperProvider = segmentsMapperProvider;
  }

  @Override
  public DetailsFragmentMapper get() {
    // The providers are asked again on every call, so whether the mappers are shared depends on
    // how they are bound.
    return new DetailsFragmentMapper(
        routeOverViewMapperProvider.get(), segmentsMapperProvider.get());
  }

  public static Factory<DetailsFragmentMapper> create(
      Provider<RouteOverViewMapper> routeOverViewMapperProvider,
      Provider<SegmentsMapper> segmentsMapperProvider) {
    return new DetailsFragmentMapper_Factory(routeOverViewMapperProvider, segmentsMapperProvider);
  }
}
