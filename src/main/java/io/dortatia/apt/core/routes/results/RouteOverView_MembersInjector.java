/*
 * Assigns RouteOverView's imageLoader field from a Provider. injectMembers takes a fresh value
 * from the provider on each call and rejects a null view; the static injectImageLoader does the
 * same assignment without that check.
 */
package io.dortatia.apt.core.routes.results;

import dagger.MembersInjector;

import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

public final class RouteOverView_MembersInjector implements MembersInjector<RouteOverView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public RouteOverView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RouteOverView> create(Provider<ImageLoader> imageLoaderProvider) {  
      return new RouteOverView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(RouteOverView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before the view is given a route, since tile building uses this loader.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectImageLoader(RouteOverView instance, Provider<ImageLoader> imageLoaderProvider) {  
    instance.imageLoader = imageLoaderProvider.get();
  }
}
