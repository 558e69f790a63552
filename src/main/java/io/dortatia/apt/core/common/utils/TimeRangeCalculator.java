/*
 * Turns the span between two millisecond timestamps into whole minutes, rounded to the nearest
 * minute; a negative span gives 0.
 */
package io.dortatia.apt.core.common.utils;

public class TimeRangeCalculator {
    public static int getDifferenceInMinutes(long startTime, long endTime) {
        long millisecondsDifference = endTime - startTime;
        return millisecondsDifference < 0 ? 0 : round(millisecondsDifference/1000)/60;
    }

    private static int round(long num) {
        long secondsPastMinute = num % 60;
        // Seconds 0 to 30 past a minute round down and 31 to 59 round up: 150 s gives 120, then 2
        // minutes; 151 s gives 180, then 3.
        return secondsPastMinute < 31 ? (int) (num - secondsPastMinute) : (int) (num + 60 - secondsPastMinute);
    }

}
