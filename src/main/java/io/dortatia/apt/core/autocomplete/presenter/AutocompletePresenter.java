/*
 * Declares how an autocomplete screen's view talks to its presenter. View events arrive through
 * the void methods. Results go back out through four observables: chosen suggestions, permission
 * prompts, current-location updates and favorite keys to edit.
 */
package io.dortatia.apt.core.autocomplete.presenter;

import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import rx.Observable;

public interface AutocompletePresenter {

  void viewCreated();

  void autocompleteTextChanged(String typedText);

  void suggestionClicked(int position);

  void arrowClicked(int position);

  void clearImageClicked();

  void favoriteButtonActionHappened(FavoriteButtonActionEvent event);

  void viewDismissedWithoutSelectingAnySuggestion();

  /**
   * Emits each suggestion the user picks, for whoever listens to this screen.
   */
  Observable<SuggestionModel> getSuggestionModelObservable();

  Observable<Void> getPermissionSuggestionClickObservable();

  Observable<SuggestionModel> getCurrentLocationSuggestionObservable();

  Observable<FavoriteKey> getEditFavoriteKeyObservable();

  /**
   * Hands in a suggestion that was picked elsewhere, so the screen can restart around it.
   */
  void receiveSuggestionFromPlannerClickedEvent(SuggestionModel suggestionModel);

  void userScrolledList();
}
