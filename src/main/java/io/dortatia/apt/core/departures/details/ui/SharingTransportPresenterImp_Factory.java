/*
 * Dagger factory for SharingTransportPresenterImp. It keeps one Provider per constructor
 * dependency plus a MembersInjector. Each get() call asks every provider for a value, builds a new
 * presenter, runs member injection on it and returns it. create is a static shorthand for the
 * constructor.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.res.Resources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class SharingTransportPresenterImp_Factory implements Factory<SharingTransportPresenterImp> {
  private final MembersInjector<SharingTransportPresenterImp> sharingTransportPresenterImpMembersInjector;
  private final Provider<DetailsInteractor> detailsInteractorProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<ExceptionReporter> exceptionReporterProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<LocationGetter> locationGetterProvider;

  public SharingTransportPresenterImp_Factory(
      MembersInjector<SharingTransportPresenterImp>
          sharingTransportPresenterImpMembersInjector,
      Provider<DetailsInteractor> detailsInteractorProvider,
      Provider<Resources> resourcesProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<LocationGetter> locationGetterProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null argument is
    // stored as is and fails later, when get() dereferences it.
    assert sharingTransportPresenterImpMembersInjector != null;
    this.sharingTransportPresenterImpMembersInjector =
        sharingTransportPresenterImpMembersInjector;
    assert detailsInteractorProvider != null;
    this.detailsInteractorProvider = detailsInteractorProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
  }

  @Override
  public SharingTransportPresenterImp get() {
    // Providers are read in the presenter constructor's parameter order, so both must change
    // together; nothing is cached here, so every call yields a new presenter.
    return MembersInjectors.injectMembers(
        sharingTransportPresenterImpMembersInjector,
        new SharingTransportPresenterImp(
            detailsInteractorProvider.get(),
            resourcesProvider.get(),
            lifeCycleHandlerProvider.get(),
            exceptionReporterProvider.get(),
            locationSettingsManagerProvider.get(),
            locationGetterProvider.get()));
  }

  /**
   * Just wraps the constructor, taking the same arguments in the same order.
   */
  public static Factory<SharingTransportPresenterImp> create(
      MembersInjector<SharingTransportPresenterImp>
          sharingTransportPresenterImpMembersInjector,
      Provider<DetailsInteractor> detailsInteractorProvider,
      Provider<Resources> resourcesProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<LocationGetter> locationGetterProvider) {
    return new SharingTransportPresenterImp_Factory(
        sharingTransportPresenterImpMembersInjector,
        detailsInteractorProvider,
        resourcesProvider,
        lifeCycleHandlerProvider,
        exceptionReporterProvider,
        locationSettingsManagerProvider,
        locationGetterProvider);
  }
}
