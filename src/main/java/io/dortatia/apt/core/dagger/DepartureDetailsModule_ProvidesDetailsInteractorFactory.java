/*
 * Lets Dagger obtain a DetailsInteractor from a DepartureDetailsModule. The constructor, or the
 * matching static create, stores the module and ten providers, one for each parameter of
 * providesDetailsInteractor. get resolves every provider, passes the values positionally to the
 * module method and returns its checked result. Nothing is cached, so each get call resolves all
 * ten providers again and the module builds a new interactor each time.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.departures.details.mappers.MapDataMapper;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DepartureDetailsModule_ProvidesDetailsInteractorFactory
    implements Factory<DetailsInteractor> {
  /**
   * The module instance whose providesDetailsInteractor runs on every get.
   */
  private final DepartureDetailsModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<DateFormat> dateFormatProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<ExternalAppLauncher>
      externalAppLauncherProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<AnalyticsSender>
      analyticsSenderProvider;

  private final Provider<FavoriteSaver> favoriteSaverProvider;

  private final Provider<MapDataMapper> mapDataMapperProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Each assert rejects a null argument only when JVM assertions are enabled. Otherwise the null
   * is stored and surfaces as a NullPointerException on the first get.
   */
  public DepartureDetailsModule_ProvidesDetailsInteractorFactory(
      DepartureDetailsModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<Persister> persisterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<MapDataMapper> mapDataMapperProvider,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert externalAppLauncherProvider != null;
    this.externalAppLauncherProvider = externalAppLauncherProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert favoriteSaverProvider != null;
    this.favoriteSaverProvider = favoriteSaverProvider;
    assert mapDataMapperProvider != null;
    this.mapDataMapperProvider = mapDataMapperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DetailsInteractor get() {
    // Java evaluates the arguments left to right, so the providers are called in the module
    // method's parameter order. The values they return are passed through unchecked, but a null
    // interactor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesDetailsInteractor(
            allyApiProvider.get(),
            dateFormatProvider.get(),
            resourcesProvider.get(),
            dataPasserProvider.get(),
            externalAppLauncherProvider.get(),
            persisterProvider.get(),
            analyticsSenderProvider.get(),
            favoriteSaverProvider.get(),
            mapDataMapperProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same work as the constructor, but returns the result typed as Factory, so callers
   * depend only on that interface and the argument order stays identical.
   */
  public static Factory<DetailsInteractor> create(
      DepartureDetailsModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<DateFormat> dateFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<Persister> persisterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<MapDataMapper> mapDataMapperProvider,
      Provider<Application> applicationProvider) {
    return new DepartureDetailsModule_ProvidesDetailsInteractorFactory(
        module,
        allyApiProvider,
        dateFormatProvider,
        resourcesProvider,
        dataPasserProvider,
        externalAppLauncherProvider,
        persisterProvider,
        analyticsSenderProvider,
        favoriteSaverProvider,
        mapDataMapperProvider,
        applicationProvider);
  }
}
