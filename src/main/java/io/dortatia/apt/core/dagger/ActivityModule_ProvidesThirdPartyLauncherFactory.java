/*
 * A Dagger Factory for ExternalAppLauncher. On each get() it pulls a PackageManager and an
 * EventSender from its providers and passes them to ActivityModule.providesThirdPartyLauncher,
 * which pairs them with the module's activity. A null result is rejected with
 * NullPointerException.
 */
package io.dortatia.apt.core.dagger;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.events.EventSender;

import javax.inject.Provider;

public final class ActivityModule_ProvidesThirdPartyLauncherFactory implements Factory<ExternalAppLauncher> {
  private final ActivityModule module;
  private final Provider<PackageManager> packageManagerProvider;
  /**
   * Inside ActivityComponent this provider resolves to the per-activity EventSender, so launchers
   * share the activity's sender.
   */
  private final Provider<EventSender> eventSenderProvider;
  
  public ActivityModule_ProvidesThirdPartyLauncherFactory(
      ActivityModule module, 
      Provider<PackageManager> packageManagerProvider, 
      Provider<EventSender> eventSenderProvider) {  
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
    assert eventSenderProvider != null;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ExternalAppLauncher get() {  
    return Preconditions.checkNotNull(
        module.providesThirdPartyLauncher(packageManagerProvider.get(), eventSenderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalAppLauncher> create(
      ActivityModule module, 
      Provider<PackageManager> packageManagerProvider, 
      Provider<EventSender> eventSenderProvider) {  
    return new ActivityModule_ProvidesThirdPartyLauncherFactory(module, packageManagerProvider, eventSenderProvider);
  }
}
