/*
 * A Dagger Factory that returns the module activity's LayoutInflater system service. It throws
 * NullPointerException if getSystemService yields null.
 */
package io.dortatia.apt.core.dagger;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;
  
  public ActivityModule_ProvidesLayoutInflaterFactory(ActivityModule module) {  
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LayoutInflater get() {  
    return Preconditions.checkNotNull(
        module.providesLayoutInflater(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ActivityModule module) {  
    return new ActivityModule_ProvidesLayoutInflaterFactory(module);
  }
}
