/*
 * Produces the Google API client by fetching Resources from its provider and calling
 * NetworkModule.providesGoogleApi on every get(); nothing is cached here.
 */
package io.dortatia.apt.core.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.google.GoogleApi;

import javax.inject.Provider;

public final class NetworkModule_ProvidesGoogleApiFactory implements Factory<GoogleApi> {
  private final NetworkModule module;

  private final Provider<Resources> resourcesProvider;

  public NetworkModule_ProvidesGoogleApiFactory(
      NetworkModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public GoogleApi get() {
    // Each call rereads the key string resource through the module. A null result throws
    // NullPointerException rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.providesGoogleApi(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApi> create(
      NetworkModule module, Provider<Resources> resourcesProvider) {
    return new NetworkModule_ProvidesGoogleApiFactory(module, resourcesProvider);
  }
}
