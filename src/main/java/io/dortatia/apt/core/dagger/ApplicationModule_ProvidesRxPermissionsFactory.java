/*
 * Supplies an RxPermissions to the dependency graph, made by the module's providesRxPermissions
 * from the Application that the provider yields on each get().
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesRxPermissions() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesRxPermissionsFactory
        implements Factory<RxPermissions> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesRxPermissionsFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // These asserts are active only when assertions are enabled at runtime; without them, null
        // arguments pass and fail later in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RxPermissions get() {
        // Throws NullPointerException with the message below if providesRxPermissions returns
        // null.
        return Preconditions.checkNotNull(
                module.providesRxPermissions(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience constructor call typed as Factory<RxPermissions>.
     */
    public static Factory<RxPermissions> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesRxPermissionsFactory(module, applicationProvider);
    }
}
