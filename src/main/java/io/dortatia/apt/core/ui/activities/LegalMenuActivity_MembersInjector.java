/*
 * Fills the seven injected fields of LegalMenuActivity: the five it inherits from BaseActivity
 * plus its own URL builder and analytics sender. Providers are passed once, through the
 * constructor or create, and are stored. injectMembers asks each one for a value and assigns it
 * directly to the package-private field. The two static helpers set only the subclass's own
 * fields, from a provider the caller supplies.
 */
package io.dortatia.apt.core.ui.activities;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Provider;

/**
 * Also covers the inherited fields, so one injectMembers call leaves the whole object filled.
 */
public final class LegalMenuActivity_MembersInjector implements MembersInjector<LegalMenuActivity> {
  /**
   * The first five providers match those of BaseActivity_MembersInjector in type and order.
   */
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  /**
   * These two supply the fields declared in LegalMenuActivity itself.
   */
  private final Provider<UrlBuilderHelper> urlBuilderHelperProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  /**
   * Parameter order must match create and the field list: the five base providers first, then the
   * URL builder, then the analytics sender.
   */
  public LegalMenuActivity_MembersInjector(Provider<LocationGetter> locationGetterProvider,
                                                                            Provider<Tracker> trackerProvider,
                                                                            Provider<ServicesConfiguration> servicesConfigurationProvider,
                                                                            Provider<LocationSettingsManager> locationSettingsManagerProvider,
                                                                            Provider<DialogHelper> dialogHelperProvider,
                                                                            Provider<UrlBuilderHelper> urlBuilderHelperProvider,
                                                                            Provider<AnalyticsSender> analyticsSenderProvider) {
    // When assertions are enabled at run time, these reject a null provider at construction.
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
    assert urlBuilderHelperProvider != null;
    this.urlBuilderHelperProvider = urlBuilderHelperProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  /**
   * Static factory that returns the injector through the MembersInjector interface, passing its
   * arguments through unchanged and in the same order.
   */
  public static MembersInjector<LegalMenuActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<UrlBuilderHelper> urlBuilderHelperProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {  
      return new LegalMenuActivity_MembersInjector(locationGetterProvider, trackerProvider, servicesConfigurationProvider, locationSettingsManagerProvider, dialogHelperProvider, urlBuilderHelperProvider, analyticsSenderProvider);
  }

  @Override
  public void injectMembers(LegalMenuActivity instance) {
    // Throws before any field is touched, so no provider is queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are written first, then the subclass fields, and every get() runs once per
    // call.
    instance.locationGetter = locationGetterProvider.get();
    instance.tracker = trackerProvider.get();
    instance.servicesConfiguration = servicesConfigurationProvider.get();
    instance.locationSettingsManager = locationSettingsManagerProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
    // The two subclass fields written last are the ones itemOnClick depends on.
    instance.urlBuilderHelper = urlBuilderHelperProvider.get();
    instance.analyticsSender = analyticsSenderProvider.get();
  }

  /**
   * Sets only urlBuilderHelper; no inherited field is touched.
   */
  public static void injectUrlBuilderHelper(
      LegalMenuActivity instance, Provider<UrlBuilderHelper> urlBuilderHelperProvider) {
    instance.urlBuilderHelper = urlBuilderHelperProvider.get();
  }

  /**
   * Sets only analyticsSender, for callers that fill fields one at a time.
   */
  public static void injectAnalyticsSender(
      LegalMenuActivity instance, Provider<AnalyticsSender> analyticsSenderProvider) {
    instance.analyticsSender = analyticsSenderProvider.get();
  }
}
