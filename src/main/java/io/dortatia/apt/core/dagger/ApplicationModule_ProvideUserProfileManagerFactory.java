/*
 * Supplies a ProfileManager built from three collaborators: the AllyApi, a FavoritesManager and
 * SharedPreferences. get() resolves them in that order, passes them to
 * ApplicationModule.provideUserProfileManager and turns a null result into a NullPointerException.
 * The stored providers are fixed at construction and are its only state.
 */
package io.dortatia.apt.core.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.userprofile.ProfileManager;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideUserProfileManager() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvideUserProfileManagerFactory
        implements Factory<ProfileManager> {
    private final ApplicationModule module;
    private final Provider<AllyApi> allyApiProvider;
    /**
     * Whatever binding the component has for FavoritesManager is what reaches the module here,
     * whatever the field name suggests.
     */
    private final Provider<FavoritesManager> localFavoritesManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public ApplicationModule_ProvideUserProfileManagerFactory(
            ApplicationModule module,
            Provider<AllyApi> allyApiProvider,
            Provider<FavoritesManager> localFavoritesManagerProvider,
            Provider<SharedPreferences> preferencesProvider) {
        // Null checks run only with assertions enabled; otherwise a null provider fails on the
        // first get().
        assert module != null;
        this.module = module;
        assert allyApiProvider != null;
        this.allyApiProvider = allyApiProvider;
        assert localFavoritesManagerProvider != null;
        this.localFavoritesManagerProvider = localFavoritesManagerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ProfileManager get() {
        // If the AllyApi provider throws, the other two are not asked and the module method is not
        // called, since arguments are evaluated left to right.
        return Preconditions.checkNotNull(
                module.provideUserProfileManager(
                        allyApiProvider.get(),
                        localFavoritesManagerProvider.get(),
                        preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileManager> create(
            ApplicationModule module,
            Provider<AllyApi> allyApiProvider,
            Provider<FavoritesManager> localFavoritesManagerProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new ApplicationModule_ProvideUserProfileManagerFactory(
                module, allyApiProvider, localFavoritesManagerProvider, preferencesProvider);
    }
}
