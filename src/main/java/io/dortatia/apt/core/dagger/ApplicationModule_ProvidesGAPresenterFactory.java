/*
 * Produces an AnalyticsPresenter through the module method providesGAPresenter. That method
 * receives a LifeCycleHandler, SharedPreferences and an AnalyticsController, each pulled from its
 * own provider on every get(). A null presenter is rejected. The module and providers are stored
 * once and are final, so each call reuses the same providers but asks them for values anew.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.settings.AnalyticsController;
import io.dortatia.apt.core.settings.AnalyticsPresenter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesGAPresenter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesGAPresenterFactory
        implements Factory<AnalyticsPresenter> {
    private final ApplicationModule module;
    /**
     * This and the next two providers are read on each get() in the order providesGAPresenter
     * takes them.
     */
    private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AnalyticsController> analyticsControllerProvider;

    public ApplicationModule_ProvidesGAPresenterFactory(
            ApplicationModule module,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AnalyticsController> analyticsControllerProvider) {
        // Enforced only under enabled JVM assertions. With assertions off, a null argument is
        // accepted here and surfaces as a NullPointerException when get() runs.
        assert module != null;
        this.module = module;
        assert lifeCycleHandlerProvider != null;
        this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert analyticsControllerProvider != null;
        this.analyticsControllerProvider = analyticsControllerProvider;
    }

    @Override
    public AnalyticsPresenter get() {
        // Arguments are evaluated left to right: lifecycle handler, then shared preferences, then
        // analytics controller. If a provider throws, later providers and the module method are
        // skipped. A null return causes checkNotNull to throw NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.providesGAPresenter(
                        lifeCycleHandlerProvider.get(),
                        sharedPreferencesProvider.get(),
                        analyticsControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static alternative to the constructor that returns the same object typed as
     * Factory<AnalyticsPresenter>.
     */
    public static Factory<AnalyticsPresenter> create(
            ApplicationModule module,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AnalyticsController> analyticsControllerProvider) {
        return new ApplicationModule_ProvidesGAPresenterFactory(
                module,
                lifeCycleHandlerProvider,
                sharedPreferencesProvider,
                analyticsControllerProvider);
    }
}
