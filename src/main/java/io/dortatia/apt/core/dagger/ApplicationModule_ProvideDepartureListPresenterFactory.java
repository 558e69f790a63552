/*
 * Builds a DepartureListPresenter from ten dependencies: get() pulls one value from each stored
 * provider, in constructor-parameter order, passes them all to
 * ApplicationModule.provideDepartureListPresenter and null-checks the result. The providers are
 * the only state; they are fixed at construction and read on every get(), so whether the presenter
 * shares a Clock, AllyApi or other collaborator with other objects depends on how those providers
 * are scoped.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.list.DepartureListPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideDepartureListPresenter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideDepartureListPresenterFactory
        implements Factory<DepartureListPresenter> {
    /**
     * Receives the call in get(); the module object itself is held, not a provider of it.
     */
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<AllyApi> allyApiProvider;
    private final Provider<LocationGetter> locationGetterProvider;
    private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
    private final Provider<FavoriteSaver> favoriteSaverProvider;
    /**
     * Its name says timeFormatter while its type is a plain DateFormat, so the module receives
     * whatever DateFormat the component binds for that type.
     */
    private final Provider<DateFormat> timeFormatterProvider;
    private final Provider<ExceptionReporter> exceptionReporterProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;
    private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

    /**
     * Stores each provider without calling it, so no dependency is built until the first get().
     */
    public ApplicationModule_ProvideDepartureListPresenterFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider,
            Provider<Clock> clockProvider,
            Provider<AllyApi> allyApiProvider,
            Provider<LocationGetter> locationGetterProvider,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<FavoriteSaver> favoriteSaverProvider,
            Provider<DateFormat> timeFormatterProvider,
            Provider<ExceptionReporter> exceptionReporterProvider,
            Provider<AnalyticsSender> analyticsSenderProvider,
            Provider<LocationSettingsManager> locationSettingsManagerProvider) {
        // Each assert guards one provider, but only when assertions are enabled; without them a
        // null provider is stored and fails, as a NullPointerException, only when get() reaches
        // it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert allyApiProvider != null;
        this.allyApiProvider = allyApiProvider;
        assert locationGetterProvider != null;
        this.locationGetterProvider = locationGetterProvider;
        assert lifeCycleHandlerProvider != null;
        this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
        assert favoriteSaverProvider != null;
        this.favoriteSaverProvider = favoriteSaverProvider;
        assert timeFormatterProvider != null;
        this.timeFormatterProvider = timeFormatterProvider;
        assert exceptionReporterProvider != null;
        this.exceptionReporterProvider = exceptionReporterProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
        assert locationSettingsManagerProvider != null;
        this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    }

    /**
     * A null presenter from the module throws NullPointerException with the message below, so
     * callers never receive null from this method.
     */
    @Override
    public DepartureListPresenter get() {
        // Java evaluates the arguments left to right, so the providers are asked in this order; if
        // one throws, the ones after it are not called and the module method is never reached.
        return Preconditions.checkNotNull(
                module.provideDepartureListPresenter(
                        applicationProvider.get(),
                        clockProvider.get(),
                        allyApiProvider.get(),
                        locationGetterProvider.get(),
                        lifeCycleHandlerProvider.get(),
                        favoriteSaverProvider.get(),
                        timeFormatterProvider.get(),
                        exceptionReporterProvider.get(),
                        analyticsSenderProvider.get(),
                        locationSettingsManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equal to the constructor, typed as Factory so callers need not name this
     * class; it passes the providers through in the same order.
     */
    public static Factory<DepartureListPresenter> create(
            ApplicationModule module,
            Provider<Application> applicationProvider,
            Provider<Clock> clockProvider,
            Provider<AllyApi> allyApiProvider,
            Provider<LocationGetter> locationGetterProvider,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<FavoriteSaver> favoriteSaverProvider,
            Provider<DateFormat> timeFormatterProvider,
            Provider<ExceptionReporter> exceptionReporterProvider,
            Provider<AnalyticsSender> analyticsSenderProvider,
            Provider<LocationSettingsManager> locationSettingsManagerProvider) {
        // No provider is resolved here either; building happens only in get().
        return new ApplicationModule_ProvideDepartureListPresenterFactory(
                module,
                applicationProvider,
                clockProvider,
                allyApiProvider,
                locationGetterProvider,
                lifeCycleHandlerProvider,
                favoriteSaverProvider,
                timeFormatterProvider,
                exceptionReporterProvider,
                analyticsSenderProvider,
                locationSettingsManagerProvider);
    }
}
