/*
 * Fills the seven injected fields of WebViewActivity: the five inherited from BaseActivity plus
 * shared preferences and the app version text. Providers arrive once, through the constructor or
 * the create factory, and are kept. Each injectMembers call asks every provider for a value and
 * assigns it to the package-private field. The two static helpers write just one of the subclass's
 * fields, from a provider the caller supplies.
 */
package io.dortatia.apt.core.ui.activities;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Provider;

/**
 * Also covers the inherited fields, so a single injection fills the whole activity.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  /**
   * These are the same five base providers, in the same order, as in the other injectors of this
   * package.
   */
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  /**
   * Its value is read in onPageFinished for the analytics flag.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * A plain String provider; whatever it yields becomes the version placed into the about page.
   */
  private final Provider<String> appVersionProvider;

  /**
   * Parameter order follows the field order and must stay in line with create.
   */
  public WebViewActivity_MembersInjector(Provider<LocationGetter> locationGetterProvider,
                                                                          Provider<Tracker> trackerProvider,
                                                                          Provider<ServicesConfiguration> servicesConfigurationProvider,
                                                                          Provider<LocationSettingsManager> locationSettingsManagerProvider,
                                                                          Provider<DialogHelper> dialogHelperProvider,
                                                                          Provider<SharedPreferences> sharedPreferencesProvider,
                                                                          Provider<String> appVersionProvider) {
    // Each null check depends on assertions being enabled at run time.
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
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
  }

  /**
   * Thin factory that forwards its arguments, in order, to the constructor.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<String> appVersionProvider) {  
      return new WebViewActivity_MembersInjector(locationGetterProvider, trackerProvider, servicesConfigurationProvider, locationSettingsManagerProvider, dialogHelperProvider, sharedPreferencesProvider, appVersionProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is queried once per call, so the instance gets whatever each provider returns
    // at that moment.
    instance.locationGetter = locationGetterProvider.get();
    instance.tracker = trackerProvider.get();
    instance.servicesConfiguration = servicesConfigurationProvider.get();
    instance.locationSettingsManager = locationSettingsManagerProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
    // The two subclass fields are written last; webViewClient and HtmlLoadListener read them only
    // after onCreate's injection.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.appVersion = appVersionProvider.get();
  }

  /**
   * Sets sharedPreferences alone and leaves every other field untouched.
   */
  public static void injectSharedPreferences(
      WebViewActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Sets appVersion alone; the value must be non-null, since replaceVersionPlaceholder passes it
   * to String.replace, which rejects a null replacement.
   */
  public static void injectAppVersion(
      WebViewActivity instance, Provider<String> appVersionProvider) {
    instance.appVersion = appVersionProvider.get();
  }
}
