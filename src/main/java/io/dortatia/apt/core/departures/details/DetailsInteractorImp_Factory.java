/*
 * Creates a new DetailsInteractorImp on each get call. Each time it asks all eight providers for a
 * dependency and passes them in the order the constructor expects. Because the interactor reads
 * its departure from DataPasser in its constructor, every get uses whatever departure DataPasser
 * holds at that moment. The static create method does the same as calling the constructor.
 */
package io.dortatia.apt.core.departures.details;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.details.mappers.DetailsDataMapper;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import javax.inject.Provider;

public final class DetailsInteractorImp_Factory implements Factory<DetailsInteractorImp> {
  /**
   * The factory keeps providers rather than values, so dependencies are resolved at each get and
   * not when the factory is built.
   */
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<DetailsDataMapper> detailsDataMapperProvider;
  private final Provider<DataPasser> dataPasserProvider;
  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;
  private final Provider<Persister> persisterProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<FavoriteSaver> favoriteSaverProvider;

  public DetailsInteractorImp_Factory(
      Provider<AllyApi> allyApiProvider,
      Provider<DetailsDataMapper> detailsDataMapperProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<Persister> persisterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<FavoriteSaver> favoriteSaverProvider) {  
    // These asserts check only when Java assertions are enabled. Without them, a null provider is
    // accepted here and fails later inside get.
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert detailsDataMapperProvider != null;
    this.detailsDataMapperProvider = detailsDataMapperProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert externalAppLauncherProvider != null;
    this.externalAppLauncherProvider = externalAppLauncherProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert favoriteSaverProvider != null;
    this.favoriteSaverProvider = favoriteSaverProvider;
  }

  @Override
  public DetailsInteractorImp get() {  
    // The arguments must follow the constructor's parameter order. Since all eight types differ,
    // the compiler rejects any order that does not match.
    return new DetailsInteractorImp(
        allyApiProvider.get(), detailsDataMapperProvider.get(), dataPasserProvider.get(), externalAppLauncherProvider.get(), persisterProvider.get(), resourcesProvider.get(), analyticsSenderProvider.get(), favoriteSaverProvider.get());
  }

  /**
   * This static alternative to the constructor returns the Factory interface type, so callers do
   * not depend on this class.
   */
  public static Factory<DetailsInteractorImp> create(
      Provider<AllyApi> allyApiProvider,
      Provider<DetailsDataMapper> detailsDataMapperProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<Persister> persisterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<FavoriteSaver> favoriteSaverProvider) {  
    return new DetailsInteractorImp_Factory(
        allyApiProvider, detailsDataMapperProvider, dataPasserProvider, externalAppLauncherProvider, persisterProvider, resourcesProvider, analyticsSenderProvider, favoriteSaverProvider);
  }
}
