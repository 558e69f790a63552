/*
 * Fills the five injected fields of BaseActivity from a set of providers, one provider per field.
 * The providers are handed in once, through the constructor or the static create factory, and are
 * kept for the injector's life. Each call to injectMembers then asks every provider for a value
 * and writes it straight into the package-private fields, which is why this class sits in the same
 * package as BaseActivity. The static inject methods set a single field from a provider the caller
 * supplies, without needing an injector instance.
 */
package io.dortatia.apt.core.ui.activities;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Provider;

/**
 * Implements the dagger MembersInjector contract for BaseActivity.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * The providers are final and never replaced, so one injector always draws from the same
   * sources.
   */
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;

  public BaseActivity_MembersInjector(Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled.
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
  }

  /**
   * Static factory with the same parameter order as the constructor; it only returns a new
   * injector typed as the interface.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider) {  
      return new BaseActivity_MembersInjector(locationGetterProvider, trackerProvider, servicesConfigurationProvider, locationSettingsManagerProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance is rejected before any provider is queried, so a failed call never runs a
    // provider's get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every injection; whether the same object comes back depends on
    // that provider's scope.
    instance.locationGetter = locationGetterProvider.get();
    instance.tracker = trackerProvider.get();
    instance.servicesConfiguration = servicesConfigurationProvider.get();
    instance.locationSettingsManager = locationSettingsManagerProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
  }

  /**
   * Sets only locationGetter and leaves the other fields as they are; the sibling methods below do
   * the same for their own field.
   */
  public static void injectLocationGetter(
      BaseActivity instance, Provider<LocationGetter> locationGetterProvider) {
    instance.locationGetter = locationGetterProvider.get();
  }

  public static void injectTracker(BaseActivity instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectServicesConfiguration(
      BaseActivity instance, Provider<ServicesConfiguration> servicesConfigurationProvider) {
    instance.servicesConfiguration = servicesConfigurationProvider.get();
  }

  public static void injectLocationSettingsManager(
      BaseActivity instance, Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    instance.locationSettingsManager = locationSettingsManagerProvider.get();
  }

  public static void injectDialogHelper(
      BaseActivity instance, Provider<DialogHelper> dialogHelperProvider) {
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
