/*
 * Dagger MembersInjector that fills the injectable fields of ContactActivity from six providers.
 * create and the constructor store the providers; injectMembers sets the BaseActivity fields first
 * through BaseActivity_MembersInjector and then the two fields ContactActivity declares itself.
 * The static inject methods set one field each, for callers that inject a single member.
 */
package io.dortatia.apt.core.contact.view;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.contact.presenter.ContactPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<ContactPresenter> contactPresenterProvider;

  public ContactActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ContactPresenter> contactPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later on get.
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
    assert contactPresenterProvider != null;
    this.contactPresenterProvider = contactPresenterProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ContactActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ContactPresenter> contactPresenterProvider) {
    return new ContactActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        contactPresenterProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    // Rejects null up front so the failure names its cause instead of surfacing inside a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first through the base injector's static methods, each taking one
    // value from its provider.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Each field gets its own get() call; whether instances are shared depends on the provider's
    // scope.
    instance.contactPresenter = contactPresenterProvider.get();
    // dialogHelperProvider feeds both the base-class field above and this class's own dialogHelper
    // field, with one get() call for each.
    instance.dialogHelper = dialogHelperProvider.get();
  }

  public static void injectContactPresenter(
      ContactActivity instance, Provider<ContactPresenter> contactPresenterProvider) {
    // The same assignment injectMembers makes, available for injecting this one field alone.
    instance.contactPresenter = contactPresenterProvider.get();
  }

  public static void injectDialogHelper(
      ContactActivity instance, Provider<DialogHelper> dialogHelperProvider) {
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
