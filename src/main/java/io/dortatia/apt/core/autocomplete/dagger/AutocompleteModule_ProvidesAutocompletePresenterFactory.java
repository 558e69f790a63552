/*
 * Builds an AutocompletePresenter on demand from six providers plus the module, which contributes
 * the view it was constructed with. Each get() reads every provider afresh and calls
 * AutocompleteModule.providesAutocompletePresenter, which constructs a new presenter. Two calls
 * therefore yield two presenters. The component creates this factory once and passes it to the
 * layout's members injector.
 */
package io.dortatia.apt.core.autocomplete.dagger;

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

public final class AutocompleteModule_ProvidesAutocompletePresenterFactory implements Factory<AutocompletePresenter> {
  private final AutocompleteModule module;
  /**
   * In the component this is the interactor factory, so each presenter get() also triggers a full
   * interactor build.
   */
  private final Provider<AutocompleteInteractor> autocompleteInteractorProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public AutocompleteModule_ProvidesAutocompletePresenterFactory(
      AutocompleteModule module,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {  
    // Asserts are skipped unless the JVM runs with assertions on. In that case a null here
    // surfaces only as a NullPointerException when get() dereferences it.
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
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override 
  public AutocompletePresenter get() {  
    // Arguments follow the module method's order. The scheduler is not among them because the
    // module supplies it itself. A null return throws NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providesAutocompletePresenter(autocompleteInteractorProvider.get(), favoritesManagerProvider.get(), suggestionsHistoryManagerProvider.get(), lifeCycleHandlerProvider.get(), locationSettingsManagerProvider.get(), analyticsSenderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutocompletePresenter> create(
      AutocompleteModule module,
      Provider<AutocompleteInteractor> autocompleteInteractorProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {  
    // This is the static entry point the component uses; it only forwards to the constructor.
    return new AutocompleteModule_ProvidesAutocompletePresenterFactory(module, autocompleteInteractorProvider, favoritesManagerProvider, suggestionsHistoryManagerProvider, lifeCycleHandlerProvider, locationSettingsManagerProvider, analyticsSenderProvider);
  }
}
