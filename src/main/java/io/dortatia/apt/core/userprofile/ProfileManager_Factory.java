/*
 * Dagger factory for ProfileManager: it keeps one Provider per constructor argument, and each
 * get() pulls fresh values from them and builds a new instance.
 */
package io.dortatia.apt.core.userprofile;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.favorites.FavoritesManager;

import javax.inject.Provider;

import rx.Scheduler;

public final class ProfileManager_Factory implements Factory<ProfileManager> {
  private final Provider<FavoritesManager> localFavoritesManagerProvider;
  private final Provider<AllyApi> allyApiProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Scheduler> backgroundSchedulerProvider;

  public ProfileManager_Factory(
      Provider<FavoritesManager> localFavoritesManagerProvider,
      Provider<AllyApi> allyApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    // These null checks run only when Java assertions are enabled, which the JVM leaves off unless
    // asked.
    assert localFavoritesManagerProvider != null;
    this.localFavoritesManagerProvider = localFavoritesManagerProvider;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public ProfileManager get() {
    // Arguments follow the ProfileManager constructor order: favorites manager, API, preferences,
    // then background scheduler.
    return new ProfileManager(
        localFavoritesManagerProvider.get(),
        allyApiProvider.get(),
        sharedPreferencesProvider.get(),
        backgroundSchedulerProvider.get()
    );
  }

  /**
   * Static entry point returning the same factory the constructor builds, typed as
   * Factory<ProfileManager>.
   */
  public static Factory<ProfileManager> create(
      Provider<FavoritesManager> localFavoritesManagerProvider,
      Provider<AllyApi> allyApiProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new ProfileManager_Factory(
        localFavoritesManagerProvider,
        allyApiProvider,
        sharedPreferencesProvider,
        backgroundSchedulerProvider);
  }
}
