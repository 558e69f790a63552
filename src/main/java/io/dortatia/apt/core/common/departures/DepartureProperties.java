/*
 * Extends RouteProperties with departure-specific fields: stop, trip, travel mode, line,
 * destination, station and the alerts attached to the departure.
 */
package io.dortatia.apt.core.common.departures;

import io.dortatia.apt.core.common.routes.Alert;
import io.dortatia.apt.core.common.routes.RouteProperties;

import java.util.ArrayList;
import java.util.List;

public class DepartureProperties extends RouteProperties {

    private String stopId;
    private String tripId;
    private String travelMode;
    private String line;
    private String destination;
    private String station;
    /**
     * Starts as an empty list, so getAlerts returns a list instead of null unless something
     * replaces it; the getter returns this live list.
     */
    private List<Alert> alerts = new ArrayList<>();

    public String getStopId() {
        return stopId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public String getLine() {
        return line;
    }

    public String getDestination() {
        return destination;
    }

    public String getStation() {
        return station;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }
}
