/*
 * Immutable holder for what one public transport leg of a departure shows: start and end stops
 * with actual and scheduled times, platforms, line name and direction, stop count, duration, line
 * colour, intermediate stops, next departures, alerts and an icon URL. The constructor stores each
 * argument as given. PublicTransportSegmentView and RealTimeAlertDialogView read the
 * package-private fields directly, while the getters expose the same values elsewhere. Several int
 * fields hold ready-made Android View visibility values, so the model decides what is shown and
 * the views only apply it.
 */
package io.dortatia.apt.core.departures.details.ui;

import io.dortatia.apt.core.departures.details.models.AlertModel;

import java.util.List;

public class PublicTransportSegmentModel extends SegmentModel {

    final String startAddress;
    /**
     * Actual and scheduled times are display strings. PublicTransportSegmentView compares each
     * pair with equals on the actual time, so a differing pair such as "10:05" and "10:02" marks a
     * delay, and startTime and endTime must not be null.
     */
    final String startTime;
    final String scheduledStartTime;

    final String endAddress;
    final String endTime;
    final String scheduledEndTime;
    final String startPlatform;
    final String endPlatform;
    final String destinationLine;
    /**
     * Only compared against View.GONE, which hides both the direction text and the arrow icon; any
     * other value leaves them as the layout defines them.
     */
    final int arrowViewVisibility;
    final String destinationDescription;

    final String numberOfStops;
    final String duration;
    /**
     * Colour int used for the line name text, both line segments, the stops line, the expand
     * arrow, the highlight and the icon background tint, and also for the header in
     * RealTimeAlertDialogView.
     */
    final int color;
    /**
     * Both lists are iterated without null checks, so they must be non-null; an empty list just
     * adds no stops or buttons. A next departure's index in its list becomes its button's position
     * tag.
     */
    final List<StopModel> stops;
    final List<String> nextDepartures;
    /**
     * These three values go straight to setVisibility on the stops layout, the expand arrow and
     * the next-departures layout.
     */
    final int stopsVisibility;
    final int arrowVisibility;
    final int nextDeparturesVisibility;
    /**
     * Handed to the expand button's listener together with the intermediate stops view;
     * preStopsLineType goes to the line drawn above the stops.
     */
    final int stopsHeight;
    final int preStopsLineType;

    /**
     * Each alert's description becomes one row in RealTimeAlertDialogView; alertVisibility only
     * toggles the alert icon on the segment row.
     */
    final List<AlertModel> alerts;
    final String iconUrl;

    final int alertVisibility;

    /**
     * Stores the list references themselves rather than copies, so later changes the caller makes
     * to them show through the fields and getters.
     */
    public PublicTransportSegmentModel(String startAddress, String startTime, String scheduledStartTime,
                                       String endAddress, String endTime, String scheduledEndTime,
                                       String startPlatform, String endPlatform, String destinationLine,
                                       int arrowViewVisibility, String destinationDescription,
                                       String numberOfStops, String duration, int color,
                                       List<StopModel> stops, List<String> nextDepartures,
                                       int stopsVisibility, int arrowVisibility,
                                       int nextDeparturesVisibility, int stopsHeight, int preStopsLineType,
                                       List<AlertModel> alerts, String iconUrl, int alertVisibility) {
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.scheduledStartTime = scheduledStartTime;
        this.endAddress = endAddress;
        this.endTime = endTime;
        this.scheduledEndTime = scheduledEndTime;
        this.startPlatform = startPlatform;
        this.endPlatform = endPlatform;
        this.destinationLine = destinationLine;
        this.arrowViewVisibility = arrowViewVisibility;
        this.destinationDescription = destinationDescription;
        this.numberOfStops = numberOfStops;
        this.duration = duration;
        this.color = color;
        this.stops = stops;
        this.nextDepartures = nextDepartures;
        this.stopsVisibility = stopsVisibility;
        this.arrowVisibility = arrowVisibility;
        this.nextDeparturesVisibility = nextDeparturesVisibility;
        this.stopsHeight = stopsHeight;
        this.preStopsLineType = preStopsLineType;
        this.alerts = alerts;
        this.iconUrl = iconUrl;
        this.alertVisibility = alertVisibility;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getScheduledEndTime() {
        return scheduledEndTime;
    }

    public String getStartPlatform() {
        return startPlatform;
    }

    public String getEndPlatform() {
        return endPlatform;
    }

    public String getDestinationLine() {
        return destinationLine;
    }

    public int getArrowViewVisibility() {
        return arrowViewVisibility;
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public String getNumberOfStops() {
        return numberOfStops;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }

    public List<StopModel> getStops() {
        return stops;
    }

    public List<String> getNextDepartures() {
        return nextDepartures;
    }

    public int getStopsVisibility() {
        return stopsVisibility;
    }

    public int getArrowVisibility() {
        return arrowVisibility;
    }

    public int getNextDeparturesVisibility() {
        return nextDeparturesVisibility;
    }

    public int getStopsHeight() {
        return stopsHeight;
    }

    public int getPreStopsLineType() {
        return preStopsLineType;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAlertVisibility() {
        return alertVisibility;
    }
}
