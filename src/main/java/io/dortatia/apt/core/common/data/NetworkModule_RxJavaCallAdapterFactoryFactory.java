/*
 * Dagger factory that binds RxJavaCallAdapterFactory to NetworkModule: create() wraps the module,
 * and get() calls it each time, so nothing is cached between injections.
 */
package io.dortatia.apt.core.common.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Each get() asks the module for a new call adapter factory.
 */
public final class NetworkModule_RxJavaCallAdapterFactoryFactory
    implements Factory<RxJavaCallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_RxJavaCallAdapterFactoryFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    // checkNotNull turns a null from the module into an error with this message rather than
    // injecting a null.
    return Preconditions.checkNotNull(
        module.rxJavaCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJavaCallAdapterFactory> create(NetworkModule module) {
    return new NetworkModule_RxJavaCallAdapterFactoryFactory(module);
  }
}
