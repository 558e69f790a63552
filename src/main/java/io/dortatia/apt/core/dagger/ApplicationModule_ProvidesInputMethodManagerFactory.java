/*
 * Produces an InputMethodManager by passing the Application from its provider to the module's
 * providesInputMethodManager and refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesInputMethodManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesInputMethodManagerFactory
        implements Factory<InputMethodManager> {
    private final ApplicationModule module;
    /**
     * This provider is queried on every get(), and its Application is the only input the module
     * method receives.
     */
    private final Provider<Application> applicationProvider;

    public ApplicationModule_ProvidesInputMethodManagerFactory(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        // These asserts take effect only with JVM assertions on. Otherwise nulls are stored and
        // fail later as NullPointerException in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public InputMethodManager get() {
        // If the module yields null, checkNotNull throws NullPointerException carrying this
        // message, so callers of get() never receive null.
        return Preconditions.checkNotNull(
                module.providesInputMethodManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InputMethodManager> create(
            ApplicationModule module,
            Provider<Application> applicationProvider) {
        return new ApplicationModule_ProvidesInputMethodManagerFactory(module, applicationProvider);
    }
}
