/*
 * Rx predicate that passes a list of recognition results only when exactly one of its first two
 * results lists IN_VEHICLE among its probable activities, meaning a change into or out of a
 * vehicle.
 */
package io.dortatia.apt.core.crowdsourcing;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;

import rx.functions.Func1;

class DifferentActivitiesFilter implements Func1<List<ActivityRecognitionResult>, Boolean> {
    @Override public Boolean call(List<ActivityRecognitionResult> activityRecognitionResults) {
        // Needs at least two results, since a shorter list throws IndexOutOfBoundsException;
        // elements after the second are ignored.
        ActivityRecognitionResult result = activityRecognitionResults.get(0);
        ActivityRecognitionResult result2 = activityRecognitionResults.get(1);
        return hasInVehicle(result) != hasInVehicle(result2);
    }

    private boolean hasInVehicle(ActivityRecognitionResult result) {
        for (DetectedActivity activity : result.getProbableActivities()) {
            if (activity.getType() == DetectedActivity.IN_VEHICLE) return true;
        }
        return false;
    }
}
