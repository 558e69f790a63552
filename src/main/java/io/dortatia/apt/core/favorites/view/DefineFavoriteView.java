/*
 * Callbacks DefineFavoritePresenter uses to drive the define-favorite screen: confirmation dialog,
 * toolbar title and location permission dialog.
 */
package io.dortatia.apt.core.favorites.view;

import android.support.annotation.StringRes;

import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public interface DefineFavoriteView {
    void showSaveFavoriteDialog(SuggestionModel selectedSuggestion, FavoriteKey mode);
    void setToolbarTitle(@StringRes int titleId);
    void showCustomLocationPermissionDialog();
}
