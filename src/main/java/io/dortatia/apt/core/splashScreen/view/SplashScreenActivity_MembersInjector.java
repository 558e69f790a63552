/*
 * Fills the injectable fields of a splash screen activity from six providers. Five fields
 * inherited from BaseActivity are set through that class's injector helpers, and the presenter
 * field is assigned here. An instance is built once through create, and injectMembers is then
 * called with each activity to fill. The providers are only stored at construction and are not
 * queried until injection, so each field gets whatever its provider returns at that moment.
 */
package io.dortatia.apt.core.splashScreen.view;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SplashScreenPresenter> splashScreenPresenterProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SplashScreenPresenter> splashScreenPresenterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and goes unnoticed until injection tries to use it.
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
    assert splashScreenPresenterProvider != null;
    this.splashScreenPresenterProvider = splashScreenPresenterProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SplashScreenPresenter> splashScreenPresenterProvider) {
    return new SplashScreenActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        splashScreenPresenterProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null activity is rejected up front with an explicit message instead of failing partway
    // through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first through the base class injector's static helpers, then
    // the subclass's own presenter field last.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(
        instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(
        instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Direct assignment works because the field is package-visible and this class shares the
    // activity's package.
    instance.splashScreenPresenter = splashScreenPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the inherited fields untouched; the provider is asked
   * once per call.
   */
  public static void injectSplashScreenPresenter(
      SplashScreenActivity instance,
      Provider<SplashScreenPresenter> splashScreenPresenterProvider) {
    instance.splashScreenPresenter = splashScreenPresenterProvider.get();
  }
}
