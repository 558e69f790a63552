/*
 * A Dagger Factory for DefineFavoritePresenter. On each get() it pulls a FavoritesManager from its
 * provider, hands it to ActivityModule.providesDefineFavoritesPresenter, and rejects a null
 * result. Nothing is cached, so every call yields a new DefineFavoritePresenterImp.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;

import javax.inject.Provider;

public final class ActivityModule_ProvidesDefineFavoritesPresenterFactory implements Factory<DefineFavoritePresenter> {
  private final ActivityModule module;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  
  public ActivityModule_ProvidesDefineFavoritesPresenterFactory(
      ActivityModule module, 
      Provider<FavoritesManager> favoritesManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise null arguments pass silently
    // until get().
    assert module != null;
    this.module = module;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  @Override
  public DefineFavoritePresenter get() {  
    return Preconditions.checkNotNull(
        module.providesDefineFavoritesPresenter(favoritesManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefineFavoritePresenter> create(
      ActivityModule module, 
      Provider<FavoritesManager> favoritesManagerProvider) {  
    return new ActivityModule_ProvidesDefineFavoritesPresenterFactory(module, favoritesManagerProvider);
  }
}
