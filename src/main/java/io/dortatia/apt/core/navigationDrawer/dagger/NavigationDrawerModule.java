/*
 * Supplies the navigation drawer's presenter and interactor to the Dagger object graph. The drawer
 * view is not something Dagger can provide, so the module is built by hand with it, and every
 * presenter the module creates receives that view. Dagger resolves the interactor through the
 * second provider method and feeds it into the presenter provider along with the other injected
 * collaborators. Each provider call constructs a new object, so no instance is shared between
 * calls unless a caller keeps one.
 */
package io.dortatia.apt.core.navigationDrawer.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractorImp;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenterImp;
import io.dortatia.apt.core.navigationDrawer.view.NavigationDrawerView;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.ServerURLProvider;

import rx.schedulers.Schedulers;

@Module
public class NavigationDrawerModule {

    /**
     * Held for the module's lifetime and handed to each presenter it builds; it is the only
     * presenter dependency not drawn from the graph.
     */
    private final NavigationDrawerView navigationDrawerView;

    public NavigationDrawerModule(NavigationDrawerView navigationDrawerView) {
        this.navigationDrawerView = navigationDrawerView;
    }

    /**
     * Adds the stored view and Schedulers.io() to the injected arguments; the presenter subscribes
     * its ticketing lookup on that scheduler, so changing it changes which threads run the network
     * call.
     */
    @Provides
    NavigationDrawerPresenter providesNavigationDrawerPresenter(AnalyticsSender analyticsSender,
                                                                ServerURLProvider serverURLProvider,
                                                                String appVersion,
                                                                Application context,
                                                                SharedPreferences sharedPreferences,
                                                                FeatureConfiguration featureConfiguration,
                                                                ProcessPhoenixWrapper processPhoenixWrapper,
                                                                UrlBuilderHelper urlBuilderHelper,
                                                                SuggestionsHistoryManager suggestionsHistoryManager,
                                                                ExternalAppLauncher externalAppLauncher,
                                                                NavigationDrawerInteractor navigationDrawerInteractor) {
        return new NavigationDrawerPresenterImp(navigationDrawerView, analyticsSender, serverURLProvider,
                                                appVersion, context, sharedPreferences, featureConfiguration, processPhoenixWrapper,
                                                urlBuilderHelper, suggestionsHistoryManager,
                                                externalAppLauncher, navigationDrawerInteractor, Schedulers.io());
    }

    /**
     * Pairs the API client with the network configuration whose application id the interactor
     * sends with its lookup.
     */
    @Provides
    NavigationDrawerInteractor providesNavigationDrawerInteractor(AllyApi allyApi,
                                                                  NetworkConfiguration networkConfiguration) {
        return new NavigationDrawerInteractorImp(allyApi, networkConfiguration);
    }

}
