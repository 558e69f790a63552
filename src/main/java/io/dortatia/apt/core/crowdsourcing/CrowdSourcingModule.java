/*
 * Dagger module that carries a CrowdSourcingView chosen at construction time. It supplies a
 * CrowdSourcingPresenter wired to that view and to the graph's other dependencies.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.utils.ActionCounter;

@Module
public class CrowdSourcingModule {

    /**
     * Held for the module's lifetime. Every presenter this module provides talks to this same
     * view.
     */
    private CrowdSourcingView crowdSourcingView;

    public CrowdSourcingModule(CrowdSourcingView crowdSourcingView) {
        this.crowdSourcingView = crowdSourcingView;
    }

    /**
     * Creates a new presenter on each call. The Activity argument fills the presenter's Context
     * parameter, and the arguments are reordered to match the presenter's constructor.
     */
    @Provides
    CrowdSourcingPresenter providesCrowdSourcingPresenter(Activity activity,
            SettingsManager settingsManager,
            ActionCounter actionCounter,
            FeatureConfig featureConfig,
            AnalyticsSender analyticsSender,
            FeatureConfiguration featureConfiguration) {
        return new CrowdSourcingPresenter(analyticsSender, activity, settingsManager, actionCounter,
                featureConfig, crowdSourcingView, featureConfiguration);
    }
}
