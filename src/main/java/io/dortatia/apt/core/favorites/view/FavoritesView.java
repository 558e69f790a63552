/*
 * Callbacks a favorites screen offers: opening the definition screen for one FavoriteKey, and
 * replacing the shown list of suggestions.
 */
package io.dortatia.apt.core.favorites.view;

import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.List;

public interface FavoritesView {

  void openDefineFavoriteActivity(FavoriteKey favoriteKey);

  void updateSuggestionsList(List<SuggestionModel> suggestionsList);

}
