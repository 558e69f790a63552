/*
 * Fills the @Inject fields of a SettingsActivity from eight providers. injectMembers first sets
 * the five BaseActivity fields through that class's injector helpers. It then sets the three
 * fields declared in SettingsActivity itself. The static inject methods each set a single
 * SettingsActivity field from the provider passed to them. The provider order in the constructor
 * and in create must stay aligned with the fields they fill.
 */
package io.dortatia.apt.core.settings;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingSettingsPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * The first five providers serve fields inherited from BaseActivity; the last three serve
   * SettingsActivity's own fields.
   */
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CrowdSourcingSettingsPresenter> crowdSourcingSettingsPresenterProvider;

  private final Provider<AnalyticsPresenter> analyticsPresenterProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public SettingsActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CrowdSourcingSettingsPresenter> crowdSourcingSettingsPresenterProvider,
      Provider<AnalyticsPresenter> analyticsPresenterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    // These checks run only when assertions are enabled; with them disabled, a null provider
    // instead surfaces as a NullPointerException during injection.
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert servicesConfigurationProvider != null;
    this.servicesConfigurationProvider = servicesConfigurationProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert crowdSourcingSettingsPresenterProvider != null;
    this.crowdSourcingSettingsPresenterProvider = crowdSourcingSettingsPresenterProvider;
    assert analyticsPresenterProvider != null;
    this.analyticsPresenterProvider = analyticsPresenterProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  /**
   * Static equivalent of the constructor, returning the MembersInjector interface; arguments
   * follow the same order.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CrowdSourcingSettingsPresenter> crowdSourcingSettingsPresenterProvider,
      Provider<AnalyticsPresenter> analyticsPresenterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {    
    return new SettingsActivity_MembersInjector(locationGetterProvider, trackerProvider, servicesConfigurationProvider, locationSettingsManagerProvider, dialogHelperProvider, crowdSourcingSettingsPresenterProvider, analyticsPresenterProvider, featureConfigurationProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The explicit check gives a clear message instead of a failure inside the first helper call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first and are delegated to BaseActivity_MembersInjector, so that
    // injector's handling of them applies here too.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Each get() happens per injection, so two injected activities share a presenter only if the
    // provider returns the same object.
    instance.crowdSourcingSettingsPresenter = crowdSourcingSettingsPresenterProvider.get();
    instance.analyticsPresenter = analyticsPresenterProvider.get();
    instance.featureConfiguration = featureConfigurationProvider.get();
  }

  /**
   * Sets only this field and leaves the other injected fields untouched.
   */
  public static void injectCrowdSourcingSettingsPresenter(
      SettingsActivity instance,
      Provider<CrowdSourcingSettingsPresenter> crowdSourcingSettingsPresenterProvider) {
    instance.crowdSourcingSettingsPresenter = crowdSourcingSettingsPresenterProvider.get();
  }

  /**
   * Same single-field pattern, here for the analytics presenter that onCreate initializes.
   */
  public static void injectAnalyticsPresenter(
      SettingsActivity instance, Provider<AnalyticsPresenter> analyticsPresenterProvider) {
    instance.analyticsPresenter = analyticsPresenterProvider.get();
  }

  /**
   * Same pattern for the configuration read by hideDisabledFeatures.
   */
  public static void injectFeatureConfiguration(
      SettingsActivity instance, Provider<FeatureConfiguration> featureConfigurationProvider) {
    instance.featureConfiguration = featureConfigurationProvider.get();
  }
}
