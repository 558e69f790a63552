/*
 * Produces an IntentHelper by fetching a PackageManager from its provider and handing it to the
 * module's providesIntentHelper, which must not return null.
 */
package io.dortatia.apt.core.dagger;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.IntentHelper;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesIntentHelper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesIntentHelperFactory implements Factory<IntentHelper> {
    private final ApplicationModule module;
    /**
     * Read afresh on each get(), so every IntentHelper receives the PackageManager this provider
     * returns at that call.
     */
    private final Provider<PackageManager> packageManagerProvider;

    public ApplicationModule_ProvidesIntentHelperFactory(
            ApplicationModule module,
            Provider<PackageManager> packageManagerProvider) {
        // These checks are enforced only under enabled assertions. Without them, a null here shows
        // up as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert packageManagerProvider != null;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public IntentHelper get() {
        // A provider exception stops the call before providesIntentHelper runs. A null helper
        // triggers NullPointerException with the message.
        return Preconditions.checkNotNull(
                module.providesIntentHelper(packageManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntentHelper> create(
            ApplicationModule module,
            Provider<PackageManager> packageManagerProvider) {
        return new ApplicationModule_ProvidesIntentHelperFactory(module, packageManagerProvider);
    }
}
