/*
 * Keeps per-key integer counters in SharedPreferences so they survive app restarts. Callers raise
 * a key with increment, test it against a cap with isLimitReached, and clear it with reset. A key
 * that was never written reads as 0 in every method.
 */
package io.dortatia.apt.core.utils;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Shared preference based counter
 */
public class ActionCounter {

    public static final String CROWD_SOURCING_MAYBE_LATER = "crowdSourcingMaybeLater";
    public static final String CROWD_SOURCING_DISMISSED = "crowdSourcingDismissed";
    public static final String CROWD_SOURCING_ERROR = "crowdSourcingError";
    public static final String VIEW_PLANNER = "viewPlanner";
    public static final String FAB_TOOLTIP_KEY = "fab_tooltip";

    private SharedPreferences sharedPreferences;

    @Inject
    public ActionCounter(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isLimitReached(String key, int limit) {
        return sharedPreferences.getInt(key, 0) >= limit;
    }

    /**
     * This reads, adds one and writes back. apply() updates the in-memory preference value at once
     * and writes to disk later, so a getCount straight afterwards already sees the new value.
     */
    public void increment(String key) {
        int count = sharedPreferences.getInt(key, 0);
        count += 1;
        sharedPreferences.edit().putInt(key, count).apply();
    }

    public void reset(String key) {
        sharedPreferences.edit().putInt(key, 0).apply();
    }

    public int getCount(String key) {
        return sharedPreferences.getInt(key, 0);
    }
}
