/*
 * Assembles a FavoritesPresenter from a LifeCycleHandler, a FavoritesManager and an
 * AnalyticsSender, each taken from its own provider on every get(). The three values go to the
 * module's providesFavoritesPresenter, and a null result is rejected. The factory holds only the
 * module and the providers, so every call fetches fresh inputs from them.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.providesFavoritesPresenter() on every get() and keeps nothing; scoping,
 * where a binding has one, is done by the component.
 */
public final class ApplicationModule_ProvidesFavoritesPresenterFactory
        implements Factory<FavoritesPresenter> {
    private final ApplicationModule module;
    /**
     * This and the next two providers are consulted on each get() in declaration order, matching
     * the argument order of providesFavoritesPresenter.
     */
    private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    public ApplicationModule_ProvidesFavoritesPresenterFactory(
            ApplicationModule module,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<AnalyticsSender> analyticsSenderProvider) {
        // These asserts run only with assertions enabled. Otherwise a null reference is kept
        // silently and only fails as a NullPointerException when get() uses it.
        assert module != null;
        this.module = module;
        assert lifeCycleHandlerProvider != null;
        this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
        assert favoritesManagerProvider != null;
        this.favoritesManagerProvider = favoritesManagerProvider;
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    @Override
    public FavoritesPresenter get() {
        // The arguments are evaluated left to right: lifecycle handler, then favorites manager,
        // then analytics sender. If one provider throws, the later ones and the module call do not
        // run. A null presenter makes checkNotNull throw NullPointerException carrying the
        // message.
        return Preconditions.checkNotNull(
                module.providesFavoritesPresenter(
                        lifeCycleHandlerProvider.get(),
                        favoritesManagerProvider.get(),
                        analyticsSenderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor with the same four arguments, but typed as Factory.
     */
    public static Factory<FavoritesPresenter> create(
            ApplicationModule module,
            Provider<LifeCycleHandler> lifeCycleHandlerProvider,
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<AnalyticsSender> analyticsSenderProvider) {
        return new ApplicationModule_ProvidesFavoritesPresenterFactory(
                module,
                lifeCycleHandlerProvider,
                favoritesManagerProvider,
                analyticsSenderProvider);
    }
}
