package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.ExceptionReporter;

/**
 * Calls ApplicationModule.providesExceptionReporter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesExceptionReporterFactory
        implements Factory<ExceptionReporter> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesExceptionReporterFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ExceptionReporter get() {
        return Preconditions.checkNotNull(
                module.providesExceptionReporter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExceptionReporter> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesExceptionReporterFactory(module);
    }
}
