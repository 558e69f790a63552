/*
 * One tracked fix for the journeys upload: callers set each field and its detections, and
 * DetectedActivitiesWrapper carries a list of these.
 */
package io.dortatia.apt.core.common.crowdsourcing;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One location fix with the activity detections made around it. Speed in m/s, bearing in degrees,
 * accuracy and altitude in metres.
 */
public class Waypoint {

    /**
     * Primitives, so a coordinate that is never set reads as 0 rather than as missing.
     */
    private double lat;
    private double lng;
    private double altitude;
    private float speed;
    private float bearing;
    private float accuracy;
    private Date timestamp;
    /**
     * Empty by default; setActivityDetection keeps the passed list itself rather than a copy.
     */
    private List<AllyActivityDetection> activityDetection = new ArrayList<>();

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setActivityDetection(List<AllyActivityDetection> activityDetection) {
        this.activityDetection = activityDetection;
    }
}
