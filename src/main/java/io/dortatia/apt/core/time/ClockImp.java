/*
 * Keeps the user-selected time in memory and broadcasts each change through a subject, while ticks
 * of the system clock come from an interval running on the injected scheduler. setUserSelectedTime
 * stores a new value and emits it to subscribers only when it differs from the stored one. Readers
 * calling userSelectedTime get the stored value directly.
 */
package io.dortatia.apt.core.time;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

@Singleton
public class ClockImp implements Clock {

    /**
     * A publish subject replays nothing, so a new subscriber sees only times set after it
     * subscribes; callers that need the current value must read it separately.
     */
    private final PublishSubject<UserTime> clockSubject = PublishSubject.create();
    /**
     * Starts as a NOT_SET departure, meaning "now".
     */
    private UserTime userSelectedTime = new UserTime(NOT_SET, UserTime.DEPARTURE_TIME);

    private final Scheduler timingScheduler;

    public ClockImp(Scheduler timingScheduler) {
        this.timingScheduler = timingScheduler;
    }

    @Override
    public long systemTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long userSelectedTimeMillis() {
        return userSelectedTime.getTime();
    }

    @Override
    public UserTime userSelectedTime() {
        return userSelectedTime;
    }

    @Override
    public void setUserSelectedTime(UserTime selectedTime) {
        // An equal value (same millis and same type) is dropped, so subscribers are not told about
        // a change that did not happen.
        if (!userSelectedTime.equals(selectedTime)) {
            this.userSelectedTime = selectedTime;
            clockSubject.onNext(userSelectedTime);
        }
    }

    @Override
    public Observable<UserTime> getUserClockUpdates() {
        return clockSubject;
    }

    @Override
    public Observable<Long> getSystemClockUpdates(long initialDelay,
                                                  long period, TimeUnit unit) {
        // The interval's tick count is discarded; each tick, the first after initialDelay and then
        // one every period, is replaced with the current wall-clock millis.
        return Observable.interval(initialDelay, period, unit, timingScheduler)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return systemTimeMillis();
                    }
                });
    }
}
