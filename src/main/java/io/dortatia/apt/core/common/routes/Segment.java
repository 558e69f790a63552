package io.dortatia.apt.core.common.routes;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of a route. The travel mode is one of the non-transit modes "walking", "cycling",
 * "driving", "change", "waiting", "setup", "parking" and "stationary", or else the mode of a
 * public transport vehicle (e.g. "bus", "subway").
 */
public class Segment {

    private String travelMode;
    private String color;
    private String iconUrl;
    private String name;
    private String shortName;
    private String description;
    private List<Stop> stops = new ArrayList<>();
    private List<Alert> alerts = new ArrayList<>();
    private int numberOfStops;
    private List<NextDeparture> nextDepartures = new ArrayList<>();
    private String polyline;
    /**
     * Milliseconds since the epoch.
     */
    private long startTime;
    private long endTime;
    /**
     * Milliseconds.
     */
    private long duration;

    /**
     * A segment ridden on a public transport vehicle: any travel mode that is not one of the
     * non-transit modes listed in the class comment.
     */
    public static boolean isPTSegment(Segment segment) {
        switch (segment.getTravelMode()) {
            case "walking":
            case "cycling":
            case "driving":
            case "change":
            case "waiting":
            case "setup":
            case "parking":
            case "stationary":
                return false;
            default:
                return true;
        }
    }

    /**
     * A segment shown as a chip in route overviews. Changes, waiting, and the setup and parking
     * steps of a sharing trip are left out.
     */
    public static boolean isDisplayableSegment(Segment segment) {
        switch (segment.getTravelMode()) {
            case "change":
            case "waiting":
            case "setup":
            case "parking":
                return false;
            default:
                return true;
        }
    }

    public String getTravelMode() {
        return travelMode;
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public Stop getFirstStop() {
        return stops.get(0);
    }

    public Stop getLastStop() {
        return stops.get(stops.size() - 1);
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public List<NextDeparture> getNextDepartures() {
        return nextDepartures;
    }

    /**
     * Encoded polyline; may be null or empty, then the stops' coordinates are used.
     */
    public String getPolyline() {
        return polyline;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }
}
