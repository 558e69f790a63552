/*
 * Wraps NetworkModule's installation-id method as an injectable factory. Each get() pulls the
 * Application from its provider and calls the module again, and the factory keeps no instance of
 * its own.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.UUIDRetriever;

import javax.inject.Provider;

public final class NetworkModule_ProvideIdRetrieverFactory
    implements Factory<UUIDRetriever> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideIdRetrieverFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UUIDRetriever get() {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of injecting it.
    return Preconditions.checkNotNull(
        module.provideIdRetriever(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UUIDRetriever> create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideIdRetrieverFactory(module, applicationProvider);
  }
}
