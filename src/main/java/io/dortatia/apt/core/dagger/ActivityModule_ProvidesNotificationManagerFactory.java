/*
 * A Dagger Factory for the unscoped NotificationManager binding. Each get() calls getSystemService
 * on the module's activity, and a null result becomes a NullPointerException.
 */
package io.dortatia.apt.core.dagger;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final ActivityModule module;
  
  public ActivityModule_ProvidesNotificationManagerFactory(ActivityModule module) {  
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {  
    return Preconditions.checkNotNull(
        module.providesNotificationManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(ActivityModule module) {  
    return new ActivityModule_ProvidesNotificationManagerFactory(module);
  }
}
