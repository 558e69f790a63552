/*
 * Defines the app's time source: the current system time, a user-chosen time with its departure or
 * arrival type, and Rx streams that report changes to either.
 */
package io.dortatia.apt.core.time;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface Clock {
    /**
     * Time value meaning the user has chosen nothing, so "now" applies.
     */
    int NOT_SET = -1;

    long systemTimeMillis();

    long userSelectedTimeMillis();

    UserTime userSelectedTime();

    void setUserSelectedTime(UserTime selectedTime);

    Observable<UserTime> getUserClockUpdates();

    Observable<Long> getSystemClockUpdates(long initialDelay,
                                           long period, TimeUnit unit);
}
