/*
 * Fills the two injected fields of a DepartureMapFragment, imageLoader and mapOverlayBuilder, from
 * the Provider objects given at construction. injectMembers takes one instance from each provider
 * per call and writes it straight into the fragment's non-private fields, so the fragment must
 * already exist. The static inject methods set a single field the same way but skip the null check
 * on the fragment.
 */
package io.dortatia.apt.core.departures.details.ui;

import dagger.MembersInjector;

import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class DepartureMapFragment_MembersInjector implements MembersInjector<DepartureMapFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  public DepartureMapFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {  
    // These are Java assert statements, so the null checks only run when the JVM has assertions
    // enabled; otherwise a null provider is stored as given.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
  }

  public static MembersInjector<DepartureMapFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {  
      return new DepartureMapFragment_MembersInjector(imageLoaderProvider, mapOverlayBuilderProvider);
  }

  @Override
  public void injectMembers(DepartureMapFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two fragments share one ImageLoader depends on
    // how that provider is scoped.
    instance.imageLoader = imageLoaderProvider.get();
    instance.mapOverlayBuilder = mapOverlayBuilderProvider.get();
  }

  public static void injectImageLoader(DepartureMapFragment instance, Provider<ImageLoader> imageLoaderProvider) {  
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectMapOverlayBuilder(DepartureMapFragment instance, Provider<MapOverlayBuilder> mapOverlayBuilderProvider) {  
    instance.mapOverlayBuilder = mapOverlayBuilderProvider.get();
  }
}
