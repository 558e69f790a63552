/*
 * Produces a LocationManager by passing the Application from its provider to the module's
 * providesLocationManager, and rejects a null return.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesLocationManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesLocationManagerFactory
        implements Factory<LocationManager> {
    private final ApplicationModule module;
    /**
     * This provider is read on every get(), and its Application is the only argument the module
     * method receives.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesLocationManagerFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // These checks run only when JVM assertions are on. Otherwise a null here turns into a
        // NullPointerException in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationManager get() {
        // A null LocationManager from the module makes checkNotNull throw NullPointerException
        // with the message below, so get() never returns null.
        return Preconditions.checkNotNull(
                module.providesLocationManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationManager> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesLocationManagerFactory(module, applicationProvider);
    }
}
