/*
 * Produces a GoogleAnalytics instance by handing the Application from its provider to the module's
 * providesGoogleAnalytics, and rejects a null return.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesGoogleAnalytics() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesGoogleAnalyticsFactory
        implements Factory<GoogleAnalytics> {
    private final ApplicationModule module;
    /**
     * The Application is read from this provider on each get(), just before the module call.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesGoogleAnalyticsFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // These are active only when assertions are enabled. With them off, a null module or
        // provider fails as a NullPointerException once get() runs.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GoogleAnalytics get() {
        // A null from providesGoogleAnalytics makes checkNotNull throw NullPointerException with
        // the message below instead of returning null.
        return Preconditions.checkNotNull(
                module.providesGoogleAnalytics(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleAnalytics> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesGoogleAnalyticsFactory(module, applicationProvider);
    }
}
