/*
 * Contract for checking, adding and removing a departure's favorite mark by id.
 */
package io.dortatia.apt.core.departures;

public interface FavoriteSaver {
    boolean isFavored(String departureId);

    void favorite(String departureId);

    void unFavorite(String departureId);
}
