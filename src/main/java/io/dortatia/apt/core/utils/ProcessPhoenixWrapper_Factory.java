/*
 * Creates a ProcessPhoenixWrapper for dependency injection, reading the Context from its provider
 * on each get(). Every call returns a new wrapper.
 */
package io.dortatia.apt.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessPhoenixWrapper_Factory implements Factory<ProcessPhoenixWrapper> {
  private final Provider<Context> contextProvider;

  public ProcessPhoenixWrapper_Factory(
      Provider<Context> contextProvider) {
    // This check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProcessPhoenixWrapper get() {
    return new ProcessPhoenixWrapper(contextProvider.get());
  }

  public static Factory<ProcessPhoenixWrapper> create(
      Provider<Context> contextProvider) {
    return new ProcessPhoenixWrapper_Factory(contextProvider);
  }
}
