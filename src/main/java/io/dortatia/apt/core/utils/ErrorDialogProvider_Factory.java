/*
 * Constructs an ErrorDialogProvider for dependency injection from a Context provider and an
 * AnalyticsSender provider. Both providers are called on every get(), so each result is a new
 * object. The static create method only wraps the two providers.
 */
package io.dortatia.apt.core.utils;

import android.content.Context;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

import javax.inject.Provider;

public final class ErrorDialogProvider_Factory implements Factory<ErrorDialogProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public ErrorDialogProvider_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    // These asserts run only when Java assertions are enabled. When they are disabled, a null
    // provider is stored and the failure surfaces later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public ErrorDialogProvider get() {
    return new ErrorDialogProvider(contextProvider.get(), analyticsSenderProvider.get());
  }

  public static Factory<ErrorDialogProvider> create(
      Provider<Context> contextProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new ErrorDialogProvider_Factory(
        contextProvider,
        analyticsSenderProvider);
  }
}
