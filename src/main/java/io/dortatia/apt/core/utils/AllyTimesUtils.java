/*
 * Turns millisecond durations into localized strings from Android resources. toDaysHoursAndMinutes
 * picks the coarsest non-zero unit. The two public timer methods share getTimerString and differ
 * only in the template used for future times; getTimerString also falls back to leave-now and
 * past-time messages.
 */
package io.dortatia.apt.core.utils;

import android.content.res.Resources;

import io.dortatia.apt.core.R;

import java.util.concurrent.TimeUnit;

public class AllyTimesUtils {

    public static String toDaysHoursAndMinutes(final Resources resources, long time) {
        String result;

        // Hours and minutes are remainders within their larger unit. For example, 5,400,000 ms (90
        // minutes) gives 0 days, 1 hour and 30 minutes, so the hours_and_minutes string gets 1 and
        // 30.
        long timeInDays = TimeUnit.MILLISECONDS.toDays(time);
        long timeInHours = TimeUnit.MILLISECONDS.toHours(time) % 24;
        long timeInMinutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        // Once there is at least one whole day, hours and minutes are dropped, so 25 hours prints
        // as one day. Zero or sub-minute input reaches the mins branch with 0.
        if (timeInDays > 0) {
            if (timeInDays == 1) {
                result = resources.getString(R.string.day, timeInDays);
            } else {
                result = resources.getString(R.string.days, timeInDays);
            }
        } else if (timeInHours > 0) {
            if (timeInMinutes > 0) {
                result = resources.getString(R.string.hours_and_minutes, timeInHours, timeInMinutes);
            } else {
                result = resources.getString(R.string.hours, timeInHours);
            }
        } else {
            if (timeInMinutes == 1) {
                result = resources.getString(R.string.min, timeInMinutes);
            } else {
                result = resources.getString(R.string.mins, timeInMinutes);
            }
        }
        return result;
    }

    public static String getDepartureListTimerString(Resources resources, long timeDifference) {
        return getTimerString(resources, timeDifference, R.string.leave_in_min_two_lines);
    }

    public static String getDepartureDetailsTimerString(Resources resources, long timeDifference) {
        return getTimerString(resources, timeDifference, R.string.leave_in_min);
    }

    private static String getTimerString(Resources resources, long timeDifference, int leaveInResourceId) {
        String result;
        // toMinutes truncates toward zero. Anything from -59 s to +59 s counts as 0 and yields
        // leave_now, and -90 s becomes -1, the a_minute_ago case.
        long timeDifferenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);

        if (timeDifferenceInMinutes > 0) {
            String time = AllyTimesUtils.toDaysHoursAndMinutes(resources, timeDifference);
            result = resources.getString(leaveInResourceId, time);
        } else if (timeDifferenceInMinutes == 0) {
            result = resources.getString(R.string.leave_now);
        } else if (timeDifferenceInMinutes == -1) {
            result = resources.getString(R.string.a_minute_ago);
        } else {
            // Past times of two minutes or more are formatted from the absolute value. For
            // example, -150,000 ms becomes 2 mins inside the time_ago template.
            String time = AllyTimesUtils.toDaysHoursAndMinutes(resources, Math.abs(timeDifference));
            result = resources.getString(R.string.time_ago, time);
        }
        return result;
    }
}
