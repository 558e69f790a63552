/*
 * Supplies the app version string: each get() first asks the Application provider, then hands that
 * Application to the module and returns the module's answer, which must be non-null.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideAppversion() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideAppversionFactory implements Factory<String> {
    private final ApplicationModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvideAppversionFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // The asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, with a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public String get() {
        // A null result from the module throws NullPointerException with the message below rather
        // than reaching the injection site.
        return Preconditions.checkNotNull(
                module.provideAppversion(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvideAppversionFactory(module, applicationProvider);
    }
}
