/*
 * Produces a routes DetailsPresenter by resolving thirteen providers at call time and passing
 * their values to DetailsModule.provideDetailsPresenter. Construction only stores the module and
 * providers, and the static create method returns the same object typed as Factory. Each get()
 * resolves every provider afresh and calls the module again, so two calls yield two presenters
 * unless the component caches this factory. A null return from the module is rejected with an
 * exception. The DetailsView argument arrives through its own provider like any other dependency.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.DetailsPresenter;
import io.dortatia.apt.core.routes.details.DetailsView;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class DetailsModule_ProvideDetailsPresenterFactory implements Factory<DetailsPresenter> {
  /**
   * The module invoked on every get(). It also holds the view that the DetailsView provider may
   * hand back, so it must stay the same instance for the life of this factory.
   */
  private final DetailsModule module;
  /**
   * The provider fields are declared in the order of provideDetailsPresenter's parameters. That
   * makes the long call in get() easy to check against the module's signature when a dependency is
   * added or removed.
   */
  private final Provider<DataPasser> dataPasserProvider;
  private final Provider<DetailsView> detailsViewProvider;
  private final Provider<DetailsMapper> detailsMapperProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<ActionCounter> actionCounterProvider;
  private final Provider<ExceptionReporter> exceptionReporterProvider;
  private final Provider<FeatureConfiguration> featureConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<LocationGetter> locationGetterProvider;

  public DetailsModule_ProvideDetailsPresenterFactory(DetailsModule module,
      Provider<DataPasser> dataPasserProvider,
      Provider<DetailsView> detailsViewProvider,
      Provider<DetailsMapper> detailsMapperProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<Activity> activityProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<ActionCounter> actionCounterProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationGetter> locationGetterProvider) {
    // Each assert guards one constructor argument, but asserts run only when the runtime enables
    // them. When they are off, a null provider is stored silently and causes a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert detailsViewProvider != null;
    this.detailsViewProvider = detailsViewProvider;
    assert detailsMapperProvider != null;
    this.detailsMapperProvider = detailsMapperProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert actionCounterProvider != null;
    this.actionCounterProvider = actionCounterProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert externalAppLauncherProvider != null;
    this.externalAppLauncherProvider = externalAppLauncherProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
  }

  @Override
  public DetailsPresenter get() {  
    // All thirteen providers are queried left to right before the module method runs, so a
    // provider that throws aborts the call before any presenter exists. The constant 1 and the two
    // schedulers are not requested here because the module method adds them itself. checkNotNull
    // converts a null presenter into a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideDetailsPresenter(dataPasserProvider.get(), detailsViewProvider.get(), detailsMapperProvider.get(), lifeCycleHandlerProvider.get(), activityProvider.get(), allyApiProvider.get(), actionCounterProvider.get(), exceptionReporterProvider.get(), featureConfigurationProvider.get(), locationSettingsManagerProvider.get(), externalAppLauncherProvider.get(), analyticsSenderProvider.get(), locationGetterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. The parameter
   * order must match the constructor exactly, because several parameters share the Provider type
   * shape and a swap would only be caught by the generic type arguments.
   */
  public static Factory<DetailsPresenter> create(DetailsModule module, Provider<DataPasser> dataPasserProvider, Provider<DetailsView> detailsViewProvider, Provider<DetailsMapper> detailsMapperProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<Activity> activityProvider, Provider<AllyApi> allyApiProvider, Provider<ActionCounter> actionCounterProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<FeatureConfiguration> featureConfigurationProvider, Provider<LocationSettingsManager> locationSettingsManagerProvider, Provider<ExternalAppLauncher> externalAppLauncherProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<LocationGetter> locationGetterProvider) {  
    return new DetailsModule_ProvideDetailsPresenterFactory(module, dataPasserProvider, detailsViewProvider, detailsMapperProvider, lifeCycleHandlerProvider, activityProvider, allyApiProvider, actionCounterProvider, exceptionReporterProvider, featureConfigurationProvider, locationSettingsManagerProvider, externalAppLauncherProvider, analyticsSenderProvider, locationGetterProvider);
  }

}
