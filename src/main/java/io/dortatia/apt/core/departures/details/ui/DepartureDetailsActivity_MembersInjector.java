/*
 * Fills the injected fields of a DepartureDetailsActivity from eleven providers held for the
 * injector's lifetime. injectMembers hands the first five providers to
 * BaseActivity_MembersInjector's static methods and assigns the other six straight to fields of
 * the activity, calling get() once per field each time it runs. Whether two injections share an
 * object therefore depends on how each provider is scoped, not on this class. The public static
 * injectX methods set a single field on their own, with no null check on the instance.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class DepartureDetailsActivity_MembersInjector implements MembersInjector<DepartureDetailsActivity> {
  /**
   * Providers are stored unresolved; nothing is created until injectMembers or one of the static
   * setters calls get().
   */
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DetailsPresenter> detailsPresenterProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  public DepartureDetailsActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DetailsPresenter> detailsPresenterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    // An assert runs only when assertions are enabled in the runtime; otherwise a null provider is
    // stored and the failure appears later as a NullPointerException when get() is called on it.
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
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert detailsPresenterProvider != null;
    this.detailsPresenterProvider = detailsPresenterProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; callers must pass the
   * providers in exactly this order, since several share no type that would catch a swap at
   * compile time.
   */
  public static MembersInjector<DepartureDetailsActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DetailsPresenter> detailsPresenterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider) {
    return new DepartureDetailsActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        fragmentManagerProvider,
        imageLoaderProvider,
        detailsPresenterProvider,
        lifeCycleHandlerProvider,
        exceptionReporterProvider,
        featureConfigurationProvider);
  }

  /**
   * Resolves every provider against one activity instance, so calling it twice on the same
   * activity replaces each field with whatever the providers return on the second call.
   */
  @Override
  public void injectMembers(DepartureDetailsActivity instance) {
    // Rejecting null up front means no provider is resolved for a call that could not store its
    // results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are resolved top to bottom, so the five handed to BaseActivity_MembersInjector are
    // resolved before the six fields set below.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(
        instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(
        instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // These six fields are package-visible on the activity, which lets this class, in the same
    // package, assign them without reflection or setters.
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.detailsPresenter = detailsPresenterProvider.get();
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
    instance.exceptionReporter = exceptionReporterProvider.get();
    instance.featureConfiguration = featureConfigurationProvider.get();
  }

  /**
   * Each static setter resolves one provider and writes one field; a null instance fails with a
   * NullPointerException on the write rather than the explicit check in injectMembers.
   */
  public static void injectFragmentManager(
      DepartureDetailsActivity instance, Provider<FragmentManager> fragmentManagerProvider) {
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  public static void injectImageLoader(
      DepartureDetailsActivity instance, Provider<ImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static void injectDetailsPresenter(
      DepartureDetailsActivity instance, Provider<DetailsPresenter> detailsPresenterProvider) {
    instance.detailsPresenter = detailsPresenterProvider.get();
  }

  public static void injectLifeCycleHandler(
      DepartureDetailsActivity instance, Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }

  public static void injectExceptionReporter(
      DepartureDetailsActivity instance, Provider<ExceptionReporter> exceptionReporterProvider) {
    instance.exceptionReporter = exceptionReporterProvider.get();
  }

  public static void injectFeatureConfiguration(
      DepartureDetailsActivity instance, Provider<FeatureConfiguration> featureConfigurationProvider) {
    instance.featureConfiguration = featureConfigurationProvider.get();
  }
}
