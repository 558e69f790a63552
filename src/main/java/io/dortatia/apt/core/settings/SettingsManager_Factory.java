/*
 * Creates a new SettingsManager on each get() call from a SharedPreferences provider held for the
 * factory's lifetime.
 */
package io.dortatia.apt.core.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsManager_Factory implements Factory<SettingsManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManager get() {    
    return new SettingsManager(sharedPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<SettingsManager> create(Provider<SharedPreferences> sharedPreferencesProvider) {    
    return new SettingsManager_Factory(sharedPreferencesProvider);
  }
}
