/*
 * Produces a FeatureConfig from an AllyApi, a LocationGetter and SharedPreferences, each drawn
 * from its own provider whenever get() runs. They are handed to the module's
 * providesFeaturesConfig, and a null return is rejected. The factory keeps no result, only the
 * module and the three providers set in the constructor.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.location.LocationGetter;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesFeaturesConfig() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesFeaturesConfigFactory
        implements Factory<FeatureConfig> {
    private final ApplicationModule module;
    /**
     * This provider and the two below it are read in this order on each get(), matching the
     * parameters of providesFeaturesConfig.
     */
    private final Provider<AllyApi> allyApiProvider;
    private final Provider<LocationGetter> locationGetterProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public ApplicationModule_ProvidesFeaturesConfigFactory(
            ApplicationModule module,
            Provider<AllyApi> allyApiProvider,
            Provider<LocationGetter> locationGetterProvider,
            Provider<SharedPreferences> preferencesProvider) {
        // These asserts apply only when assertions are enabled. Otherwise nulls are stored
        // unchecked and fail later as NullPointerException in get().
        assert module != null;
        this.module = module;
        assert allyApiProvider != null;
        this.allyApiProvider = allyApiProvider;
        assert locationGetterProvider != null;
        this.locationGetterProvider = locationGetterProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FeatureConfig get() {
        // Left-to-right evaluation fetches the API, then the location getter, then the
        // preferences. A failure in one provider stops the remaining calls, including the module
        // method. A null FeatureConfig makes checkNotNull throw NullPointerException with the
        // message.
        return Preconditions.checkNotNull(
                module.providesFeaturesConfig(
                        allyApiProvider.get(),
                        locationGetterProvider.get(),
                        preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as the constructor with these four arguments, returned as
     * Factory<FeatureConfig>.
     */
    public static Factory<FeatureConfig> create(
            ApplicationModule module,
            Provider<AllyApi> allyApiProvider,
            Provider<LocationGetter> locationGetterProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new ApplicationModule_ProvidesFeaturesConfigFactory(
                module, allyApiProvider, locationGetterProvider, preferencesProvider);
    }
}
