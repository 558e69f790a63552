/*
 * Contract for storing, reading and clearing one favorite suggestion per key, and for announcing
 * which key changed so observers can refresh.
 */
package io.dortatia.apt.core.favorites;

import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import rx.Observable;

public interface FavoritesManager {

    SuggestionModel getFavorite(FavoriteKey key);

    void setFavorite(FavoriteKey key, SuggestionModel suggestionModel);

    void clearFavorite(FavoriteKey key);

    boolean isFavoriteSet(FavoriteKey key);

    Observable<FavoriteKey> getFavoriteChangeObservable();
}
