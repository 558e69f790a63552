/*
 * Fills every @Inject field of MainScreenActivity, including those declared in its parent activity
 * classes, from the Provider objects given to its constructor or to create. injectMembers first
 * fills the base-activity fields and then the navigation-drawer fields, using those classes'
 * static helpers. It then sets this activity's four fields directly, calling get once per field on
 * each call. The static inject methods set one field each, so a single dependency can be
 * re-supplied on its own.
 */
package io.dortatia.apt.core.mainScreen.view;

import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenter;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.navigationDrawer.view.ApiSwitcherDialog;
import io.dortatia.apt.core.navigationDrawer.view.NavigationDrawerActivity_MembersInjector;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * A final class with no mutable state beyond the providers, so one instance can inject any number
 * of activities.
 */
public final class MainScreenActivity_MembersInjector implements MembersInjector<MainScreenActivity> {
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider;
  private final Provider<ApiSwitcherDialog> apiSwitcherDialogProvider;
  private final Provider<MainScreenPresenter> mainScreenPresenterProvider;
  private final Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider;
  private final Provider<InputMethodManager> inputMethodManagerProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider is stored and
   * the failure appears only when injectMembers calls get on it.
   */
  public MainScreenActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<ApiSwitcherDialog> apiSwitcherDialogProvider,
      Provider<MainScreenPresenter> mainScreenPresenterProvider,
      Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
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
    assert mainScreenPresenterProvider != null;
    this.mainScreenPresenterProvider = mainScreenPresenterProvider;
    assert crowdSourcingPresenterProvider != null;
    this.crowdSourcingPresenterProvider = crowdSourcingPresenterProvider;
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  /**
   * Static factory that returns the same object as the constructor; callers use it to get the
   * MembersInjector interface type.
   */
  public static MembersInjector<MainScreenActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<ApiSwitcherDialog> apiSwitcherDialogProvider,
      Provider<MainScreenPresenter> mainScreenPresenterProvider,
      Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new MainScreenActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        navigationDrawerPresenterProvider,
        apiSwitcherDialogProvider,
        mainScreenPresenterProvider,
        crowdSourcingPresenterProvider,
        inputMethodManagerProvider,
        fragmentManagerProvider);
  }

  @Override
  public void injectMembers(MainScreenActivity instance) {
    // Fails at once with a clear message instead of a bare NullPointerException at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are filled before this class's own fields, so by the time the activity's
    // fields are set the inherited ones are already in place.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(
        instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(
        instance, locationSettingsManagerProvider);
    // dialogHelperProvider serves both the BaseActivity and the NavigationDrawerActivity
    // injection. Whether the two fields end up holding the same object depends on how that
    // provider scopes its instances.
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    NavigationDrawerActivity_MembersInjector.injectNavigationDrawerPresenter(
        instance, navigationDrawerPresenterProvider);
    NavigationDrawerActivity_MembersInjector.injectApiSwitcherDialog(
        instance, apiSwitcherDialogProvider);
    NavigationDrawerActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Direct field writes work because the @Inject fields have package access and this class is in
    // the same package.
    instance.mainScreenPresenter = mainScreenPresenterProvider.get();
    instance.crowdSourcingPresenter = crowdSourcingPresenterProvider.get();
    instance.inputMethodManager = inputMethodManagerProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  /**
   * Like the matching line in injectMembers; it calls get again, so an unscoped provider yields a
   * new instance.
   */
  public static void injectMainScreenPresenter(
      MainScreenActivity instance, Provider<MainScreenPresenter> mainScreenPresenterProvider) {
    instance.mainScreenPresenter = mainScreenPresenterProvider.get();
  }

  public static void injectCrowdSourcingPresenter(
      MainScreenActivity instance, Provider<CrowdSourcingPresenter> crowdSourcingPresenterProvider) {
    instance.crowdSourcingPresenter = crowdSourcingPresenterProvider.get();
  }

  public static void injectInputMethodManager(
      MainScreenActivity instance, Provider<InputMethodManager> inputMethodManagerProvider) {
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }

  public static void injectFragmentManager(
      MainScreenActivity instance, Provider<FragmentManager> fragmentManagerProvider) {
    instance.fragmentManager = fragmentManagerProvider.get();
  }
}
