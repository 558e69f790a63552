/*
 * Static calendar helpers for comparing calendar days in the device's default time zone.
 */
package io.dortatia.apt.core.time;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private TimeUtils() {

    }

    public static int getDifferenceInDays(long from, long to) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(to);
        long dayTo = setToMidnight(calendar).getTimeInMillis();
        calendar.setTimeInMillis(from);
        long dayFrom = setToMidnight(calendar).getTimeInMillis();
        // Both times are moved to midnight first, so only the dates count: 23:30 on one day to
        // 00:10 on the next gives 1. Rounding absorbs 23- and 25-hour daylight-saving days, and
        // the result is negative when to is before from.
        return (int) Math.round((dayTo - dayFrom) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Mutates the given calendar and returns that same instance.
     */
    public static Calendar setToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
