/*
 * Fills the injected fields of a NavigationDrawerActivity from seven providers. injectMembers
 * first lets BaseActivity_MembersInjector set the five base-class dependencies. It then sets the
 * presenter, API switcher dialog and dialog helper declared on the activity itself. The static
 * inject methods each set one of those three fields on its own, in the same style as the
 * BaseActivity helpers used here.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider;

  private final Provider<ApiSwitcherDialog> apiSwitcherDialogProvider;

  public NavigationDrawerActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<ApiSwitcherDialog> apiSwitcherDialogProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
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
    assert navigationDrawerPresenterProvider != null;
    this.navigationDrawerPresenterProvider = navigationDrawerPresenterProvider;
    assert apiSwitcherDialogProvider != null;
    this.apiSwitcherDialogProvider = apiSwitcherDialogProvider;
  }

  /**
   * Static shortcut for the constructor, returning the result typed as MembersInjector.
   */
  public static MembersInjector<NavigationDrawerActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<ApiSwitcherDialog> apiSwitcherDialogProvider) {
    return new NavigationDrawerActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        navigationDrawerPresenterProvider,
        apiSwitcherDialogProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // A null activity fails at once with an explicit NullPointerException, before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then the activity's own fields, all within this one
    // call.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(
        instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(
        instance, locationSettingsManagerProvider);
    // dialogHelperProvider is handed to the base-class helper here and queried again below for
    // this class's own dialogHelper field.
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    instance.navigationDrawerPresenter = navigationDrawerPresenterProvider.get();
    instance.apiSwitcherDialog = apiSwitcherDialogProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
  }

  /**
   * Sets only the presenter field from a single provider call and leaves every other member alone.
   */
  public static void injectNavigationDrawerPresenter(
      NavigationDrawerActivity instance,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider) {
    instance.navigationDrawerPresenter = navigationDrawerPresenterProvider.get();
  }

  public static void injectApiSwitcherDialog(
      NavigationDrawerActivity instance, Provider<ApiSwitcherDialog> apiSwitcherDialogProvider) {
    instance.apiSwitcherDialog = apiSwitcherDialogProvider.get();
  }

  public static void injectDialogHelper(
      NavigationDrawerActivity instance, Provider<DialogHelper> dialogHelperProvider) {
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
