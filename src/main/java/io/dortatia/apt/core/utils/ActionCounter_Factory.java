/*
 * Builds an ActionCounter for dependency injection. Each get() pulls the SharedPreferences from
 * its provider and returns a new counter.
 */
package io.dortatia.apt.core.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionCounter_Factory implements Factory<ActionCounter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActionCounter_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider shows up as
    // a NullPointerException in get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ActionCounter get() {
    return new ActionCounter(sharedPreferencesProvider.get());
  }

  public static Factory<ActionCounter> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActionCounter_Factory(sharedPreferencesProvider);
  }
}
