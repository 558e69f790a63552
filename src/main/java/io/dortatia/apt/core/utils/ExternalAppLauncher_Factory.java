/*
 * Wires an ExternalAppLauncher for dependency injection from three providers: PackageManager,
 * Context and EventSender. Each get() calls all three and returns a new launcher. create only
 * wraps the providers, so nothing is resolved until get() runs.
 */
package io.dortatia.apt.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import io.dortatia.apt.core.utils.events.EventSender;

import javax.inject.Provider;

public final class ExternalAppLauncher_Factory implements Factory<ExternalAppLauncher> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ExternalAppLauncher_Factory(
      Provider<PackageManager> packageManagerProvider,
      Provider<Context> contextProvider,
      Provider<EventSender> eventSenderProvider) {
    // These null checks take effect only when assertions are enabled. Otherwise a missing provider
    // shows up as a NullPointerException in get().
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventSenderProvider != null;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ExternalAppLauncher get() {
    // Argument order must match the ExternalAppLauncher constructor: package manager, then
    // context, then event sender.
    return new ExternalAppLauncher(
        packageManagerProvider.get(),
        contextProvider.get(),
        eventSenderProvider.get());
  }

  public static Factory<ExternalAppLauncher> create(
      Provider<PackageManager> packageManagerProvider,
      Provider<Context> contextProvider,
      Provider<EventSender> eventSenderProvider) {
    return new ExternalAppLauncher_Factory(
        packageManagerProvider,
        contextProvider,
        eventSenderProvider);
  }
}
