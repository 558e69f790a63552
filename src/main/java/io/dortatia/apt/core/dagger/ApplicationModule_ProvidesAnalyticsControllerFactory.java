/*
 * Supplies an AnalyticsController from a GoogleAnalytics instance and an AnalyticsSender: get()
 * resolves both providers, GoogleAnalytics first, passes them to
 * ApplicationModule.providesAnalyticsController and throws NullPointerException if the module
 * returns null.
 */
package io.dortatia.apt.core.dagger;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.settings.AnalyticsController;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesAnalyticsController() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesAnalyticsControllerFactory
        implements Factory<AnalyticsController> {
    private final ApplicationModule module;
    /**
     * Read on every get(), so each controller receives whichever GoogleAnalytics instance this
     * provider yields at that call.
     */
    private final Provider<GoogleAnalytics> googleAnalyticsProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    public ApplicationModule_ProvidesAnalyticsControllerFactory(
            ApplicationModule module,
            Provider<GoogleAnalytics> googleAnalyticsProvider,
            Provider<AnalyticsSender> analyticsSenderProvider) {
        // Asserts apply only with assertions enabled; a null provider otherwise fails on the first
        // get().
        assert module != null;
        this.module = module;
        assert googleAnalyticsProvider != null;
        this.googleAnalyticsProvider = googleAnalyticsProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    @Override
    public AnalyticsController get() {
        // Arguments are resolved left to right, so a failure in the GoogleAnalytics provider skips
        // the sender provider and the module call.
        return Preconditions.checkNotNull(
                module.providesAnalyticsController(
                        googleAnalyticsProvider.get(),
                        analyticsSenderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returned as the Factory interface.
     */
    public static Factory<AnalyticsController> create(
            ApplicationModule module,
            Provider<GoogleAnalytics> googleAnalyticsProvider,
            Provider<AnalyticsSender> analyticsSenderProvider) {
        return new ApplicationModule_ProvidesAnalyticsControllerFactory(
                module, googleAnalyticsProvider, analyticsSenderProvider);
    }
}
