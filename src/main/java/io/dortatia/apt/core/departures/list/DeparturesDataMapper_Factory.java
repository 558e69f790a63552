/*
 * Dagger factory that builds DeparturesDataMapper from four providers, one per constructor
 * argument. get pulls a value from each provider and constructs a new mapper on every call, so
 * whether dependencies are shared depends on the providers' own scoping. create is a static
 * shortcut to the constructor, and the null checks on the providers run only when Java assertions
 * are enabled.
 */
package io.dortatia.apt.core.departures.list;

import android.content.Context;

import dagger.internal.Factory;

import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.time.Clock;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DeparturesDataMapper_Factory implements Factory<DeparturesDataMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FavoriteSaver> favoriteSaverProvider;

  private final Provider<DateFormat> dateFormatProvider;

  public DeparturesDataMapper_Factory(
      Provider<Context> contextProvider,
      Provider<Clock> clockProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<DateFormat> dateFormatProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert favoriteSaverProvider != null;
    this.favoriteSaverProvider = favoriteSaverProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public DeparturesDataMapper get() {
    // Arguments are fetched in constructor order: context, clock, favorite saver, date format.
    return new DeparturesDataMapper(
        contextProvider.get(), clockProvider.get(), favoriteSaverProvider.get(), dateFormatProvider.get());
  }

  public static Factory<DeparturesDataMapper> create(
      Provider<Context> contextProvider,
      Provider<Clock> clockProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<DateFormat> dateFormatProvider) {
    return new DeparturesDataMapper_Factory(
        contextProvider, clockProvider, favoriteSaverProvider, dateFormatProvider);
  }
}
