/*
 * Sets the two injected fields of a DepartureDetailsFragment, imageLoader and analyticsSender,
 * from providers held for the injector's lifetime, calling get() on each once per injectMembers
 * call; static methods set either field alone.
 */
package io.dortatia.apt.core.departures.details.ui;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.images.ImageLoader;

import javax.inject.Provider;

public final class DepartureDetailsFragment_MembersInjector implements MembersInjector<DepartureDetailsFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public DepartureDetailsFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider, Provider<AnalyticsSender> analyticsSenderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  public static MembersInjector<DepartureDetailsFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<AnalyticsSender> analyticsSenderProvider) {
    return new DepartureDetailsFragment_MembersInjector(imageLoaderProvider, analyticsSenderProvider);
  }

  @Override
  public void injectMembers(DepartureDetailsFragment instance) {
    // Rejects a null fragment before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-visible, so this class assigns them directly; imageLoader is resolved
    // before analyticsSender.
    instance.imageLoader = imageLoaderProvider.get();
    instance.analyticsSender = analyticsSenderProvider.get();
  }

  /**
   * Single-field setter with no null check; a null instance fails with a NullPointerException on
   * the assignment.
   */
  public static void injectImageLoader(
      DepartureDetailsFragment instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectAnalyticsSender(
      DepartureDetailsFragment instance, Provider<AnalyticsSender> analyticsSenderProvider) {
    instance.analyticsSender = analyticsSenderProvider.get();
  }
}
