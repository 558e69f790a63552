// Stand-in for Google Play services' ActivityRecognitionResult; see the class comment.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play services' ActivityRecognitionResult: the activities detected at one
 * time, with their confidences. Results travel as a Serializable extra (EXTRA_ACTIVITY_RESULT) of
 * a broadcast Intent, as detections reach an app on a device; ReactiveLocationProvider reads them
 * back with hasResult and extractResult.
 */
public class ActivityRecognitionResult implements Serializable {

    public static final String EXTRA_ACTIVITY_RESULT = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT";

    private final List<DetectedActivity> probableActivities;
    private final long time;

    /**
     * @param time wall-clock time of the detection, in milliseconds since the epoch
     */
    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time) {
        this.probableActivities = Collections.unmodifiableList(new ArrayList<>(probableActivities));
        this.time = time;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) instanceof ActivityRecognitionResult;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) : null;
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ActivityRecognitionResult{probableActivities=" + probableActivities + ", time=" + time + "}";
    }
}
