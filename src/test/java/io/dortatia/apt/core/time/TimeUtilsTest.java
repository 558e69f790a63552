/*
 * Checks that getDifferenceInDays counts calendar days, not 24-hour spans, across Berlin's spring
 * clock change.
 */
package io.dortatia.apt.core.time;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest {

    @Test
    public void aDayAcrossTheSpringClockChangeCountsAsOneDay() {
        TimeZone given = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Calendar calendar = Calendar.getInstance();
            // This night the clocks skip an hour, so noon to noon is only 23 hours.
            calendar.set(2027, Calendar.MARCH, 28, 12, 0);
            long sunday = calendar.getTimeInMillis();
            calendar.set(2027, Calendar.MARCH, 29, 12, 0);
            assertEquals(1, TimeUtils.getDifferenceInDays(sunday, calendar.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(given);
        }
    }
}
