/*
 * Drives the screen for choosing one favorite address. viewCreated reads from the launching Intent
 * which slot (HOME or WORK) is being defined and sets the matching toolbar title. Later clicks
 * either open dialogs on the view or store the chosen suggestion under that slot through
 * FavoritesManager.
 */
package io.dortatia.apt.core.favorites.presenter;

import android.content.Intent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.favorites.view.DefineFavoriteView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public class DefineFavoritePresenterImp implements DefineFavoritePresenter {

  private static final String MODE_EXTRA = "modeExtra";

  private final FavoritesManager favoritesManager;
  /**
   * Null until viewCreated runs, so that call must come before any click handler that passes mode
   * on.
   */
  private FavoriteKey mode;

  private DefineFavoriteView defineFavoriteView;

  public DefineFavoritePresenterImp(FavoritesManager favoritesManager) {
    this.favoritesManager = favoritesManager;
  }

  @Override public void setDefineFavoriteView(DefineFavoriteView defineFavoriteView) {
    this.defineFavoriteView = defineFavoriteView;
  }

  /**
   * Disabled suggestions are ignored; only enabled ones open the save dialog.
   */
  @Override public void suggestionClicked(SuggestionModel suggestionModel) {
    if (suggestionModel.isEnabled()) {
      defineFavoriteView.showSaveFavoriteDialog(suggestionModel, mode);
    }
  }

  @Override public void permissionSuggestionClicked() {
    defineFavoriteView.showCustomLocationPermissionDialog();
  }

  @Override public void saveButtonClicked(SuggestionModel suggestionModel) {
    favoritesManager.setFavorite(mode, suggestionModel);
  }

  @Override public void viewCreated(Intent intent) {
    // A missing extra leaves mode null, and switching on a null enum throws NullPointerException.
    mode = (FavoriteKey) intent.getSerializableExtra(MODE_EXTRA);
    switch (mode) {
      case HOME:
        defineFavoriteView.setToolbarTitle(R.string.home_address);
        break;
      case WORK:
        defineFavoriteView.setToolbarTitle(R.string.work_address);
        break;
    }
  }
}
