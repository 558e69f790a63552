/*
 * Produces a PackageManager by handing the Application from its provider to the module's
 * providesPackageManager and refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesPackageManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesPackageManagerFactory
        implements Factory<PackageManager> {
    private final ApplicationModule module;
    /**
     * This provider is read on every get(), and its Application is the only value passed to the
     * module method.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesPackageManagerFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // These checks apply only when JVM assertions are enabled. Otherwise nulls are stored and
        // fail later as NullPointerException in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PackageManager get() {
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below rather than passing null on to callers.
        return Preconditions.checkNotNull(
                module.providesPackageManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PackageManager> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesPackageManagerFactory(module, applicationProvider);
    }
}
