/*
 * Dagger factory for StopDetectionController. It holds one provider for each of the four
 * constructor arguments, and on every get() it asks each provider for a value and builds a new
 * controller, so no controller is cached here. create() is a static shortcut for the constructor
 * and keeps the same argument order.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.utils.ActionCounter;

import javax.inject.Provider;

public final class StopDetectionController_Factory implements Factory<StopDetectionController> {
  /**
   * Unlike the other fields this one has no Provider suffix in its name, but it still holds a
   * Provider of ObservableProvider.
   */
  private final Provider<ObservableProvider> observableProvider;
  private final Provider<ActionCounter> actionCounterProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StopDetectionController_Factory(Provider<ObservableProvider> observableProvider,
                                         Provider<ActionCounter> actionCounterProvider,
                                         Provider<AnalyticsSender> analyticsSenderProvider,
                                         Provider<SharedPreferences> sharedPreferencesProvider) {  
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider shows up as a NullPointerException on the first get().
    assert observableProvider != null;
    this.observableProvider = observableProvider;
    assert actionCounterProvider != null;
    this.actionCounterProvider = actionCounterProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StopDetectionController get() {  
    // The argument order must match the StopDetectionController constructor: observable provider,
    // action counter, analytics sender, then shared preferences.
    return new StopDetectionController(observableProvider.get(), actionCounterProvider.get(), analyticsSenderProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<StopDetectionController> create(Provider<ObservableProvider> observableProvider,
                                                        Provider<ActionCounter> actionCounterProvider,
                                                        Provider<AnalyticsSender> analyticsSenderProvider,
                                                        Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new StopDetectionController_Factory(observableProvider, actionCounterProvider, analyticsSenderProvider, sharedPreferencesProvider);
  }
}
