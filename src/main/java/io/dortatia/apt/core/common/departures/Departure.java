/*
 * Read-only holder for one departure: identity and display strings, walk and vehicle departure
 * times, coordinates, a details link, nested DepartureProperties and a Distance. Nothing in the
 * class assigns its fields, so they keep Java defaults unless they are set from outside it, such
 * as by reflection.
 */
package io.dortatia.apt.core.common.departures;

import java.util.Date;

public class Departure {

    private String id;
    private String type;
    private String provider;
    private String icon;
    private String color;
    private String locationName;
    /**
     * The two Date getters hand out the stored Date objects themselves, so a caller's setTime
     * changes this departure.
     */
    private Date walkDepartureTime;
    private Date vehicleDepartureTime;
    private double lat;
    private double lng;
    private String detailsLink;
    private DepartureProperties properties;
    private Distance distance;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public Date getWalkDepartureTime() {
        return walkDepartureTime;
    }

    public Date getVehicleDepartureTime() {
        return vehicleDepartureTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public Distance getDistance() {
        return distance;
    }

    public DepartureProperties getProperties() {
        return properties;
    }
}
