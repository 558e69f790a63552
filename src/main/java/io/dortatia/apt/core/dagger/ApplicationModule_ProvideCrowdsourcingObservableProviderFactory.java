/*
 * Exposes ApplicationModule.provideCrowdsourcingObservableProvider through Dagger's Factory
 * interface. The factory holds the module and a Provider for each of its two inputs. Each get()
 * reads both Providers afresh, so the scoping of those bindings decides whether the location
 * provider and sender are shared. Because the module method is unscoped, each call also returns a
 * new CrowdSourcingObservableProvider.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.crowdsourcing.DetectedActivitiesSender;
import io.dortatia.apt.core.crowdsourcing.ObservableProvider;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class ApplicationModule_ProvideCrowdsourcingObservableProviderFactory
        implements Factory<ObservableProvider> {
    private final ApplicationModule module;
    private final Provider<ReactiveLocationProvider> reactiveLocationProvider;
    private final Provider<DetectedActivitiesSender> detectedActivitiesSenderProvider;

    public ApplicationModule_ProvideCrowdsourcingObservableProviderFactory(
            ApplicationModule module,
            Provider<ReactiveLocationProvider> reactiveLocationProvider,
            Provider<DetectedActivitiesSender> detectedActivitiesSenderProvider) {
        // These checks run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert reactiveLocationProvider != null;
        this.reactiveLocationProvider = reactiveLocationProvider;
        assert detectedActivitiesSenderProvider != null;
        this.detectedActivitiesSenderProvider = detectedActivitiesSenderProvider;
    }

    @Override
    public ObservableProvider get() {
        // The location provider is read before the sender, matching the module method's parameter
        // order. A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCrowdsourcingObservableProvider(
                        reactiveLocationProvider.get(), detectedActivitiesSenderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObservableProvider> create(
            ApplicationModule module,
            Provider<ReactiveLocationProvider> reactiveLocationProvider,
            Provider<DetectedActivitiesSender> detectedActivitiesSenderProvider) {
        return new ApplicationModule_ProvideCrowdsourcingObservableProviderFactory(
                module, reactiveLocationProvider, detectedActivitiesSenderProvider);
    }
}
