/*
 * Dagger factory that turns the module's provides method into a Factory<CrowdSourcingPresenter>.
 * It stores the module and one provider per method parameter. Every get() resolves all six
 * providers and calls the module, which builds a new presenter. The factory adds no caching, so
 * any reuse depends on how the component wraps it.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.utils.ActionCounter;

import javax.inject.Provider;

public final class CrowdSourcingModule_ProvidesCrowdSourcingPresenterFactory implements Factory<CrowdSourcingPresenter> {
  private final CrowdSourcingModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<SettingsManager> settingsManagerProvider;
  private final Provider<ActionCounter> actionCounterProvider;
  private final Provider<FeatureConfig> featureConfigProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  /**
   * Each assert guards one argument and runs only when assertions are enabled.
   */
  public CrowdSourcingModule_ProvidesCrowdSourcingPresenterFactory(CrowdSourcingModule module, Provider<Activity> activityProvider, Provider<SettingsManager> settingsManagerProvider, Provider<ActionCounter> actionCounterProvider, Provider<FeatureConfig> featureConfigProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
    assert actionCounterProvider != null;
    this.actionCounterProvider = actionCounterProvider;
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  /**
   * Providers are resolved in the module method's parameter order: activity, settings, counter,
   * feature config, analytics, then feature configuration. Preconditions.checkNotNull throws
   * NullPointerException with the given message if the module returns null.
   */
  @Override
  public CrowdSourcingPresenter get() {  
    return Preconditions.checkNotNull(
        module.providesCrowdSourcingPresenter(activityProvider.get(), settingsManagerProvider.get(), actionCounterProvider.get(), featureConfigProvider.get(), analyticsSenderProvider.get(), featureConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that components call. It is equivalent to the constructor.
   */
  public static Factory<CrowdSourcingPresenter> create(CrowdSourcingModule module, Provider<Activity> activityProvider, Provider<SettingsManager> settingsManagerProvider, Provider<ActionCounter> actionCounterProvider, Provider<FeatureConfig> featureConfigProvider, Provider<AnalyticsSender> analyticsSenderProvider, Provider<FeatureConfiguration> featureConfigurationProvider) {  
    return new CrowdSourcingModule_ProvidesCrowdSourcingPresenterFactory(module, activityProvider, settingsManagerProvider, actionCounterProvider, featureConfigProvider, analyticsSenderProvider, featureConfigurationProvider);
  }
}
