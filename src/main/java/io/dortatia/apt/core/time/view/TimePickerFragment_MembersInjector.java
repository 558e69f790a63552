/*
 * Dagger members injector that fills TimePickerFragment's package-visible clock and
 * analyticsSender fields from their providers. injectMembers reads each provider again on every
 * call, so the bindings' scopes decide whether instances are shared.
 */
package io.dortatia.apt.core.time.view;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.time.Clock;

import javax.inject.Provider;

public final class TimePickerFragment_MembersInjector implements MembersInjector<TimePickerFragment> {
    private final Provider<Clock> clockProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    public TimePickerFragment_MembersInjector(Provider<Clock> clockProvider,
                                              Provider<AnalyticsSender> analyticsSenderProvider) {
        // These checks run only when assertions are enabled.
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    public static MembersInjector<TimePickerFragment> create(
            Provider<Clock> clockProvider, Provider<AnalyticsSender> analyticsSenderProvider) {
        return new TimePickerFragment_MembersInjector(clockProvider, analyticsSenderProvider);
    }

    @Override
    public void injectMembers(TimePickerFragment instance) {
        // A null instance fails at once with a NullPointerException, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.clock = clockProvider.get();
        instance.analyticsSender = analyticsSenderProvider.get();
    }

    /**
     * Static form that sets only the clock field, without an injector instance.
     */
    public static void injectClock(
            TimePickerFragment instance, Provider<Clock> clockProvider) {
        instance.clock = clockProvider.get();
    }

    public static void injectAnalyticsSender(
            TimePickerFragment instance, Provider<AnalyticsSender> analyticsSenderProvider) {
        instance.analyticsSender = analyticsSenderProvider.get();
    }
}
