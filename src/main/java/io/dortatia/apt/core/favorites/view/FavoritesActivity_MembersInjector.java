/*
 * Fills the injectable fields of a FavoritesActivity from eight providers that are captured once,
 * when the injector is built. Each injectMembers call hands the five base-activity providers to
 * BaseActivity_MembersInjector's static helpers and then assigns the three favorites-specific
 * fields directly. The providers are read again on every call, so a second injection of the same
 * or another activity gets whatever those providers return at that moment. The public static
 * inject* helpers each set one field, and they work without an injector instance.
 */
package io.dortatia.apt.core.favorites.view;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<LocationGetter> locationGetterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<FavoritesPresenter> favoritesPresenterProvider;

  /**
   * Java assert statements only run when assertions are enabled in the JVM. Otherwise a null
   * provider is stored silently and only fails with a NullPointerException when injectMembers
   * calls get() on it.
   */
  public FavoritesActivity_MembersInjector(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<FavoritesPresenter> favoritesPresenterProvider) {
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
    assert suggestionsAdapterProvider != null;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert favoritesPresenterProvider != null;
    this.favoritesPresenterProvider = favoritesPresenterProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the
   * MembersInjector interface, so callers never depend on this concrete class.
   */
  public static MembersInjector<FavoritesActivity> create(
      Provider<LocationGetter> locationGetterProvider,
      Provider<Tracker> trackerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<FavoritesPresenter> favoritesPresenterProvider) {
    return new FavoritesActivity_MembersInjector(
        locationGetterProvider,
        trackerProvider,
        servicesConfigurationProvider,
        locationSettingsManagerProvider,
        dialogHelperProvider,
        suggestionsAdapterProvider,
        lifeCycleHandlerProvider,
        favoritesPresenterProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // A null instance is rejected before any provider is read, so no provider's get() runs for a
    // call that would fail anyway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class dependencies go to BaseActivity_MembersInjector as providers rather than
    // resolved values. This keeps the base fields' assignment in that class, and it runs before
    // this activity's own three fields are set.
    BaseActivity_MembersInjector.injectLocationGetter(instance, locationGetterProvider);
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider);
    BaseActivity_MembersInjector.injectServicesConfiguration(instance, servicesConfigurationProvider);
    BaseActivity_MembersInjector.injectLocationSettingsManager(instance, locationSettingsManagerProvider);
    BaseActivity_MembersInjector.injectDialogHelper(instance, dialogHelperProvider);
    // Direct field assignment works only because this class shares FavoritesActivity's package.
    // The three fields must therefore stay non-private there.
    instance.suggestionsAdapter = suggestionsAdapterProvider.get();
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
    instance.favoritesPresenter = favoritesPresenterProvider.get();
  }

  /**
   * Each of these helpers calls get() exactly once per call and overwrites any value the field
   * already had.
   */
  public static void injectSuggestionsAdapter(
      FavoritesActivity instance,
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider) {
    instance.suggestionsAdapter = suggestionsAdapterProvider.get();
  }

  public static void injectLifeCycleHandler(
      FavoritesActivity instance,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }

  public static void injectFavoritesPresenter(
      FavoritesActivity instance,
      Provider<FavoritesPresenter> favoritesPresenterProvider) {
    instance.favoritesPresenter = favoritesPresenterProvider.get();
  }
}
