/*
 * Lets Dagger create the navigation drawer presenter lazily. The factory stores the module plus
 * one provider for each argument of the module's presenter method. get() pulls a value from each
 * provider in that method's parameter order and then delegates to the method. Because the
 * providers are queried on every get(), an unscoped dependency is created anew each time, and the
 * module also builds a new presenter per call. The view and the background scheduler are not among
 * the providers, because the module supplies them from its own state.
 */
package io.dortatia.apt.core.navigationDrawer.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

/**
 * Implementing Factory lets the graph use this object wherever a javax.inject Provider of the
 * presenter is needed.
 */
public final class NavigationDrawerModule_ProvidesNavigationDrawerPresenterFactory implements Factory<NavigationDrawerPresenter> {
  private final NavigationDrawerModule module;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is still a Provider that
   * yields the ServerURLProvider.
   */
  private final Provider<ServerURLProvider> serverURLProvider;

  /**
   * Bound only by the String type, so whichever String binding the graph holds is what the
   * presenter shows as the app version.
   */
  private final Provider<String> appVersionProvider;

  /**
   * Yields the Application, which the presenter receives typed as a plain Context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  private final Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider;

  private final Provider<UrlBuilderHelper> urlBuilderHelperProvider;

  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;

  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;

  private final Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider;

  public NavigationDrawerModule_ProvidesNavigationDrawerPresenterFactory(
      NavigationDrawerModule module,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<String> appVersionProvider,
      Provider<Application> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider,
      Provider<UrlBuilderHelper> urlBuilderHelperProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider) {
    // Each assert guards one argument and fires only when assertions are enabled; the assignments
    // happen either way.
    assert module != null;
    this.module = module;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert serverURLProvider != null;
    this.serverURLProvider = serverURLProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
    assert processPhoenixWrapperProvider != null;
    this.processPhoenixWrapperProvider = processPhoenixWrapperProvider;
    assert urlBuilderHelperProvider != null;
    this.urlBuilderHelperProvider = urlBuilderHelperProvider;
    assert suggestionsHistoryManagerProvider != null;
    this.suggestionsHistoryManagerProvider = suggestionsHistoryManagerProvider;
    assert externalAppLauncherProvider != null;
    this.externalAppLauncherProvider = externalAppLauncherProvider;
    assert navigationDrawerInteractorProvider != null;
    this.navigationDrawerInteractorProvider = navigationDrawerInteractorProvider;
  }

  /**
   * Calls every provider's get() in the module method's parameter order, so each call here
   * resolves all eleven dependencies again. A null presenter is rejected with a
   * NullPointerException.
   */
  @Override
  public NavigationDrawerPresenter get() {
    return Preconditions.checkNotNull(
        module.providesNavigationDrawerPresenter(analyticsSenderProvider.get(), serverURLProvider.get(), appVersionProvider.get(), contextProvider.get(), sharedPreferencesProvider.get(), featureConfigurationProvider.get(), processPhoenixWrapperProvider.get(), urlBuilderHelperProvider.get(), suggestionsHistoryManagerProvider.get(), externalAppLauncherProvider.get(), navigationDrawerInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same twelve arguments in the same order.
   */
  public static Factory<NavigationDrawerPresenter> create(
      NavigationDrawerModule module,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<String> appVersionProvider,
      Provider<Application> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider,
      Provider<UrlBuilderHelper> urlBuilderHelperProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider) {
    return new NavigationDrawerModule_ProvidesNavigationDrawerPresenterFactory(module, analyticsSenderProvider, serverURLProvider, appVersionProvider, contextProvider, sharedPreferencesProvider, featureConfigurationProvider, processPhoenixWrapperProvider, urlBuilderHelperProvider, suggestionsHistoryManagerProvider, externalAppLauncherProvider, navigationDrawerInteractorProvider);
  }
}
