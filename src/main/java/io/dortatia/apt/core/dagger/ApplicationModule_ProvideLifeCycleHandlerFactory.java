package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

/**
 * Calls ApplicationModule.provideLifeCycleHandler() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideLifeCycleHandlerFactory
        implements Factory<LifeCycleHandler> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideLifeCycleHandlerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LifeCycleHandler get() {
        return Preconditions.checkNotNull(
                module.provideLifeCycleHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LifeCycleHandler> create(ApplicationModule module) {
        return new ApplicationModule_ProvideLifeCycleHandlerFactory(module);
    }
}
