/*
 * Sets the imageLoader field of a DetailsRouteOverView from a Provider, making one get() call per
 * injection. injectMembers rejects a null view, while the static injectImageLoader sets the same
 * field without that check.
 */
package io.dortatia.apt.core.departures.details.ui;

import dagger.MembersInjector;

import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

public final class DetailsRouteOverView_MembersInjector implements MembersInjector<DetailsRouteOverView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public DetailsRouteOverView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {  
    // This is a Java assert, so the null check only runs when assertions are enabled.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<DetailsRouteOverView> create(Provider<ImageLoader> imageLoaderProvider) {  
      return new DetailsRouteOverView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(DetailsRouteOverView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectImageLoader(DetailsRouteOverView instance, Provider<ImageLoader> imageLoaderProvider) {  
    instance.imageLoader = imageLoaderProvider.get();
  }
}
