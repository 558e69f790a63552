/*
 * Creates a ResultsPresenter by resolving seven providers and passing their values to
 * SearchModule.providesResultsPresenter, which reorders them for the presenter's constructor. The
 * factory keeps only the module and the providers, so each get() runs the module method again. Any
 * one-per-activity reuse promised by the module's @PerActivity must come from whatever holds this
 * factory, not from this class.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.routes.results.ResultsPresenter;
import io.dortatia.apt.core.routes.results.RoutesManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class SearchModule_ProvidesResultsPresenterFactory implements Factory<ResultsPresenter> {
  private final SearchModule module;

  /**
   * This provider is resolved first in get(), so any work it does runs before the activity and the
   * other helpers are requested.
   */
  private final Provider<RoutesManager> routesManagerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public SearchModule_ProvidesResultsPresenterFactory(
      SearchModule module,
      Provider<RoutesManager> routesManagerProvider,
      Provider<Activity> activityProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Clock> clockProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    // Assertions are disabled unless turned on at run time, and then these checks do nothing, so a
    // null provider only surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert routesManagerProvider != null;
    this.routesManagerProvider = routesManagerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public ResultsPresenter get() {
    // Values are fetched in the module method's parameter order: manager, activity, dataPasser,
    // clock, lifecycle handler, exception reporter, analytics sender. A null presenter throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesResultsPresenter(
            routesManagerProvider.get(),
            activityProvider.get(),
            dataPasserProvider.get(),
            clockProvider.get(),
            lifeCycleHandlerProvider.get(),
            exceptionReporterProvider.get(),
            analyticsSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor, taking the same arguments in the same order.
   */
  public static Factory<ResultsPresenter> create(
      SearchModule module,
      Provider<RoutesManager> routesManagerProvider,
      Provider<Activity> activityProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Clock> clockProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new SearchModule_ProvidesResultsPresenterFactory(
        module,
        routesManagerProvider,
        activityProvider,
        dataPasserProvider,
        clockProvider,
        lifeCycleHandlerProvider,
        exceptionReporterProvider,
        analyticsSenderProvider);
  }
}
