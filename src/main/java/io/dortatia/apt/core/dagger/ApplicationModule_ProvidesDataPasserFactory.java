/*
 * Produces a DataPasser by taking the current ObjectPersister from its provider, passing it to the
 * module's providesDataPasser method and refusing a null result.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.persistence.ObjectPersister;
import io.dortatia.apt.core.utils.DataPasser;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesDataPasser() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesDataPasserFactory implements Factory<DataPasser> {
    private final ApplicationModule module;
    /**
     * This provider is read once per get(), so each result is built from whatever persister it
     * returns at that moment.
     */
    private final Provider<ObjectPersister> objectPersisterProvider;

    public ApplicationModule_ProvidesDataPasserFactory(
            ApplicationModule module,
            Provider<ObjectPersister> objectPersisterProvider) {
        // These asserts are checked only when JVM assertions are enabled. With them off, a null
        // argument is stored and fails later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert objectPersisterProvider != null;
        this.objectPersisterProvider = objectPersisterProvider;
    }

    @Override
    public DataPasser get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // rather than returning it.
        return Preconditions.checkNotNull(
                module.providesDataPasser(objectPersisterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataPasser> create(
            ApplicationModule module,
            Provider<ObjectPersister> objectPersisterProvider) {
        return new ApplicationModule_ProvidesDataPasserFactory(module, objectPersisterProvider);
    }
}
