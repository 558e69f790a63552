package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

/**
 * Calls ApplicationModule.providesDateFormat() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesDateFormatFactory implements Factory<DateFormat> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesDateFormatFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DateFormat get() {
        return Preconditions.checkNotNull(
                module.providesDateFormat(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DateFormat> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesDateFormatFactory(module);
    }
}
