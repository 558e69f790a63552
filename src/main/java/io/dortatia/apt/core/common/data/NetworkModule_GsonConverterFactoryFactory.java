/*
 * Dagger factory that adapts NetworkModule.gsonConverterFactory to a Factory: create() wraps one
 * module, and each get() delegates to it.
 */
package io.dortatia.apt.core.common.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each get() builds a new converter, with its own Gson, through the module.
 */
public final class NetworkModule_GsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_GsonConverterFactoryFactory(NetworkModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // A null from the module throws with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.gsonConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(NetworkModule module) {
    return new NetworkModule_GsonConverterFactoryFactory(module);
  }
}
