/*
 * Dagger-style factory that builds a new AnalyticsSender on every get(), fetching the Tracker from
 * its provider at that moment rather than at construction.
 */
package io.dortatia.apt.core.base.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsSender_Factory implements Factory<AnalyticsSender> {
  private final Provider<Tracker> trackerProvider;  

  public AnalyticsSender_Factory(Provider<Tracker> trackerProvider) {  
    // Checked only when JVM assertions are enabled.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsSender get() {  
    return new AnalyticsSender(trackerProvider.get());  
  }

  public static Factory<AnalyticsSender> create(Provider<Tracker> trackerProvider) {  
    return new AnalyticsSender_Factory(trackerProvider);
  }
}
