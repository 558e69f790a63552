/*
 * Fills SideMenuNavigationView's featureConfiguration field from a Provider, either through an
 * injector instance via injectMembers or through the static helper. A value is fetched from the
 * provider on every call, so whether views share one configuration depends on how that provider is
 * scoped.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import dagger.MembersInjector;

import io.dortatia.apt.core.config.FeatureConfiguration;

import javax.inject.Provider;

public final class SideMenuNavigationView_MembersInjector
    implements MembersInjector<SideMenuNavigationView> {
  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public SideMenuNavigationView_MembersInjector(
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public static MembersInjector<SideMenuNavigationView> create(
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    return new SideMenuNavigationView_MembersInjector(featureConfigurationProvider);
  }

  @Override
  public void injectMembers(SideMenuNavigationView instance) {
    // A null target is rejected with a descriptive NullPointerException instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.featureConfiguration = featureConfigurationProvider.get();
  }

  public static void injectFeatureConfiguration(
      SideMenuNavigationView instance, Provider<FeatureConfiguration> featureConfigurationProvider) {
    instance.featureConfiguration = featureConfigurationProvider.get();
  }
}
