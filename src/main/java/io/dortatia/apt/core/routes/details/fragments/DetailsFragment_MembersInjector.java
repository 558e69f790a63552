/*
 * Sets DetailsFragment's three @Inject fields (imageLoader, analyticsSender, gson) from Providers
 * held in final fields. injectMembers sets all three fields at once and rejects a null target. The
 * static inject methods each set one field from a Provider passed in by the caller.
 */
package io.dortatia.apt.core.routes.details.fragments;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<Gson> gsonProvider;

  public DetailsFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<Gson> gsonProvider) {
    // As in the presenter factory, these null checks only run when assertions are enabled.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns a new injector without calling any Provider.
   */
  public static MembersInjector<DetailsFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<Gson> gsonProvider) {
    return new DetailsFragment_MembersInjector(
        imageLoaderProvider, analyticsSenderProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // The explicit check makes a null target fail with a clear message before any Provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection pulls a fresh value from every Provider, so repeating it may replace the
    // fragment's existing instances.
    instance.imageLoader = imageLoaderProvider.get();
    instance.analyticsSender = analyticsSenderProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check instance for null, and they only
   * set the one field named.
   */
  public static void injectImageLoader(
      DetailsFragment instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectAnalyticsSender(
      DetailsFragment instance, Provider<AnalyticsSender> analyticsSenderProvider) {
    instance.analyticsSender = analyticsSenderProvider.get();
  }

  public static void injectGson(DetailsFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
