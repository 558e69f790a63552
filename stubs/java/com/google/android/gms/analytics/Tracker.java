// Stand-in for Google Play services' analytics Tracker; see the class comment.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' analytics Tracker. A hit is the map of measurement
 * parameters built by HitBuilders, merged over the parameters set on the tracker ("&tid" and
 * those given to set). Sent hits are logged under the tag "Tracker" and kept in memory, readable
 * with getSentHits(); while GoogleAnalytics.getAppOptOut() is true they are dropped.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private long sessionTimeoutSeconds = 30 * 60;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void setSessionTimeout(long seconds) {
        sessionTimeoutSeconds = seconds;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public synchronized void set(String key, String value) {
        params.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        if (analytics.getAppOptOut()) {
            Log.d(TAG, "Opted out, dropped hit " + hit);
            return;
        }
        Map<String, String> fullHit = new HashMap<>(params);
        fullHit.putAll(hit);
        sentHits.add(Collections.unmodifiableMap(fullHit));
        Log.d(TAG, "Hit " + fullHit);
    }

    /**
     * The hits sent so far, oldest first.
     */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }

    void activityStarted(Activity activity) {
        if (autoActivityTracking) {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            hit.put("&cd", activity.getClass().getCanonicalName());
            send(hit);
        }
    }
}
