/*
 * Builds a DetailsPresenter from fifteen Providers, one for each kind of dependency it needs. The
 * Providers are handed over once, through the static create method or the constructor, and are
 * kept in final fields. Each get() call then asks every Provider for a value and passes the
 * results straight into the DetailsPresenter constructor. The presenter takes sixteen arguments
 * but there are only fifteen Providers, because a single Scheduler Provider fills two constructor
 * parameters. No Provider is asked for anything until get() runs.
 */
package io.dortatia.apt.core.routes.details;

import android.app.Activity;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Scheduler;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<DetailsView> detailsViewProvider;

  private final Provider<DetailsMapper> detailsMapperProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<ActionCounter> actionCounterProvider;

  private final Provider<Integer> delayProvider;

  /**
   * Backs two Scheduler parameters of DetailsPresenter, so get() calls it twice. Whether both
   * calls return the same Scheduler depends on how this Provider is bound.
   */
  private final Provider<Scheduler> rideSharingSchedulerAndToolTipSchedulerProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  /**
   * The null checks below use assert, so they only run when the JVM has assertions enabled.
   * Otherwise a null Provider is stored and only fails later, when get() dereferences it.
   */
  public DetailsPresenter_Factory(
      Provider<DataPasser> dataPasserProvider,
      Provider<DetailsView> detailsViewProvider,
      Provider<DetailsMapper> detailsMapperProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<Activity> activityProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<ActionCounter> actionCounterProvider,
      Provider<Integer> delayProvider,
      Provider<Scheduler> rideSharingSchedulerAndToolTipSchedulerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationGetter> locationGetterProvider) {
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
    assert delayProvider != null;
    this.delayProvider = delayProvider;
    assert rideSharingSchedulerAndToolTipSchedulerProvider != null;
    this.rideSharingSchedulerAndToolTipSchedulerProvider =
        rideSharingSchedulerAndToolTipSchedulerProvider;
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

  /**
   * Builds a new presenter on every call, pulling one value from each Provider. The argument order
   * must match the DetailsPresenter constructor. The compiler will not catch a swap between two
   * parameters of the same type, such as the two Scheduler arguments.
   */
  @Override
  public DetailsPresenter get() {
    return new DetailsPresenter(
        dataPasserProvider.get(),
        detailsViewProvider.get(),
        detailsMapperProvider.get(),
        lifeCycleHandlerProvider.get(),
        activityProvider.get(),
        allyApiProvider.get(),
        actionCounterProvider.get(),
        delayProvider.get(),
        rideSharingSchedulerAndToolTipSchedulerProvider.get(),
        rideSharingSchedulerAndToolTipSchedulerProvider.get(),
        exceptionReporterProvider.get(),
        featureConfigurationProvider.get(),
        locationSettingsManagerProvider.get(),
        externalAppLauncherProvider.get(),
        analyticsSenderProvider.get(),
        locationGetterProvider.get());
  }

  /**
   * Creates a new factory on each call and does not invoke any Provider. The argument list mirrors
   * the constructor exactly, so adding a dependency means changing the fields, the constructor,
   * get() and this method together.
   */
  public static Factory<DetailsPresenter> create(
      Provider<DataPasser> dataPasserProvider,
      Provider<DetailsView> detailsViewProvider,
      Provider<DetailsMapper> detailsMapperProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<Activity> activityProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<ActionCounter> actionCounterProvider,
      Provider<Integer> delayProvider,
      Provider<Scheduler> rideSharingSchedulerAndToolTipSchedulerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationGetter> locationGetterProvider) {
    return new DetailsPresenter_Factory(
        dataPasserProvider,
        detailsViewProvider,
        detailsMapperProvider,
        lifeCycleHandlerProvider,
        activityProvider,
        allyApiProvider,
        actionCounterProvider,
        delayProvider,
        rideSharingSchedulerAndToolTipSchedulerProvider,
        exceptionReporterProvider,
        featureConfigurationProvider,
        locationSettingsManagerProvider,
        externalAppLauncherProvider,
        analyticsSenderProvider,
        locationGetterProvider);
  }
}
