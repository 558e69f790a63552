/*
 * Builds a DetailsPagerAdapter for Dagger. Each get() takes a FragmentManager from the provider,
 * constructs a new adapter and passes it through the members injector before returning it. The
 * constructor asserts that both dependencies are non-null, which only has an effect when
 * assertions are enabled.
 */
package io.dortatia.apt.core.routes.details;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailsPagerAdapter_Factory implements Factory<DetailsPagerAdapter> {
  private final MembersInjector<DetailsPagerAdapter> detailsPagerAdapterMembersInjector;
  private final Provider<FragmentManager> fragmentManagerProvider;

  public DetailsPagerAdapter_Factory(
      MembersInjector<DetailsPagerAdapter> detailsPagerAdapterMembersInjector,
      Provider<FragmentManager> fragmentManagerProvider) {
    assert detailsPagerAdapterMembersInjector != null;
    this.detailsPagerAdapterMembersInjector = detailsPagerAdapterMembersInjector;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public DetailsPagerAdapter get() {
    // A new adapter is made on every call; no instance is kept here.
    return MembersInjectors.injectMembers(
        detailsPagerAdapterMembersInjector, new DetailsPagerAdapter(fragmentManagerProvider.get()));
  }

  public static Factory<DetailsPagerAdapter> create(
      MembersInjector<DetailsPagerAdapter> detailsPagerAdapterMembersInjector,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new DetailsPagerAdapter_Factory(
        detailsPagerAdapterMembersInjector, fragmentManagerProvider);
  }
}
