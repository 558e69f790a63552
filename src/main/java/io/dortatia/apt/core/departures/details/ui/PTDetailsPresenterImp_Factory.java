/*
 * Creates PTDetailsPresenterImp instances for Dagger. get() takes one value from each of the seven
 * providers, calls the presenter constructor with them in its parameter order, then passes the new
 * presenter through the members injector before returning it. Nothing is cached, so each get()
 * builds a new presenter and asks every provider again. create() is a static shortcut for the
 * constructor.
 */
package io.dortatia.apt.core.departures.details.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class PTDetailsPresenterImp_Factory implements Factory<PTDetailsPresenterImp> {
  /**
   * Applied after construction for any field or method injection the presenter type declares;
   * MembersInjectors.injectMembers returns the same instance it was given.
   */
  private final MembersInjector<PTDetailsPresenterImp> pTDetailsPresenterImpMembersInjector;
  private final Provider<DetailsInteractor> detailsInteractorProvider;
  private final Provider<DataPasser> dataPasserProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<ExceptionReporter> exceptionReporterProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public PTDetailsPresenterImp_Factory(MembersInjector<PTDetailsPresenterImp> pTDetailsPresenterImpMembersInjector, Provider<DetailsInteractor> detailsInteractorProvider, Provider<DataPasser> dataPasserProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<LocationGetter> locationGetterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
    // Each provider is null-checked with a Java assert, which only runs when assertions are
    // enabled; without them a null provider is stored as is.
    assert pTDetailsPresenterImpMembersInjector != null;
    this.pTDetailsPresenterImpMembersInjector = pTDetailsPresenterImpMembersInjector;
    assert detailsInteractorProvider != null;
    this.detailsInteractorProvider = detailsInteractorProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public PTDetailsPresenterImp get() {  
    // The argument order must match the PTDetailsPresenterImp constructor: interactor, data
    // passer, lifecycle handler, exception reporter, location settings, location getter,
    // analytics. The constructor reads DataPasser's favorite value right away, so that entry must
    // be set before get() is called.
    return MembersInjectors.injectMembers(pTDetailsPresenterImpMembersInjector, new PTDetailsPresenterImp(detailsInteractorProvider.get(), dataPasserProvider.get(), lifeCycleHandlerProvider.get(), exceptionReporterProvider.get(), locationSettingsManagerProvider.get(), locationGetterProvider.get(), analyticsSenderProvider.get()));
  }

  /**
   * Same as calling the constructor; the providers are stored and not invoked until get().
   */
  public static Factory<PTDetailsPresenterImp> create(MembersInjector<PTDetailsPresenterImp> pTDetailsPresenterImpMembersInjector, Provider<DetailsInteractor> detailsInteractorProvider, Provider<DataPasser> dataPasserProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<LocationGetter> locationGetterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
      return new PTDetailsPresenterImp_Factory(pTDetailsPresenterImpMembersInjector, detailsInteractorProvider, dataPasserProvider, lifeCycleHandlerProvider, exceptionReporterProvider, locationSettingsManagerProvider, locationGetterProvider, analyticsSenderProvider);
  }
}
