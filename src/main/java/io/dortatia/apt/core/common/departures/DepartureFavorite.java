/*
 * Holds one departure id, fixed at construction and exposed by no getter.
 */
package io.dortatia.apt.core.common.departures;

public class DepartureFavorite {

    private String departureId;

    public DepartureFavorite(String departureId) {
        this.departureId = departureId;
    }
}
