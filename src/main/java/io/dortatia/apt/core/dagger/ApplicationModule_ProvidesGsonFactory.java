package io.dortatia.apt.core.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls ApplicationModule.providesGson() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesGsonFactory implements Factory<Gson> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesGsonFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.providesGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesGsonFactory(module);
    }
}
