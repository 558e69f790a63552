/*
 * Contract for turning app-wide analytics collection on or off.
 */
package io.dortatia.apt.core.settings;

public interface AnalyticsController {
    void switchOffAnalytics();
    void switchOnAnalytics();
}
