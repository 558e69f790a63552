/*
 * Creates a new ObjectPersister on each get, taking a Gson and a SharedPreferences from their
 * providers at that moment, so any sharing of those two depends on how the providers are scoped.
 * create is the static entry point a component uses to wire it, and both providers must be
 * non-null.
 */
package io.dortatia.apt.core.persistence;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectPersister_Factory implements Factory<ObjectPersister> {
  private final Provider<Gson> gsonProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ObjectPersister_Factory(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ObjectPersister get() {
    return new ObjectPersister(gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<ObjectPersister> create(
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ObjectPersister_Factory(gsonProvider, sharedPreferencesProvider);
  }
}
