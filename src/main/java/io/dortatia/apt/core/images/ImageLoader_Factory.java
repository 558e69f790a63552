/*
 * Creates a new ImageLoader on each get() call from five providers: the SVG URL resolver, Picasso,
 * Resources, Context and Gson. It passes them in the order the injected constructor declares. The
 * providers are stored once and queried on each call, so whether loaders share Picasso or the
 * resolver depends on how those providers are scoped. create simply forwards to the constructor.
 */
package io.dortatia.apt.core.images;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import io.dortatia.apt.core.utils.SVGURLResolver;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<SVGURLResolver> svgurlResolverProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ImageLoader_Factory(
      Provider<SVGURLResolver> svgurlResolverProvider,
      Provider<Picasso> picassoProvider,
      Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when assertions are enabled, so a null provider otherwise
    // surfaces as an exception on the first get().
    assert svgurlResolverProvider != null;
    this.svgurlResolverProvider = svgurlResolverProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ImageLoader get() {
    return new ImageLoader(
        svgurlResolverProvider.get(),
        picassoProvider.get(),
        resourcesProvider.get(),
        contextProvider.get(),
        gsonProvider.get());
  }

  public static Factory<ImageLoader> create(
      Provider<SVGURLResolver> svgurlResolverProvider,
      Provider<Picasso> picassoProvider,
      Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ImageLoader_Factory(
        svgurlResolverProvider,
        picassoProvider,
        resourcesProvider,
        contextProvider,
        gsonProvider);
  }
}
