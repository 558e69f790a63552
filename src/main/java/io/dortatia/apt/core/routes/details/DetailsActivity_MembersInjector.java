/*
 * Fills the injected fields of DetailsActivity from Providers. The first five providers feed base
 * class fields through BaseActivity_MembersInjector; the other five are assigned straight to the
 * activity's package-private fields. Each injectMembers call asks every provider once, so whether
 * two activities share an instance depends on the provider's scoping. The static injectX helpers
 * set a single field each.
 */
package io.dortatia.apt.core.routes.details;

import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  /**
   * Providers are stored in constructor order; the first five serve the base class and the rest
   * serve DetailsActivity.
   */
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<DetailsPagerAdapter> detailsPagerAdapterProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DetailsPresenter> detailsPresenterProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  public DetailsActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<DetailsPagerAdapter> detailsPagerAdapterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DetailsPresenter> detailsPresenterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails when injectMembers calls get on it.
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
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert detailsPagerAdapterProvider != null;
    this.detailsPagerAdapterProvider = detailsPagerAdapterProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert detailsPresenterProvider != null;
    this.detailsPresenterProvider = detailsPresenterProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
  }

  /**
   * Same as the constructor; callers must pass the providers in this exact order, since several
   * share no type check beyond their generics.
   */
  public static MembersInjector<DetailsActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<DetailsPagerAdapter> detailsPagerAdapterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DetailsPresenter> detailsPresenterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    return new DetailsActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        dataPasserProvider,
        detailsPagerAdapterProvider,
        fragmentManagerProvider,
        detailsPresenterProvider,
        lifeCycleHandlerProvider);
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // A null target fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, then the subclass fields, each with a fresh get() call
    // on its provider.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // The direct assignment works only because DetailsActivity declares these fields
    // package-private in this same package.
    instance.dataPasser = dataPasserProvider.get();
    instance.detailsPagerAdapter = detailsPagerAdapterProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.detailsPresenter = detailsPresenterProvider.get();
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }

  /**
   * Each static helper calls get() again, so using it after injectMembers may replace the field
   * with another instance, depending on the provider.
   */
  public static void injectDataPasser(DetailsActivity instance, Provider<DataPasser> dataPasserProvider) {
    instance.dataPasser = dataPasserProvider.get();
  }

  public static void injectDetailsPagerAdapter(DetailsActivity instance, Provider<DetailsPagerAdapter> detailsPagerAdapterProvider) {
    instance.detailsPagerAdapter = detailsPagerAdapterProvider.get();
  }

  public static void injectFragmentManager(DetailsActivity instance, Provider<FragmentManager> fragmentManagerProvider) {
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  public static void injectDetailsPresenter(DetailsActivity instance, Provider<DetailsPresenter> detailsPresenterProvider) {
    instance.detailsPresenter = detailsPresenterProvider.get();
  }

  public static void injectLifeCycleHandler(DetailsActivity instance, Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }
}
