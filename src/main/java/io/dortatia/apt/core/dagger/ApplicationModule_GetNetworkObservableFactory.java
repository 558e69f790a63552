/*
 * Exposes ApplicationModule.getNetworkObservable through Dagger's Factory interface. Each get()
 * calls the module method and throws a NullPointerException with the given message if it returns
 * null. create() builds the same factory as the constructor.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Observable;

public final class ApplicationModule_GetNetworkObservableFactory
        implements Factory<Observable<Boolean>> {
    private final ApplicationModule module;

    public ApplicationModule_GetNetworkObservableFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return Preconditions.checkNotNull(
                module.getNetworkObservable(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Observable<Boolean>> create(ApplicationModule module) {
        return new ApplicationModule_GetNetworkObservableFactory(module);
    }
}
