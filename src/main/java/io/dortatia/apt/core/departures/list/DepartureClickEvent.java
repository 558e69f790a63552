/*
 * Carries the departure that was clicked together with whether favorites are enabled for it; it is
 * filled in through setters after construction.
 */
package io.dortatia.apt.core.departures.list;

import io.dortatia.apt.core.common.departures.Departure;

public class DepartureClickEvent {

    private Departure departure;
    private boolean isFavoriteEnabled;

    public DepartureClickEvent() {
    }

    public Departure getDeparture() {
        return departure;
    }

    public void setDeparture(Departure departure) {
        this.departure = departure;
    }

    public boolean isFavoriteEnabled() {
        return isFavoriteEnabled;
    }

    public void setFavoriteEnabled(boolean favoriteEnabled) {
        isFavoriteEnabled = favoriteEnabled;
    }
}
