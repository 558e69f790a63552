/*
 * Mutable holder pairing a favorite slot (HOME or WORK) with an int action code that
 * FavoritesPresenterImp compares against FavoriteEditableButton's action constants.
 */
package io.dortatia.apt.core.favorites.model;

public class FavoriteButtonActionEvent {
  private int action;

  private FavoriteKey favoriteKey;

  public FavoriteKey getFavoriteKey() {
    return favoriteKey;
  }

  public void setFavoriteKey(FavoriteKey favoriteKey) {
    this.favoriteKey = favoriteKey;
  }

  public int getAction() {
    return action;
  }

  public void setAction(int action) {
    this.action = action;
  }
}
