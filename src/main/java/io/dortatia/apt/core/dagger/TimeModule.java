/*
 * Binds one Clock per singleton component: a ClockImp driven by RxJava's shared computation
 * scheduler.
 */
package io.dortatia.apt.core.dagger;

import dagger.Provides;

import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.ClockImp;

import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@dagger.Module
public class TimeModule {

    @Provides
    @Singleton
    Clock provideClock() {
        return new ClockImp(Schedulers.computation());
    }
}
