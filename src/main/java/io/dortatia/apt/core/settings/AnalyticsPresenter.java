/*
 * Contract for wiring an AnalyticsView's switch to the stored analytics preference.
 */
package io.dortatia.apt.core.settings;

public interface AnalyticsPresenter {
    void initialize(AnalyticsView analyticsView);
}
