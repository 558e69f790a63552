/*
 * Supplies ApiSwitcherDialog instances: each get builds a new dialog from the provided Context,
 * then runs the members injector on it and returns that dialog. The static create method is a
 * shortcut for the constructor.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApiSwitcherDialog_Factory implements Factory<ApiSwitcherDialog> {
  private final MembersInjector<ApiSwitcherDialog> apiSwitcherDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public ApiSwitcherDialog_Factory(
      MembersInjector<ApiSwitcherDialog> apiSwitcherDialogMembersInjector,
      Provider<Context> contextProvider) {
    assert apiSwitcherDialogMembersInjector != null;
    this.apiSwitcherDialogMembersInjector = apiSwitcherDialogMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiSwitcherDialog get() {
    // The dialog is fully built, layout and view lookups included, before member injection runs on
    // it.
    return MembersInjectors.injectMembers(
        apiSwitcherDialogMembersInjector, new ApiSwitcherDialog(contextProvider.get()));
  }

  public static Factory<ApiSwitcherDialog> create(
      MembersInjector<ApiSwitcherDialog> apiSwitcherDialogMembersInjector,
      Provider<Context> contextProvider) {
    return new ApiSwitcherDialog_Factory(apiSwitcherDialogMembersInjector, contextProvider);
  }
}
