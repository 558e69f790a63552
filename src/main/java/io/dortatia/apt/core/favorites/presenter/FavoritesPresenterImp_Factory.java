/*
 * Builds FavoritesPresenterImp for Dagger from three providers, one per constructor argument; the
 * factory itself caches nothing.
 */
package io.dortatia.apt.core.favorites.presenter;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class FavoritesPresenterImp_Factory implements Factory<FavoritesPresenterImp> {
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  /**
   * The assert null checks run only with assertions enabled; without them a null provider fails
   * later, in get().
   */
  public FavoritesPresenterImp_Factory(
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {  
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  /**
   * Returns a new presenter on every call, pulling each dependency from its provider at that
   * moment in constructor order.
   */
  @Override
  public FavoritesPresenterImp get() {    
    return new FavoritesPresenterImp(lifeCycleHandlerProvider.get(), favoritesManagerProvider.get(), analyticsSenderProvider.get());
  }

  /**
   * Static alternative to the constructor, typed as the Factory interface.
   */
  public static Factory<FavoritesPresenterImp> create(
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {  
    return new FavoritesPresenterImp_Factory(lifeCycleHandlerProvider, favoritesManagerProvider, analyticsSenderProvider);
  }
}
