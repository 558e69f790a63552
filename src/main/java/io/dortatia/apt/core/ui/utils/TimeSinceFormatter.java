/*
 * Turns a past timestamp in milliseconds into a localized relative phrase: just now, minutes or
 * hours ago, yesterday, or days ago.
 */
package io.dortatia.apt.core.ui.utils;

import android.content.Context;
import android.content.res.Resources;

import io.dortatia.apt.core.R;

public class TimeSinceFormatter {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    private Resources resources;

    public TimeSinceFormatter(Context context) {
        resources = context.getResources();
    }

    public String getTimeAgo(long time) {
        long now = System.currentTimeMillis();
        // Future or non-positive timestamps yield null, so callers must handle null.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return resources.getString(R.string.just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return resources.getString(R.string.a_minute_ago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            return resources.getString(R.string.minutes_ago, diff / MINUTE_MILLIS);
        } else if (diff / HOUR_MILLIS <= 1) {
            return resources.getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return resources.getString(R.string.hours_ago, diff / HOUR_MILLIS);
        } else if (diff < 48 * HOUR_MILLIS) {
            return resources.getString(R.string.yesterday);
        } else {
            // Counts whole days, truncated. For example, 72 hours gives 3.
            return resources.getString(R.string.days_ago, diff / DAY_MILLIS);
        }
    }
}
