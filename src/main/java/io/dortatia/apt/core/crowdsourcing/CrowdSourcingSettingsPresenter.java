/*
 * Drives the crowdsourcing switch on the settings screen. initialise stores the view and shows the
 * saved state, and it must run before switchOn or switchOff because both write to that view.
 * Switching on always saves the setting but starts ActivityDetectorService only when the
 * "crowdsourcing" feature flag is enabled. Switching off always sends the service its switch-off
 * intent. The Application context lets these startService calls outlive the screen.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Application;
import android.content.Context;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.settings.SettingsManager;

import javax.inject.Inject;

public class CrowdSourcingSettingsPresenter {

    private final FeatureConfig featureConfig;
    private final Context context;
    private final SettingsManager settingsManager;
    private final AnalyticsSender analyticsSender;
    /**
     * Not final. It is null until initialise sets it.
     */
    private CrowdSourcingSettingsView crowdSourcingSettingsView;

    @Inject
    public CrowdSourcingSettingsPresenter(FeatureConfig featureConfig,
            Application context,
            SettingsManager settingsManager,
            AnalyticsSender analyticsSender) {
        this.featureConfig = featureConfig;
        this.context = context;
        this.settingsManager = settingsManager;
        this.analyticsSender = analyticsSender;
    }

    public void initialise(CrowdSourcingSettingsView crowdSourcingSettingsView) {
        this.crowdSourcingSettingsView = crowdSourcingSettingsView;
        if (settingsManager.isOn("crowdSourcing")) {
            crowdSourcingSettingsView.displayCrowdSourcingOn();
        } else {
            crowdSourcingSettingsView.displayCrowdSourcingOff();
        }
    }

    /**
     * Both analytics events are sent before the state changes, and the preference is saved even
     * when the feature flag is off.
     */
    public void switchOn() {
        analyticsSender.sendMenuSettingsCrowdSourcingOnEvent();
        analyticsSender.sendCrowdSourcingSwitchedOnSettingsEvent();
        settingsManager.switchOn("crowdSourcing");
        if (featureConfig.isFeatureEnabled("crowdsourcing")) {
            context.startService(ActivityDetectorService.getSwitchOnIntent(context));
        }
        crowdSourcingSettingsView.displayCrowdSourcingOn();
    }

    public void switchOff() {
        analyticsSender.sendMenuSettingsCrowdSourcingOffEvent();
        analyticsSender.sendCrowdSourcingSwitchedOffSettingsEvent();
        settingsManager.switchOff("crowdSourcing");
        // Sent without checking the flag. The service stops detection and itself on this intent.
        context.startService(ActivityDetectorService.getSwitchOffIntent(context));
        crowdSourcingSettingsView.displayCrowdSourcingOff();
    }
}
