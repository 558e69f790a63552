/*
 * Dagger members injector that sets TimeViewFragment's clock field from its provider, reading the
 * provider on each injection.
 */
package io.dortatia.apt.core.time.view;

import dagger.MembersInjector;

import io.dortatia.apt.core.time.Clock;

import javax.inject.Provider;

public final class TimeViewFragment_MembersInjector implements MembersInjector<TimeViewFragment> {
    private final Provider<Clock> clockProvider;

    public TimeViewFragment_MembersInjector(Provider<Clock> clockProvider) {
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    public static MembersInjector<TimeViewFragment> create(Provider<Clock> clockProvider) {
        return new TimeViewFragment_MembersInjector(clockProvider);
    }

    @Override
    public void injectMembers(TimeViewFragment instance) {
        // A null instance is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.clock = clockProvider.get();
    }

    /**
     * Static form that sets the same field without an injector instance.
     */
    public static void injectClock(TimeViewFragment instance, Provider<Clock> clockProvider) {
        instance.clock = clockProvider.get();
    }
}
