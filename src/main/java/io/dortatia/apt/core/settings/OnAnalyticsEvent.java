/*
 * Immutable value carrying the analytics switch's new checked state to the presenter.
 */
package io.dortatia.apt.core.settings;

public class OnAnalyticsEvent {

    private final boolean isSwitchChecked;

    public OnAnalyticsEvent(boolean isSwitchChecked) {
        this.isSwitchChecked = isSwitchChecked;
    }

    public boolean isSwitchChecked() {
        return isSwitchChecked;
    }
}
