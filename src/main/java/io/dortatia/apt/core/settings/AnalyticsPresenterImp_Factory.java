/*
 * Builds AnalyticsPresenterImp instances for dependency injection from four providers held for the
 * factory's lifetime. Each get() call pulls one value from every provider and constructs a new
 * presenter. Whether those collaborators are shared between presenters therefore depends on how
 * the providers are scoped.
 */
package io.dortatia.apt.core.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Scheduler;

public final class AnalyticsPresenterImp_Factory implements Factory<AnalyticsPresenterImp> {
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<Scheduler> backgroudSchedulerProvider;

  public AnalyticsPresenterImp_Factory(
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<Scheduler> backgroudSchedulerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert analyticsControllerProvider != null;
    this.analyticsControllerProvider = analyticsControllerProvider;
    assert backgroudSchedulerProvider != null;
    this.backgroudSchedulerProvider = backgroudSchedulerProvider;
  }

  @Override
  public AnalyticsPresenterImp get() {    
    // Provider values are passed in the presenter constructor's parameter order, so changing that
    // constructor requires matching changes here and in the fields.
    return new AnalyticsPresenterImp(
          lifeCycleHandlerProvider.get(), sharedPreferencesProvider.get(), analyticsControllerProvider.get(), backgroudSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<AnalyticsPresenterImp> create(
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<Scheduler> backgroudSchedulerProvider) {    
    return new AnalyticsPresenterImp_Factory(lifeCycleHandlerProvider, sharedPreferencesProvider, analyticsControllerProvider, backgroudSchedulerProvider);
  }
}
