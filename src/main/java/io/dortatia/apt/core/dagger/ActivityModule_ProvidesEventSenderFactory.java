/*
 * A Dagger Factory for EventSender. On each get() it resolves a ServicesConfiguration and a
 * FeatureConfiguration from its providers and passes them to ActivityModule.providesEventSender,
 * which picks the debug or production sender. A null result raises NullPointerException.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.utils.events.EventSender;

import javax.inject.Provider;

public final class ActivityModule_ProvidesEventSenderFactory implements Factory<EventSender> {
  private final ActivityModule module;
  /**
   * This provider and the next are both resolved afresh on each get(), in declaration order:
   * services first, then features.
   */
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;
  private final Provider<FeatureConfiguration> featureConfigurationProvider;
  
  public ActivityModule_ProvidesEventSenderFactory(
      ActivityModule module, 
      Provider<ServicesConfiguration> servicesConfigurationProvider, 
      Provider<FeatureConfiguration> featureConfigurationProvider) {  
    // These null checks take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert servicesConfigurationProvider != null;
    this.servicesConfigurationProvider = servicesConfigurationProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
  }

  @Override
  public EventSender get() {  
    return Preconditions.checkNotNull(
        module.providesEventSender(servicesConfigurationProvider.get(), featureConfigurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventSender> create(
      ActivityModule module, 
      Provider<ServicesConfiguration> servicesConfigurationProvider, 
      Provider<FeatureConfiguration> featureConfigurationProvider) {  
    return new ActivityModule_ProvidesEventSenderFactory(module, servicesConfigurationProvider, featureConfigurationProvider);
  }
}
