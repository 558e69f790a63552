/*
 * Builds AutocompletePresenterImp instances for Dagger from eight providers, one per constructor
 * argument. The providers are held from construction on. Each get call pulls fresh values from
 * them and passes them to the presenter constructor in its declared parameter order. The static
 * create method just wraps the constructor so generated component code can obtain the factory.
 */
package io.dortatia.apt.core.autocomplete.presenter;

import dagger.internal.Factory;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.view.AutocompleteView;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Scheduler;

public final class AutocompletePresenterImp_Factory implements Factory<AutocompletePresenterImp> {
  /**
   * Each field holds the provider for the constructor argument of the same name. Providers are
   * only queried in get, not here.
   */
  private final Provider<AutocompleteView> autocompleteViewProvider;

  private final Provider<AutocompleteInteractor> autocompleteInteractorProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  /**
   * Stores the eight providers without calling them, so building the factory creates no
   * dependencies.
   */
  public AutocompletePresenterImp_Factory(
      Provider<AutocompleteView> autocompleteViewProvider,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later in get.
    assert autocompleteViewProvider != null;
    this.autocompleteViewProvider = autocompleteViewProvider;
    assert autocompleteInteractorProvider != null;
    this.autocompleteInteractorProvider = autocompleteInteractorProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert suggestionsHistoryManagerProvider != null;
    this.suggestionsHistoryManagerProvider = suggestionsHistoryManagerProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  /**
   * Calls every provider once per invocation. The arguments must follow the constructor order of
   * view, interactor, favorites, history, life cycle handler, location settings, analytics and
   * scheduler. Swapping two providers of unrelated types would not compile.
   */
  @Override
  public AutocompletePresenterImp get() {
    return new AutocompletePresenterImp(
        autocompleteViewProvider.get(),
        autocompleteInteractorProvider.get(),
        favoritesManagerProvider.get(),
        suggestionsHistoryManagerProvider.get(),
        lifeCycleHandlerProvider.get(),
        locationSettingsManagerProvider.get(),
        analyticsSenderProvider.get(),
        backgroundSchedulerProvider.get());
  }

  /**
   * Returns the factory typed as the Dagger Factory interface, with the providers passed through
   * in the same order as the constructor.
   */
  public static Factory<AutocompletePresenterImp> create(
      Provider<AutocompleteView> autocompleteViewProvider,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new AutocompletePresenterImp_Factory(
        autocompleteViewProvider,
        autocompleteInteractorProvider,
        favoritesManagerProvider,
        suggestionsHistoryManagerProvider,
        lifeCycleHandlerProvider,
        locationSettingsManagerProvider,
        analyticsSenderProvider,
        backgroundSchedulerProvider);
  }
}
