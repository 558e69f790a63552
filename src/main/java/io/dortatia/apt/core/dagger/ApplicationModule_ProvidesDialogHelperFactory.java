package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.DialogHelper;

/**
 * Calls ApplicationModule.providesDialogHelper() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesDialogHelperFactory implements Factory<DialogHelper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesDialogHelperFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DialogHelper get() {
        return Preconditions.checkNotNull(
                module.providesDialogHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DialogHelper> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesDialogHelperFactory(module);
    }
}
