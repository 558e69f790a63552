/*
 * Dagger factory for DataMapper: each get() builds a new DataMapper from the current values of the
 * Context and DateFormat providers, and create() wraps those providers in a factory.
 */
package io.dortatia.apt.core.routes.results;

import android.content.Context;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DataMapper_Factory implements Factory<DataMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<DateFormat> dateFormatProvider;

  public DataMapper_Factory(
      Provider<Context> contextProvider, Provider<DateFormat> dateFormatProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public DataMapper get() {
    return new DataMapper(contextProvider.get(), dateFormatProvider.get());
  }

  public static Factory<DataMapper> create(
      Provider<Context> contextProvider, Provider<DateFormat> dateFormatProvider) {
    return new DataMapper_Factory(contextProvider, dateFormatProvider);
  }
}
