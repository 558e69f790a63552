/*
 * Dagger factory that builds DepartureListPresenter instances from one Provider per constructor
 * dependency. Each get() call asks every provider for a value and constructs a new presenter,
 * which also registers a new lifecycle START subscription in its constructor. The static create
 * method and the constructor take the providers in the presenter constructor's argument order.
 */
package io.dortatia.apt.core.departures.list;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Scheduler;

public final class DepartureListPresenter_Factory implements Factory<DepartureListPresenter> {
  private final Provider<Clock> clockProvider;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private final Provider<DeparturesDataMapper> departuresDataMapperProvider;

  private final Provider<FavoriteSaver> favoriteSaverProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider fails later, in get().
   */
  public DepartureListPresenter_Factory(
      Provider<Clock> clockProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<DeparturesDataMapper> departuresDataMapperProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert departuresDataMapperProvider != null;
    this.departuresDataMapperProvider = departuresDataMapperProvider;
    assert favoriteSaverProvider != null;
    this.favoriteSaverProvider = favoriteSaverProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
  }

  @Override
  public DepartureListPresenter get() {
    // No caching here: every call yields a new presenter, and the providers are passed in the
    // exact order of the presenter constructor's parameters.
    return new DepartureListPresenter(
        clockProvider.get(),
        allyApiProvider.get(),
        locationGetterProvider.get(),
        lifeCycleHandlerProvider.get(),
        backgroundSchedulerProvider.get(),
        exceptionReporterProvider.get(),
        departuresDataMapperProvider.get(),
        favoriteSaverProvider.get(),
        analyticsSenderProvider.get(),
        locationSettingsManagerProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface for callers that need only
   * get().
   */
  public static Factory<DepartureListPresenter> create(
      Provider<Clock> clockProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<DeparturesDataMapper> departuresDataMapperProvider,
      Provider<FavoriteSaver> favoriteSaverProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    return new DepartureListPresenter_Factory(
        clockProvider,
        allyApiProvider,
        locationGetterProvider,
        lifeCycleHandlerProvider,
        backgroundSchedulerProvider,
        exceptionReporterProvider,
        departuresDataMapperProvider,
        favoriteSaverProvider,
        analyticsSenderProvider,
        locationSettingsManagerProvider);
  }
}
