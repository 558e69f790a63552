/*
 * Supplies an analytics Tracker to the dependency graph. Each get() collects five inputs, the
 * GoogleAnalytics instance, SharedPreferences, the Application, a UUIDRetriever and the
 * ServicesConfiguration, from their providers and passes them to the module's providesTracker,
 * which builds the Tracker from them. The providers are fixed at construction and never replaced.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.utils.UUIDRetriever;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesTracker() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesTrackerFactory implements Factory<Tracker> {
    private final ApplicationModule module;
    private final Provider<GoogleAnalytics> analyticsProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Application> appProvider;
    private final Provider<UUIDRetriever> uuidRetrieverProvider;
    private final Provider<ServicesConfiguration> servicesConfigurationProvider;

    public ApplicationModule_ProvidesTrackerFactory(
            ApplicationModule module,
            Provider<GoogleAnalytics> analyticsProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Application> appProvider,
            Provider<UUIDRetriever> uuidRetrieverProvider,
            Provider<ServicesConfiguration> servicesConfigurationProvider) {
        // Each assert guards one argument, but only when assertions are enabled; with them off, a
        // null provider is stored and first fails in get() when it is called.
        assert module != null;
        this.module = module;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert uuidRetrieverProvider != null;
        this.uuidRetrieverProvider = uuidRetrieverProvider;
        assert servicesConfigurationProvider != null;
        this.servicesConfigurationProvider = servicesConfigurationProvider;
    }

    @Override
    public Tracker get() {
        // The five providers are called in the order written, since Java evaluates arguments left
        // to right, and all five are called before providesTracker runs; if one throws, the later
        // ones are not called. A null Tracker is rejected by checkNotNull with a
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.providesTracker(
                        analyticsProvider.get(),
                        sharedPreferencesProvider.get(),
                        appProvider.get(),
                        uuidRetrieverProvider.get(),
                        servicesConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the module and five providers in the constructor's order; each provider has a distinct
     * type argument, so swapping two fails to compile.
     */
    public static Factory<Tracker> create(
            ApplicationModule module,
            Provider<GoogleAnalytics> analyticsProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Application> appProvider,
            Provider<UUIDRetriever> uuidRetrieverProvider,
            Provider<ServicesConfiguration> servicesConfigurationProvider) {
        return new ApplicationModule_ProvidesTrackerFactory(
                module,
                analyticsProvider,
                sharedPreferencesProvider,
                appProvider,
                uuidRetrieverProvider,
                servicesConfigurationProvider);
    }
}
