/*
 * Decides when to show the crowdsourcing prompt on the main screen and reacts to the user's choice
 * in the dialog. ActionCounter keys record planner views, "maybe later" choices and dismissals.
 * viewCreated uses them to pick a view threshold of 3 or 6. bannerClicked uses the "maybe later"
 * count to choose between the two dialog variants. Allowing starts ActivityDetectorService and
 * records the setting. Dismissing increments a counter that, once it reaches DISMISSED_LIMIT,
 * makes viewCreated skip the prompt from then on.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.content.Context;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.utils.ActionCounter;

@PerActivity
public class CrowdSourcingPresenter {

    /**
     * View threshold used before the user has reached MAYBE_LATER_LIMIT. SECOND_VIEW_PLANNER_LIMIT
     * replaces it afterwards.
     */
    public static final int FIRST_VIEW_PLANNER_LIMIT = 3;
    public static final int SECOND_VIEW_PLANNER_LIMIT = 6;
    public static final int MAYBE_LATER_LIMIT = 1;
    public static final int DISMISSED_LIMIT = 1;

    private final AnalyticsSender analyticsSender;
    private final Context context;
    private final SettingsManager settingsManager;
    private final ActionCounter actionCounter;
    private final FeatureConfig featureConfig;
    private final CrowdSourcingView crowdSourcingView;
    private final FeatureConfiguration featureConfiguration;

    public CrowdSourcingPresenter(AnalyticsSender analyticsSender,
            Context context,
            SettingsManager settingsManager,
            ActionCounter actionCounter,
            FeatureConfig featureConfig,
            CrowdSourcingView crowdSourcingView,
            FeatureConfiguration featureConfiguration) {
        this.analyticsSender = analyticsSender;
        this.context = context;
        this.settingsManager = settingsManager;
        this.actionCounter = actionCounter;
        this.featureConfig = featureConfig;
        this.crowdSourcingView = crowdSourcingView;
        this.featureConfiguration = featureConfiguration;
    }

    /**
     * Starts the service with the switch-on intent before recording the setting. The feature flag
     * is not checked on this path.
     */
    public void crowdSourcingAllowed() {
        analyticsSender.sendCrowdSourcingSwitchedOnPromptEvent();
        context.startService(ActivityDetectorService.getSwitchOnIntent(context));
        settingsManager.switchOn("crowdSourcing");
        crowdSourcingView.hidePrompt();
    }

    public void dialogDismissed() {
        analyticsSender.sendCrowdSourcingDialogDismissedEvent();
        actionCounter.increment("crowdSourcingDismissed");
        crowdSourcingView.hidePrompt();
    }

    /**
     * The prompt stays visible here. Only the counter changes, which raises the view threshold and
     * switches the next dialog to the dismiss variant.
     */
    public void maybeLaterSelected() {
        analyticsSender.sendCrowdSourcingMaybeLaterEvent();
        actionCounter.increment("crowdSourcingMaybeLater");
    }

    public void bannerClicked() {
        analyticsSender.sendCrowdSourcingBannerClickedEvent();
        if (actionCounter.isLimitReached("crowdSourcingMaybeLater", MAYBE_LATER_LIMIT)) {
            crowdSourcingView.displayDialogWithDismiss();
        } else {
            crowdSourcingView.displayDialogWithMaybeLater();
        }
    }

    /**
     * The view counter increments before any check, so the current view counts towards the
     * threshold. It increments whenever featureConfiguration allows crowdsourcing, even when the
     * "crowdsourcing" feature flag is off.
     */
    public void viewCreated() {
        if (featureConfiguration.isCrowdsourcingEnabled()) {
            actionCounter.increment("viewPlanner");
            if (featureConfig.isFeatureEnabled("crowdsourcing")) {
                // A dismissal at the limit, or crowdsourcing already switched on, suppresses the
                // prompt whatever the view count.
                if (!actionCounter.isLimitReached("crowdSourcingDismissed", DISMISSED_LIMIT) &&
                        !settingsManager.isOn("crowdSourcing")) {
                    if (actionCounter.isLimitReached("crowdSourcingMaybeLater", MAYBE_LATER_LIMIT)) {
                        if (actionCounter.isLimitReached("viewPlanner", SECOND_VIEW_PLANNER_LIMIT)) {
                            crowdSourcingView.displayParticipatePrompt();
                            analyticsSender.sendCrowdSourcingBannerDisplayedEvent();
                        }
                    } else {
                        if (actionCounter.isLimitReached("viewPlanner", FIRST_VIEW_PLANNER_LIMIT)) {
                            crowdSourcingView.displayParticipatePrompt();
                            analyticsSender.sendCrowdSourcingBannerDisplayedEvent();
                        }
                    }
                }
            }
        }
    }
}
