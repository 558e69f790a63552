/*
 * Dagger factory for CrowdSourcingSettingsPresenter's @Inject constructor. Each get() resolves the
 * four providers, passes the Application as the Context, and builds a new presenter. Nothing is
 * cached here, so two calls give two presenters, each needing its own initialise.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Application;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.settings.SettingsManager;

import javax.inject.Provider;

public final class CrowdSourcingSettingsPresenter_Factory implements Factory<CrowdSourcingSettingsPresenter> {
  private final Provider<FeatureConfig> featureConfigProvider;
  private final Provider<Application> contextProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  /**
   * The asserts run only when assertions are enabled. A null provider otherwise fails on the first
   * get().
   */
  public CrowdSourcingSettingsPresenter_Factory(Provider<FeatureConfig> featureConfigProvider, Provider<Application> contextProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public CrowdSourcingSettingsPresenter get() {  
    return new CrowdSourcingSettingsPresenter(featureConfigProvider.get(), contextProvider.get(), settingsManagerProvider.get(), analyticsSenderProvider.get());
  }

  /**
   * Static entry point used by components. It is equivalent to the constructor.
   */
  public static Factory<CrowdSourcingSettingsPresenter> create(Provider<FeatureConfig> featureConfigProvider, Provider<Application> contextProvider, Provider<SettingsManager> settingsManagerProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
    return new CrowdSourcingSettingsPresenter_Factory(featureConfigProvider, contextProvider, settingsManagerProvider, analyticsSenderProvider);
  }
}
