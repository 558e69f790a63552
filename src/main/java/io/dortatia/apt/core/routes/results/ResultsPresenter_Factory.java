/*
 * Builds ResultsPresenter instances for dagger. The constructor, or the static create that
 * forwards to it, stores seven providers. Each get() then calls every provider once and passes the
 * results to a new ResultsPresenter in the constructor's parameter order, so every call yields a
 * distinct presenter.
 */
package io.dortatia.apt.core.routes.results;

import android.app.Activity;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class ResultsPresenter_Factory implements Factory<ResultsPresenter> {
    private final Provider<RoutesManager> routesManagerProvider;
    private final Provider<DataPasser> dataPasserProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
    private final Provider<ExceptionReporter> exceptionReporterProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    /**
     * The asserts check for null only when assertions are enabled; otherwise a null provider fails
     * at the first get().
     */
    public ResultsPresenter_Factory(Provider<RoutesManager> routesManagerProvider, Provider<DataPasser> dataPasserProvider, Provider<Activity> activityProvider, Provider<Clock> clockProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
        assert routesManagerProvider != null;
        this.routesManagerProvider = routesManagerProvider;
        assert dataPasserProvider != null;
        this.dataPasserProvider = dataPasserProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert lifeCycleHandlerProvider != null;
        this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
        assert exceptionReporterProvider != null;
        this.exceptionReporterProvider = exceptionReporterProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    /**
     * Nothing is cached here. An exception from any provider propagates before the presenter is
     * constructed.
     */
    @Override
    public ResultsPresenter get() {  
        return new ResultsPresenter(routesManagerProvider.get(), dataPasserProvider.get(), activityProvider.get(), clockProvider.get(), lifeCycleHandlerProvider.get(), exceptionReporterProvider.get(), analyticsSenderProvider.get());
    }

    /**
     * Returns the same object the constructor would, typed as Factory, with no extra behaviour.
     */
    public static Factory<ResultsPresenter> create(Provider<RoutesManager> routesManagerProvider, Provider<DataPasser> dataPasserProvider, Provider<Activity> activityProvider, Provider<Clock> clockProvider, Provider<LifeCycleHandler> lifeCycleHandlerProvider, Provider<ExceptionReporter> exceptionReporterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
        return new ResultsPresenter_Factory(routesManagerProvider, dataPasserProvider, activityProvider, clockProvider, lifeCycleHandlerProvider, exceptionReporterProvider, analyticsSenderProvider);
    }
}
