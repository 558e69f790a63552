/*
 * Immutable value that pairs a time in millis with whether it is a departure or an arrival time; a
 * time of Clock.NOT_SET stands for "now".
 */
package io.dortatia.apt.core.time;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserTime {

    private final long time;
    private final int type;

    public UserTime(long time, @Type int type) {
        this.time = time;
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    @Type
    public int getType() {
        return type;
    }

    public static final int DEPARTURE_TIME = 0;
    public static final int ARRIVAL_TIME = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserTime userTime = (UserTime) o;

        // Equality needs both the same millis and the same type, which is what lets the clock skip
        // storing an identical time again.
        if (time != userTime.time) return false;
        return type == userTime.type;

    }

    @Override
    public int hashCode() {
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + type;
        return result;
    }

    /**
     * Source-retained IntDef: lint limits the type argument to the two constants above, and
     * nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DEPARTURE_TIME, ARRIVAL_TIME})
    @interface Type {
    }
}
