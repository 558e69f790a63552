/*
 * Builds a NavigationDrawerPresenterImp from thirteen injected providers, for use as a Dagger
 * Factory. The constructor and the static create method only store the providers, and no
 * dependency is resolved until get is called. Each get call then pulls one value from every
 * provider and passes them straight to the presenter's constructor. A new presenter is built per
 * call, while whether its dependencies are shared between presenters depends on how each provider
 * is scoped. The providers sit in final fields and never change, so one factory can serve any
 * number of get calls.
 */
package io.dortatia.apt.core.navigationDrawer.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;
import io.dortatia.apt.core.navigationDrawer.view.NavigationDrawerView;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

import rx.Scheduler;

public final class NavigationDrawerPresenterImp_Factory implements Factory<NavigationDrawerPresenterImp> {
  /**
   * One provider per presenter constructor argument, declared in the same order as that
   * constructor's parameters, which is the order get relies on when it passes the values along.
   */
  private final Provider<NavigationDrawerView> navigationDrawerViewProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<ServerURLProvider> serverURLProvider;

  /**
   * Supplies the app version as a plain String, the only String-typed dependency here, so it
   * reaches the presenter purely by its position in the argument list in get.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  private final Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider;

  private final Provider<UrlBuilderHelper> urlBuilderHelperProvider;

  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;

  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;

  private final Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public NavigationDrawerPresenterImp_Factory(
      Provider<NavigationDrawerView> navigationDrawerViewProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<String> appVersionProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider,
      Provider<UrlBuilderHelper> urlBuilderHelperProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    // Java assert statements are checked only when assertions are enabled; without them a null
    // provider is stored silently and only shows up later as a NullPointerException inside get.
    assert navigationDrawerViewProvider != null;
    this.navigationDrawerViewProvider = navigationDrawerViewProvider;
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
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public NavigationDrawerPresenterImp get() {
    // Each provider is asked exactly once per call, in parameter order, and a provider that throws
    // aborts the call before any presenter exists. The argument order here must match the
    // presenter constructor's parameter order.
    return new NavigationDrawerPresenterImp(
        navigationDrawerViewProvider.get(),
        analyticsSenderProvider.get(),
        serverURLProvider.get(),
        appVersionProvider.get(),
        contextProvider.get(),
        sharedPreferencesProvider.get(),
        featureConfigurationProvider.get(),
        processPhoenixWrapperProvider.get(),
        urlBuilderHelperProvider.get(),
        suggestionsHistoryManagerProvider.get(),
        externalAppLauncherProvider.get(),
        navigationDrawerInteractorProvider.get(),
        backgroundSchedulerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as the Factory
   * interface so callers depend only on get.
   */
  public static Factory<NavigationDrawerPresenterImp> create(
      Provider<NavigationDrawerView> navigationDrawerViewProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<ServerURLProvider> serverURLProvider,
      Provider<String> appVersionProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider,
      Provider<UrlBuilderHelper> urlBuilderHelperProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider,
      Provider<NavigationDrawerInteractor> navigationDrawerInteractorProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new NavigationDrawerPresenterImp_Factory(
        navigationDrawerViewProvider,
        analyticsSenderProvider,
        serverURLProvider,
        appVersionProvider,
        contextProvider,
        sharedPreferencesProvider,
        featureConfigurationProvider,
        processPhoenixWrapperProvider,
        urlBuilderHelperProvider,
        suggestionsHistoryManagerProvider,
        externalAppLauncherProvider,
        navigationDrawerInteractorProvider,
        backgroundSchedulerProvider);
  }
}
