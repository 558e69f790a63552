/*
 * Dagger factory that builds a new DetailsMapMapper on each get() from the current Resources and
 * MapOverlayBuilder providers; create is a static shortcut for the constructor.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class DetailsMapMapper_Factory implements Factory<DetailsMapMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  public DetailsMapMapper_Factory(
      Provider<Resources> resourcesProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // shows up only when get() is called.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
  }

  @Override
  public DetailsMapMapper get() {
    // The providers are asked on every call, so whether instances are shared depends on their
    // bindings.
    return new DetailsMapMapper(resourcesProvider.get(), mapOverlayBuilderProvider.get());
  }

  public static Factory<DetailsMapMapper> create(
      Provider<Resources> resourcesProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {
    return new DetailsMapMapper_Factory(resourcesProvider, mapOverlayBuilderProvider);
  }
}
