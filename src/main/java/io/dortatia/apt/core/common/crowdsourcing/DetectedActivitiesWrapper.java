package io.dortatia.apt.core.common.crowdsourcing;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the tracked journeys POST: one batch of waypoints.
 */
public class DetectedActivitiesWrapper {

    private List<Waypoint> trackedWaypoints = new ArrayList<>();

    public void setTrackedWaypoints(List<Waypoint> trackedWaypoints) {
        this.trackedWaypoints = trackedWaypoints;
    }
}
