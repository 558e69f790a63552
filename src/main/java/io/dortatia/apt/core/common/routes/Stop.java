package io.dortatia.apt.core.common.routes;

import java.util.Date;

/**
 * A stop of a segment. Latitude 0 means the stop has no coordinate.
 */
public class Stop {

    private String name;
    private Date datetime;
    private Date actualDatetime;
    private double lat;
    private double lng;
    private StopProperties properties;

    public String getName() {
        return name;
    }

    /**
     * Scheduled time.
     */
    public Date getDatetime() {
        return datetime;
    }

    /**
     * Real-time estimate; differs from the scheduled time when the vehicle is early or late.
     */
    public Date getActualDatetime() {
        return actualDatetime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * May be null. When present, its platform must not be null.
     */
    public StopProperties getProperties() {
        return properties;
    }
}
