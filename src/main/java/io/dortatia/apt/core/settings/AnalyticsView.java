/*
 * View side of the analytics setting: a stream of switch changes and a setter.
 */
package io.dortatia.apt.core.settings;

import rx.Observable;

public interface AnalyticsView {
    Observable<OnAnalyticsEvent> getAnalyticsSwitchObservable();
    void setAnalyticsSwitch(boolean value);

}
