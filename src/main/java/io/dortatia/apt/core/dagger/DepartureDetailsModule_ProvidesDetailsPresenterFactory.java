/*
 * Supplies a DetailsPresenter on demand by taking one instance from each of eight providers and
 * passing them to DepartureDetailsModule.providesDetailsPresenter. The constructor, or the static
 * create method that delegates to it, only stores the module and the providers, and nothing is
 * resolved until get() runs. Each get() call resolves every provider again and calls the module
 * method again. Whether callers share one presenter therefore depends on any caching placed around
 * this factory, not on the factory itself. A null result from the module raises an exception
 * instead of being returned.
 */
package io.dortatia.apt.core.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.departures.details.ui.DetailsPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class DepartureDetailsModule_ProvidesDetailsPresenterFactory implements Factory<DetailsPresenter> {
  /**
   * The module whose providesDetailsPresenter builds the result; the eight provider fields below
   * supply its arguments in the order they are declared.
   */
  private final DepartureDetailsModule module;
  private final Provider<DetailsInteractor> detailsInteractorProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<DataPasser> dataPasserProvider;
  private final Provider<ExceptionReporter> exceptionReporterProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public DepartureDetailsModule_ProvidesDetailsPresenterFactory(DepartureDetailsModule module,
      Provider<DetailsInteractor> detailsInteractorProvider,
      Provider<Resources> resourcesProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    // Each assert guards one argument, but assert statements run only when assertions are enabled
    // at runtime. Without them a null is stored, and it only shows up as a NullPointerException
    // when get() calls through it.
    assert module != null;
    this.module = module;
    assert detailsInteractorProvider != null;
    this.detailsInteractorProvider = detailsInteractorProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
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
  public DetailsPresenter get() {  
    // Java evaluates the provider calls left to right in the parameter order of
    // providesDetailsPresenter, so every dependency is created before the module runs and a
    // provider that throws stops the build. checkNotNull throws a NullPointerException with the
    // given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesDetailsPresenter(detailsInteractorProvider.get(), resourcesProvider.get(), lifeCycleHandlerProvider.get(), dataPasserProvider.get(), exceptionReporterProvider.get(), locationSettingsManagerProvider.get(), locationGetterProvider.get(), analyticsSenderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor but returns the object typed only as
   * Factory, so callers depend on the interface alone.
   */
  public static Factory<DetailsPresenter> create(DepartureDetailsModule module, Provider<DetailsInteractor> detailsInteractorProvider, Provider<Resources> resourcesProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<DataPasser> dataPasserProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<LocationGetter> locationGetterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
    return new DepartureDetailsModule_ProvidesDetailsPresenterFactory(module, detailsInteractorProvider, resourcesProvider, lifeCycleHandlerProvider, dataPasserProvider, exceptionReporterProvider, locationSettingsManagerProvider, locationGetterProvider, analyticsSenderProvider);
  }

}
