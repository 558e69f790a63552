/*
 * Dagger MembersInjector that fills the @Inject fields of a DefineFavoriteActivity from eight
 * providers. injectMembers first delegates five fields to BaseActivity_MembersInjector's static
 * helpers and then assigns this class's own three fields directly, calling Provider.get once per
 * field for each injection. The static inject methods set a single field each and can be called
 * apart from injectMembers.
 */
package io.dortatia.apt.core.favorites.view;

import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

/**
 * Injects the @Inject fields of the superclass first, then those of this class.
 */
public final class DefineFavoriteActivity_MembersInjector implements MembersInjector<DefineFavoriteActivity> {
  /**
   * The first five providers serve fields declared on BaseActivity; the last three serve
   * DefineFavoriteActivity's own fields.
   */
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<InputMethodManager> inputMethodManagerProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<DefineFavoritePresenter> defineFavoritePresenterProvider;

  /**
   * Stores the providers as given, without calling them; values are fetched only when
   * injectMembers runs.
   */
  public DefineFavoriteActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<DefineFavoritePresenter> defineFavoritePresenterProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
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
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;  
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;  
    assert defineFavoritePresenterProvider != null;
    this.defineFavoritePresenterProvider = defineFavoritePresenterProvider;
  }

  /**
   * Static factory taking the same eight providers, in the same order, as the constructor.
   */
  public static MembersInjector<DefineFavoriteActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<DefineFavoritePresenter> defineFavoritePresenterProvider) {  
      return new DefineFavoriteActivity_MembersInjector(
      locationGetterProvider,
      trackerProvider,
      servicesConfigurationProvider,
      locationSettingsManagerProvider,
      dialogHelperProvider,
      inputMethodManagerProvider,
      lifeCycleHandlerProvider,
      defineFavoritePresenterProvider);
  }

  @Override
  public void injectMembers(DefineFavoriteActivity instance) {
    // A null instance fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, in the order the providers are declared, so BaseActivity's state
    // is filled before the subclass fields.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Each get call may return a new or a shared instance depending on the binding's scope; this
    // class only assigns whatever it returns.
    instance.inputMethodManager = inputMethodManagerProvider.get();
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
    instance.defineFavoritePresenter = defineFavoritePresenterProvider.get();
  }

  /**
   * Sets just inputMethodManager; the other fields are left as they were.
   */
  public static void injectInputMethodManager(DefineFavoriteActivity instance,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }

  public static void injectLifeCycleHandler(DefineFavoriteActivity instance,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }

  public static void injectDefineFavoritePresenter(DefineFavoriteActivity instance,
      Provider<DefineFavoritePresenter> defineFavoritePresenterProvider) {
    instance.defineFavoritePresenter = defineFavoritePresenterProvider.get();
  }
}
