/*
 * Dagger members injector that fills the two @Inject fields of ActivityDetectorService from
 * providers. The service's onCreate reaches it through the application component.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityDetectorService_MembersInjector implements MembersInjector<ActivityDetectorService> {
  private final Provider<StopDetectionController> stopDetectionControllerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null provider fails later,
   * inside injectMembers.
   */
  public ActivityDetectorService_MembersInjector(Provider<StopDetectionController> stopDetectionControllerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert stopDetectionControllerProvider != null;
    this.stopDetectionControllerProvider = stopDetectionControllerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ActivityDetectorService> create(Provider<StopDetectionController> stopDetectionControllerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new ActivityDetectorService_MembersInjector(stopDetectionControllerProvider, sharedPreferencesProvider);
  }

  /**
   * Sets the controller first and then the preferences. Each call takes a fresh value from its
   * provider, so scoping is whatever the component binds.
   */
  @Override
  public void injectMembers(ActivityDetectorService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stopDetectionController = stopDetectionControllerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static single-field helpers for code that injects the fields separately. They skip the null
   * check on the instance.
   */
  public static void injectStopDetectionController(ActivityDetectorService instance, Provider<StopDetectionController> stopDetectionControllerProvider) {
    instance.stopDetectionController = stopDetectionControllerProvider.get();
  }

  public static void injectSharedPreferences(ActivityDetectorService instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
