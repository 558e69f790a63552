/*
 * Dagger factory that builds a new DetectedActivitiesSender on each get(), taking AllyApi from its
 * provider at that moment rather than at construction. create() is a static shortcut for the
 * constructor.
 */
package io.dortatia.apt.core.crowdsourcing;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.ally.AllyApi;

import javax.inject.Provider;

public final class DetectedActivitiesSender_Factory implements Factory<DetectedActivitiesSender> {
  private final Provider<AllyApi> allyApiProvider;

  public DetectedActivitiesSender_Factory(Provider<AllyApi> allyApiProvider) {  
    // Checked only when Java assertions are enabled.
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
  }

  @Override
  public DetectedActivitiesSender get() {  
    return new DetectedActivitiesSender(allyApiProvider.get());
  }

  public static Factory<DetectedActivitiesSender> create(Provider<AllyApi> allyApiProvider) {  
    return new DetectedActivitiesSender_Factory(allyApiProvider);
  }
}
