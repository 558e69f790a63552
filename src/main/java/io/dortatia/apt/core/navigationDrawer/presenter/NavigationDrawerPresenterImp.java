/*
 * Turns navigation drawer events into view navigation, analytics events and setting changes. Every
 * collaborator arrives through the constructor, and the presenter keeps no mutable state of its
 * own beyond what lives in SharedPreferences and the server URL provider. viewCreated fills in the
 * version and leak-detection labels, and most click handlers log an event before telling the view
 * what to open. Buying tickets either opens a configured web link or looks up a ticketing app over
 * the network.
 */
package io.dortatia.apt.core.navigationDrawer.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.common.ticketing.TicketingResult;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;
import io.dortatia.apt.core.navigationDrawer.view.NavigationDrawerView;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NavigationDrawerPresenterImp implements NavigationDrawerPresenter {

    public static final String TAG = NavigationDrawerPresenterImp.class.getSimpleName();

    /**
     * SharedPreferences key for the leak-detection toggle; viewCreated and leakCanaryClicked both
     * read it with a default of false, so they must keep using the same key.
     */
    public static final String LEAKCANARY = "leakCanary";
    private final NavigationDrawerView navigationDrawerView;
    private final AnalyticsSender analyticsSender;
    private final ServerURLProvider serverURLProvider;
    private final String appVersion;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final FeatureConfiguration featureConfiguration;
    private final ProcessPhoenixWrapper processPhoenixWrapper;
    private final UrlBuilderHelper urlBuilderHelper;
    private final SuggestionsHistoryManager suggestionsHistoryManager;
    private final ExternalAppLauncher externalAppLauncher;
    private final NavigationDrawerInteractor navigationDrawerInteractor;
    /**
     * The ticketing lookup subscribes on this scheduler, but its result is still delivered on the
     * Android main thread.
     */
    private final Scheduler backgroundScheduler;

    @Inject
    public NavigationDrawerPresenterImp(NavigationDrawerView navigationDrawerView,
                                        AnalyticsSender analyticsSender,
                                        ServerURLProvider serverURLProvider,
                                        String appVersion,
                                        Context context,
                                        SharedPreferences sharedPreferences,
                                        FeatureConfiguration featureConfiguration,
                                        ProcessPhoenixWrapper processPhoenixWrapper,
                                        UrlBuilderHelper urlBuilderHelper,
                                        SuggestionsHistoryManager suggestionsHistoryManager,
                                        ExternalAppLauncher externalAppLauncher,
                                        NavigationDrawerInteractor navigationDrawerInteractor,
                                        Scheduler backgroundScheduler) {
        this.navigationDrawerView = navigationDrawerView;
        this.analyticsSender = analyticsSender;
        this.serverURLProvider = serverURLProvider;
        this.appVersion = appVersion;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.featureConfiguration = featureConfiguration;
        this.processPhoenixWrapper = processPhoenixWrapper;
        this.urlBuilderHelper = urlBuilderHelper;
        this.suggestionsHistoryManager = suggestionsHistoryManager;
        this.externalAppLauncher = externalAppLauncher;
        this.navigationDrawerInteractor = navigationDrawerInteractor;
        this.backgroundScheduler = backgroundScheduler;
    }

    @Override
    public void viewCreated() {
        navigationDrawerView.updateAppVersionTextInSideMenu(appVersion);
        // A missing key reads as false, so the off label is shown until the toggle has been used.
        boolean isLeakCanaryOn = sharedPreferences.getBoolean(LEAKCANARY, false);
        String leakCanaryText;
        if (isLeakCanaryOn){
            leakCanaryText = context.getString(R.string.leak_canary_on);
        }else{
            leakCanaryText = context.getString(R.string.leak_canary_off);
        }
        navigationDrawerView.updateLeakCanaryTextInSideMenu(leakCanaryText);
    }

    @Override
    public void favoritesClicked() {
        navigationDrawerView.openFavoritesActivity();
    }

    @Override
    public void showYourLoveClicked() {
        analyticsSender.sendMenuRateAppEvent();
        // Uses the running app's own package name, so the market page opened is this app's.
        externalAppLauncher.openAppInMarket(context.getPackageName());
    }

    @Override
    public void settingsClicked() {
        analyticsSender.sendMenuSettingsEvent();
        navigationDrawerView.openSettingsActivity();
    }

    @Override
    public void aboutClicked() {
        analyticsSender.sendMenuAboutEvent();
        // The helper turns the fixed endpoint name into the full URL that the about screen loads.
        String url = urlBuilderHelper.buildTextUrlForEndpoint("about");
        navigationDrawerView.openAboutActivity(url);
    }

    @Override
    public void legalClicked() {
        navigationDrawerView.openLegalMenuActivity();
    }

    @Override
    public void serverSwitcherClicked() {
        // Refreshes the displayed URL before the dialog appears, so the dialog shows the server
        // currently in use.
        navigationDrawerView.updateApiUrlText(serverURLProvider.get());
        navigationDrawerView.showApiSwitcherDialog();
    }

    @Override
    public void setApiUrl(int viewId, String customApiUrl) {
        // Only the five listed button ids change the server. Any other id leaves it as it was and
        // only refreshes the text. customApiUrl is read only for the save button.
        if (viewId == R.id.productionButton) {
            serverURLProvider.setProductionUrl();
        } else if (viewId == R.id.stagingButton) {
            serverURLProvider.setStagingUrl();
        } else if (viewId == R.id.developmentButton) {
            serverURLProvider.setDevelopmentUrl();
        } else if (viewId == R.id.sandboxButton) {
            serverURLProvider.setSandboxUrl();
        } else if (viewId == R.id.saveButton) {
            serverURLProvider.setCustomUrl(customApiUrl);
        }
        // Reads the value back from the provider instead of echoing the input, so the text shows
        // what the provider actually holds.
        navigationDrawerView.updateApiUrlText(serverURLProvider.get());
    }

    @Override
    public void leakCanaryClicked() {
        boolean leakCanaryStatus = sharedPreferences.getBoolean(LEAKCANARY, false);
        // Flips the stored flag, for example from false to true, before the rebirth call. apply()
        // updates the in-memory preferences at once and writes to disk asynchronously.
        sharedPreferences.edit().putBoolean(LEAKCANARY, !leakCanaryStatus).apply();
        processPhoenixWrapper.triggerRebirth();
    }

    @Override
    public void serviceDisruptionsClicked() {
        String url = featureConfiguration.getServiceDisruptionsUrl();
        navigationDrawerView.openWebViewActivity(url, R.string.serviceDisruptions);
    }

    @Override
    public void wheelchairAccessibleStationsClicked() {
        String url = featureConfiguration.getWheelChairAccessibleStationsUrl();
        navigationDrawerView.openWebViewActivity(url, R.string.wheelchairAccessibleStations);
    }


    @Override
    public void buyTicketsClicked() {
        // A non-null web link takes precedence; the server lookup for a native ticketing app runs
        // only when configuration has no link.
        if(featureConfiguration.getTicketingWebLinkLinkString() != null) {
            String url = featureConfiguration.getTicketingWebLinkLinkString();
            navigationDrawerView.openWebViewActivity(url, R.string.buyTickets);
        } else {
            // subscribeOn runs the request on the background scheduler and observeOn delivers the
            // result on the main thread, whatever the order of the two calls. Errors go to the
            // ErrorAction1 handler tagged with this class's TAG.
            navigationDrawerInteractor.getTicketingAppPackageName()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(backgroundScheduler)
                    .subscribe(new Action1<TicketingResult>() {
                        @Override
                        public void call(TicketingResult ticketingResult) {
                            // Takes the package name from the Android section of the result and
                            // asks the launcher to open that app.
                            String packageName = ticketingResult.getAndroid().getPackageName();
                            externalAppLauncher.launchApp(packageName);
                        }
                    },ErrorAction1.get(TAG));
        }
    }

    @Override
    public void serviceHotlineClicked() {
        navigationDrawerView.openServiceHotlineActivity();
    }

    @Override
    public void clearHistoryClicked() {
        // The analytics event is sent on the first tap, before the user confirms or cancels.
        analyticsSender.sendMenuClearHistoryEvent();
        navigationDrawerView.showConfirmClearHistoryDialog();
    }

    @Override
    public void clearHistoryConfirmed() {
        // Deletes without any further prompt, so the view must call this only after the user
        // confirms.
        suggestionsHistoryManager.clearHistory();
    }

    @Override
    public void questionsClicked() {
        navigationDrawerView.openQuestionsActivity();
    }
}
