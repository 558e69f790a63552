/*
 * Supplies the departure-details objects: a FavoriteSaver over the Persister, a DetailsInteractor
 * with its own DetailsDataMapper, and a DetailsPresenter whose class is fixed by the flag given to
 * the constructor. The FavoriteSaver bound here is the type that providesDetailsInteractor asks
 * for. The DetailsInteractor it returns is in turn what providesDetailsPresenter asks for.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.res.Resources;

import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.FavoriteSaverImp;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.departures.details.DetailsInteractorImp;
import io.dortatia.apt.core.departures.details.mappers.DetailsDataMapper;
import io.dortatia.apt.core.departures.details.mappers.MapDataMapper;
import io.dortatia.apt.core.departures.details.ui.DetailsPresenter;
import io.dortatia.apt.core.departures.details.ui.PTDetailsPresenterImp;
import io.dortatia.apt.core.departures.details.ui.SharingTransportPresenterImp;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

@dagger.Module
public class DepartureDetailsModule {
  /**
   * Fixed by the constructor. The false initializer is always overwritten.
   */
  private boolean isPT = false;

  public DepartureDetailsModule(boolean isPT) {
    this.isPT = isPT;
  }

  @Provides
  FavoriteSaver providesFavoriteSaver(Persister persister) {
    return new FavoriteSaverImp(persister);
  }

  /**
   * Creates the DetailsDataMapper inline rather than taking it as a parameter. The same DataPasser
   * and FavoriteSaver instances go to both the mapper and the interactor. There is no scope
   * annotation, so each request builds a new interactor and mapper.
   */
  @Provides
  DetailsInteractor providesDetailsInteractor(
      AllyApi allyApi,
      DateFormat dateFormat,
      Resources resources,
      DataPasser dataPasser,
      ExternalAppLauncher externalAppLauncher,
      Persister persister,
      AnalyticsSender analyticsSender,
      FavoriteSaver favoriteSaver,
      MapDataMapper mapDataMapper,
      Application application) {
    return new DetailsInteractorImp(
        allyApi,
        new DetailsDataMapper(
            dateFormat, resources, dataPasser, favoriteSaver, mapDataMapper, application),
        dataPasser,
        externalAppLauncher,
        persister,
        resources,
        analyticsSender,
        favoriteSaver);
  }

  @Provides
  DetailsPresenter providesDetailsPresenter(
      DetailsInteractor detailsInteractor,
      Resources resources,
      LifeCycleHandler lifeCycleHandler,
      DataPasser dataPasser,
      ExceptionReporter exceptionReporter,
      LocationSettingsManager locationSettingsManager,
      LocationGetter locationGetter,
      AnalyticsSender analyticsSender) {
    // True selects PTDetailsPresenterImp, which takes the DataPasser and AnalyticsSender but not
    // Resources. False selects SharingTransportPresenterImp, which takes Resources but neither of
    // those. All eight parameters are supplied whichever branch runs.
    return isPT
        ? new PTDetailsPresenterImp(
            detailsInteractor,
            dataPasser,
            lifeCycleHandler,
            exceptionReporter,
            locationSettingsManager,
            locationGetter,
            analyticsSender)
        : new SharingTransportPresenterImp(
            detailsInteractor,
            resources,
            lifeCycleHandler,
            exceptionReporter,
            locationSettingsManager,
            locationGetter);
  }
}
