package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.contact.WorkingTimesHelper;

/**
 * Calls ApplicationModule.providesWorkingTimesHelper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesWorkingTimesHelperFactory
        implements Factory<WorkingTimesHelper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesWorkingTimesHelperFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public WorkingTimesHelper get() {
        return Preconditions.checkNotNull(
                module.providesWorkingTimesHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WorkingTimesHelper> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesWorkingTimesHelperFactory(module);
    }
}
