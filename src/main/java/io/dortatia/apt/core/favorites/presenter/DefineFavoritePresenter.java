/*
 * Contract for the define-favorite screen: attach the view, pass the launching Intent, then
 * forward clicks on suggestions, the permission item and the save button.
 */
package io.dortatia.apt.core.favorites.presenter;

import android.content.Intent;

import io.dortatia.apt.core.favorites.view.DefineFavoriteView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public interface DefineFavoritePresenter {
  void setDefineFavoriteView(DefineFavoriteView defineFavoriteView);

  void viewCreated(Intent intent);

  void suggestionClicked(SuggestionModel suggestionModel);

  void permissionSuggestionClicked();

  void saveButtonClicked(SuggestionModel suggestionModel);
}
