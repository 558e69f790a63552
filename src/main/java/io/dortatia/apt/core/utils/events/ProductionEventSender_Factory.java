/*
 * Dagger factory that builds a ProductionEventSender from one AppEventsLogger and one
 * ServicesConfiguration taken from its two providers. create() wraps the providers, and the
 * constructor only stores them.
 */
package io.dortatia.apt.core.utils.events;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;

import io.dortatia.apt.core.config.ServicesConfiguration;

import javax.inject.Provider;

public final class ProductionEventSender_Factory implements Factory<ProductionEventSender> {
  private final Provider<AppEventsLogger> facebookLoggerProvider;

  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  public ProductionEventSender_Factory(
      Provider<AppEventsLogger> facebookLoggerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert facebookLoggerProvider != null;
    this.facebookLoggerProvider = facebookLoggerProvider;
    assert servicesConfigurationProvider != null;
    this.servicesConfigurationProvider = servicesConfigurationProvider;
  }

  @Override
  public ProductionEventSender get() {
    // Nothing is cached: each call asks both providers again and returns a new instance.
    return new ProductionEventSender(
        facebookLoggerProvider.get(), servicesConfigurationProvider.get());
  }

  public static Factory<ProductionEventSender> create(
      Provider<AppEventsLogger> facebookLoggerProvider,
      Provider<ServicesConfiguration> servicesConfigurationProvider) {
    return new ProductionEventSender_Factory(
        facebookLoggerProvider, servicesConfigurationProvider);
  }
}
