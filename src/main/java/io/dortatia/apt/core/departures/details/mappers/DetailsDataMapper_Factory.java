/*
 * Supplies DetailsDataMapper instances for Dagger. It holds one Provider per constructor argument
 * and, on each get call, builds a new mapper from fresh Provider.get() results. create is a static
 * shortcut to the constructor. Whether dependencies are shared between mappers depends on the
 * Providers passed in, not on this class.
 */
package io.dortatia.apt.core.departures.details.mappers;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.utils.DataPasser;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DetailsDataMapper_Factory implements Factory<DetailsDataMapper> {
  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<FavoriteSaver> favoriteSaverProvider;

  private final Provider<MapDataMapper> mapDataMapperProvider;

  private final Provider<Application> applicationProvider;

  public DetailsDataMapper_Factory(
      Provider<DateFormat> dateFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<MapDataMapper> mapDataMapperProvider,
      Provider<Application> applicationProvider) {
    // These checks are Java assert statements, which run only when assertions are enabled.
    // Otherwise a null provider shows up only later, as a NullPointerException inside get.
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert favoriteSaverProvider != null;
    this.favoriteSaverProvider = favoriteSaverProvider;
    assert mapDataMapperProvider != null;
    this.mapDataMapperProvider = mapDataMapperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DetailsDataMapper get() {
    // The argument order must match the DetailsDataMapper constructor. Each new mapper also reads
    // the origin from DataPasser again at that point.
    return new DetailsDataMapper(
        dateFormatProvider.get(),
        resourcesProvider.get(),
        dataPasserProvider.get(),
        favoriteSaverProvider.get(),
        mapDataMapperProvider.get(),
        applicationProvider.get());
  }

  public static Factory<DetailsDataMapper> create(
      Provider<DateFormat> dateFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<MapDataMapper> mapDataMapperProvider,
      Provider<Application> applicationProvider) {
    return new DetailsDataMapper_Factory(
        dateFormatProvider,
        resourcesProvider,
        dataPasserProvider,
        favoriteSaverProvider,
        mapDataMapperProvider,
        applicationProvider);
  }
}
