/*
 * Supplies AutocompletePresenter instances to the Dagger graph by delegating to
 * FavoritesAutocompleteModule.providesAutocompletePresenter. It holds the module plus one Provider
 * for each of the six dependencies that method takes. Every get() call resolves all six providers
 * and passes the results to the module in a fixed order. A null result from the module is turned
 * into an exception instead of being handed to the caller.
 */
package io.dortatia.apt.core.favorites.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class FavoritesAutocompleteModule_ProvidesAutocompletePresenterFactory implements Factory<AutocompletePresenter> {
  /**
   * Module instance whose providesAutocompletePresenter method builds the presenter; get() calls
   * it on every request.
   */
  private final FavoritesAutocompleteModule module;

  private final Provider<AutocompleteInteractor> autocompleteInteractorProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  public FavoritesAutocompleteModule_ProvidesAutocompletePresenterFactory(
      FavoritesAutocompleteModule module,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert autocompleteInteractorProvider != null;
    this.autocompleteInteractorProvider = autocompleteInteractorProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert suggestionsHistoryManagerProvider != null;
    this.suggestionsHistoryManagerProvider = suggestionsHistoryManagerProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
  }

  /**
   * Each call asks every provider for a value, in the order of the module method's parameters, so
   * whether instances are shared depends on each provider's own scoping.
   * Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
   * module returns null.
   */
  @Override
  public AutocompletePresenter get() {    
    return Preconditions.checkNotNull(
        module.providesAutocompletePresenter(autocompleteInteractorProvider.get(), favoritesManagerProvider.get(), suggestionsHistoryManagerProvider.get(), lifeCycleHandlerProvider.get(), analyticsSenderProvider.get(), locationSettingsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut with the same parameters and checks as the constructor, returned as the
   * Factory interface type.
   */
  public static Factory<AutocompletePresenter> create(
      FavoritesAutocompleteModule module,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {  return new FavoritesAutocompleteModule_ProvidesAutocompletePresenterFactory(module, autocompleteInteractorProvider, favoritesManagerProvider, suggestionsHistoryManagerProvider, lifeCycleHandlerProvider, analyticsSenderProvider, locationSettingsManagerProvider);
  }
}
