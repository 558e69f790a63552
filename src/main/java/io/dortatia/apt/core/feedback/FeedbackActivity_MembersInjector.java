/*
 * Fills a FeedbackActivity's injectable fields from seven providers passed in at construction.
 * injectMembers first hands the five base-activity providers to BaseActivity_MembersInjector's
 * helpers, then sets the input method manager and the presenter directly. The providers are
 * re-read on each call, so each injection gets whatever they return at that moment. The two static
 * inject* helpers set a single field each, without an injector instance.
 */
package io.dortatia.apt.core.feedback;

import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<FeedbackPresenter> feedbackPresenterProvider;

  /**
   * The non-null checks are Java asserts. With assertions disabled, a null provider is stored and
   * only fails when injectMembers calls its get().
   */
  public FeedbackActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<FeedbackPresenter> feedbackPresenterProvider) {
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
    assert feedbackPresenterProvider != null;
    this.feedbackPresenterProvider = feedbackPresenterProvider;
  }

  /**
   * DaggerFeedbackComponent builds its injector through this factory. The argument order must
   * match the constructor's order, which here is also the order of the fields.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<FeedbackPresenter> feedbackPresenterProvider) {
    return new FeedbackActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        inputMethodManagerProvider,
        feedbackPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The instance is checked before any provider is touched, so a null activity causes no
    // provider calls at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are handled first by BaseActivity_MembersInjector, which receives the
    // providers themselves.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // These assignments rely on both fields being package-visible in FeedbackActivity. Here get()
    // on the presenter provider reaches FeedbackModule.provideFeedbackPresenter through the
    // factory DaggerFeedbackComponent supplied.
    instance.inputMethodManager = inputMethodManagerProvider.get();
    instance.feedbackPresenter = feedbackPresenterProvider.get();
  }

  /**
   * Both helpers read their provider once and overwrite the field, whatever value it held before.
   */
  public static void injectInputMethodManager(
      FeedbackActivity instance,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }

  public static void injectFeedbackPresenter(
      FeedbackActivity instance,
      Provider<FeedbackPresenter> feedbackPresenterProvider) {
    instance.feedbackPresenter = feedbackPresenterProvider.get();
  }
}
