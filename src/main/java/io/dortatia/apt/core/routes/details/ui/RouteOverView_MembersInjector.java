/*
 * Assigns RouteOverView's imageLoader field from a Provider, either through an injector built by
 * create or directly through the static injectImageLoader. injectMembers rejects a null view with
 * a NullPointerException. Every injection calls the provider's get and assigns whatever it
 * returns.
 */
package io.dortatia.apt.core.routes.details.ui;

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
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectImageLoader(RouteOverView instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }
}
