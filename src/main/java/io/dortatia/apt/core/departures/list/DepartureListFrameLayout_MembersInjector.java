/*
 * Fills the two injected fields of DepartureListFrameLayout from Dagger providers. injectMembers
 * sets both fields from provider get calls, while the static helpers each set a single field from
 * a given provider.
 */
package io.dortatia.apt.core.departures.list;

import dagger.MembersInjector;

import io.dortatia.apt.core.config.FeatureConfiguration;

import javax.inject.Provider;

public final class DepartureListFrameLayout_MembersInjector implements MembersInjector<DepartureListFrameLayout> {
  private final Provider<DepartureListPresenter> departureListPresenterProvider;
  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public DepartureListFrameLayout_MembersInjector(
      Provider<DepartureListPresenter> departureListPresenterProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at its get call.
    assert departureListPresenterProvider != null;
    this.departureListPresenterProvider = departureListPresenterProvider;  
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  public static MembersInjector<DepartureListFrameLayout> create(
      Provider<DepartureListPresenter> departureListPresenterProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
      return new DepartureListFrameLayout_MembersInjector(departureListPresenterProvider, featureConfigurationProvider);
  }

  @Override
  public void injectMembers(DepartureListFrameLayout instance) {  
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.departureListPresenter = departureListPresenterProvider.get();
    instance.featureConfiguration = featureConfigurationProvider.get();
  }

  /**
   * Unlike injectMembers, this and the next helper do no null check on the instance.
   */
  public static void injectDepartureListPresenter(DepartureListFrameLayout instance, Provider<DepartureListPresenter> departureListPresenterProvider) {
    instance.departureListPresenter = departureListPresenterProvider.get();
  }

  public static void injectFeatureConfiguration(DepartureListFrameLayout instance, Provider<FeatureConfiguration> featureConfigurationProvider) {
    instance.featureConfiguration = featureConfigurationProvider.get();
  }
}
