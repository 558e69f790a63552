/*
 * Contract for the favorites list screen: the view is handed over once it is created, then
 * favorite button actions and suggestion clicks are forwarded.
 */
package io.dortatia.apt.core.favorites.presenter;

import io.dortatia.apt.core.favorites.model.FavoriteButtonActionEvent;
import io.dortatia.apt.core.favorites.view.FavoritesView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public interface FavoritesPresenter {
  void viewCreated(FavoritesView favoritesView);

  void favoritesButtonClicked(FavoriteButtonActionEvent event);

  void suggestionClicked(SuggestionModel suggestionModel);
}
