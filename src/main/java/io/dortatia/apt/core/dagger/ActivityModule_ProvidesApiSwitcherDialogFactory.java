/*
 * A Dagger Factory that turns ActivityModule.providesApiSwitcherDialog into a Provider. Since that
 * method is unscoped and calls new, each get() builds a fresh dialog bound to the module's
 * activity.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.navigationDrawer.view.ApiSwitcherDialog;

public final class ActivityModule_ProvidesApiSwitcherDialogFactory implements Factory<ApiSwitcherDialog> {
  private final ActivityModule module;
  
  public ActivityModule_ProvidesApiSwitcherDialogFactory(ActivityModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiSwitcherDialog get() {  
    return Preconditions.checkNotNull(
        module.providesApiSwitcherDialog(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiSwitcherDialog> create(ActivityModule module) {  
    return new ActivityModule_ProvidesApiSwitcherDialogFactory(module);
  }
}
