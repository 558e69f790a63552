/*
 * Write-only record of one recognition result: callers fill it through the setters, and Waypoint
 * keeps a list of these.
 */
package io.dortatia.apt.core.common.crowdsourcing;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One activity recognition result: its time and the probable activities.
 */
public class AllyActivityDetection {

    private Date timestamp;
    /**
     * Empty by default; setDetectedActivities stores the given list itself, null included.
     */
    private List<AllyDetectedActivity> detectedActivities = new ArrayList<>();

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setDetectedActivities(List<AllyDetectedActivity> detectedActivities) {
        this.detectedActivities = detectedActivities;
    }
}
