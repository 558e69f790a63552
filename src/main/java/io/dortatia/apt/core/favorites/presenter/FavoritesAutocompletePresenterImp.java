/*
 * Autocomplete presenter for the favorites flow that reuses AutocompletePresenterImp, fixes its
 * scheduler to Schedulers.io() and overrides the favorite-suggestion hook with an empty body.
 */
package io.dortatia.apt.core.favorites.presenter;

import io.dortatia.apt.core.autocomplete.AutocompleteInteractor;
import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenterImp;
import io.dortatia.apt.core.autocomplete.view.AutocompleteView;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import rx.schedulers.Schedulers;

public class FavoritesAutocompletePresenterImp extends AutocompletePresenterImp {

  public FavoritesAutocompletePresenterImp(AutocompleteView autocompleteView, AutocompleteInteractor autocompleteInteractor,
      FavoritesManager favoritesManager, SuggestionsHistoryManager suggestionsHistoryManager, LifeCycleHandler lifeCycleHandler,
      AnalyticsSender analyticsSender, LocationSettingsManager locationSettingsManager) {
    // The superclass takes locationSettingsManager before analyticsSender, the reverse of this
    // constructor's order, so keep the two swapped when editing either signature.
    super(autocompleteView, autocompleteInteractor, favoritesManager, suggestionsHistoryManager, lifeCycleHandler, locationSettingsManager,
        analyticsSender, Schedulers.io());
  }

  /**
   * Empty body: any call from the base class to this hook adds nothing to the suggestion list
   * here.
   */
  @Override protected void addFavoriteSuggestionsToSuggestionModelList() {

  }

}
