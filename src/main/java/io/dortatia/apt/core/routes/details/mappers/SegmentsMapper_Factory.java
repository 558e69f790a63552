/*
 * Supplies SegmentsMapper instances for dependency injection. Each get() pulls a DateFormat and
 * Resources from the two providers and builds a new mapper, so no mapper is cached here. create is
 * a static shortcut to the constructor.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.res.Resources;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class SegmentsMapper_Factory implements Factory<SegmentsMapper> {
  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<Resources> resourcesProvider;

  public SegmentsMapper_Factory(
      Provider<DateFormat> dateFormatProvider, Provider<Resources> resourcesProvider) {
    // These checks run only when Java assertions are enabled.
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SegmentsMapper get() {
    return new SegmentsMapper(dateFormatProvider.get(), resourcesProvider.get());
  }

  public static Factory<SegmentsMapper> create(
      Provider<DateFormat> dateFormatProvider, Provider<Resources> resourcesProvider) {
    return new SegmentsMapper_Factory(dateFormatProvider, resourcesProvider);
  }
}
