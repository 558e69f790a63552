/*
 * Switches analytics by setting the GoogleAnalytics app-level opt-out flag, then reports the
 * change through AnalyticsSender.
 */
package io.dortatia.apt.core.settings;

import com.google.android.gms.analytics.GoogleAnalytics;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

public class AnalyticsControllerImp implements AnalyticsController {

    /**
     * Both collaborators come from the constructor and are not null-checked.
     */
    private final GoogleAnalytics googleAnalytics;
    private final AnalyticsSender analyticsSender;

    public AnalyticsControllerImp(GoogleAnalytics googleAnalytics, AnalyticsSender analyticsSender) {
        this.googleAnalytics = googleAnalytics;
        this.analyticsSender = analyticsSender;
    }

    @Override
    public void switchOnAnalytics() {
        // The opt-out is cleared before reporting, so the on event is sent with collection
        // enabled.
        googleAnalytics.setAppOptOut(false);
        analyticsSender.sendMenuSettingsGoogleAnalyticsOnEvent();
    }

    @Override
    public void switchOffAnalytics() {
        googleAnalytics.setAppOptOut(true);
        analyticsSender.sendMenuSettingsGoogleAnalyticsOffEvent();
    }
}
