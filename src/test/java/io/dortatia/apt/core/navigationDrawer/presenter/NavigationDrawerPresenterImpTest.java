package io.dortatia.apt.core.navigationDrawer.presenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.typesafe.config.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.config.ConfigurationLoader;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractorImp;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.events.DebugEventSender;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerPresenterImpTest {

    /**
     * Package name the test expects the presenter to act on; it forms both the expected store URL
     * and the component of the fake launcher activity.
     */
    private static final String TICKETS_APP = "org.example.citytransit.tickets";

    /**
     * Shared by every test in the class; only its API request log is read here.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void buyTicketsWithoutWebLinkLaunchesTheTicketingAppOrItsStorePage() {
        // setup() takes the activity through create, start and resume, so its application
        // component is ready to supply the presenter's dependencies.
        final MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class)).setup().get();
        ApplicationComponent app = ((AllryderApplication) main.getApplication()).getApplicationComponent();
        UrlBuilderHelper urlBuilderHelper = new UrlBuilderHelper(app.getServerUrlProvider(), app.getNetworkConfiguration());
        // The loader reads the normal config and then drops features.buyTickets.webLinkEndpoint
        // from it, so only this presenter sees buy tickets without a web link.
        FeatureConfiguration withoutWebLink = new FeatureConfiguration(new StaticConfiguration(
                new ConfigurationLoader("application") {
                    @Override
                    public Config loadConfigurationFromFile() {
                        return super.loadConfigurationFromFile().withoutPath("features.buyTickets.webLinkEndpoint");
                    }
                }), urlBuilderHelper);
        // Schedulers.io() lets the interactor's work finish off the calling thread, which is why
        // started() polls instead of reading the intent at once.
        NavigationDrawerPresenter presenter = new NavigationDrawerPresenterImp(main,
                new AnalyticsSender(app.getTracker()), app.getServerUrlProvider(), app.getAppVersion(),
                app.getApplication(), app.getSharedPreferences(), withoutWebLink,
                new ProcessPhoenixWrapper(app.getApplication()), urlBuilderHelper,
                app.getSuggestionsHistoryManager(),
                new ExternalAppLauncher(app.getPackageManager(), main, new DebugEventSender()),
                new NavigationDrawerInteractorImp(app.getAllyApi(), app.getNetworkConfiguration()),
                Schedulers.io());
        // Baseline count, so the last assertion checks only the requests these two clicks make,
        // whatever startup or earlier tests already sent.
        int asked = servers.api.received("/v2/links/ally/ticketing/apps").size();

        // Not installed: its store page.
        presenter.buyTicketsClicked();
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + TICKETS_APP, store.getDataString());

        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager report the
        // package as launchable, which switches the presenter from the store page to starting the
        // app.
        ComponentName ticketsActivity = new ComponentName(TICKETS_APP, TICKETS_APP + ".Main");
        ShadowPackageManager packageManager = shadowOf(main.getPackageManager());
        packageManager.addActivityIfNotPresent(ticketsActivity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(ticketsActivity, launcher);
        presenter.buyTicketsClicked();
        assertEquals(ticketsActivity, started(main).getComponent());
        // Two more lookups than the baseline means each click asked the ticketing-apps endpoint
        // once.
        assertEquals(asked + 2, servers.api.received("/v2/links/ally/ticketing/apps").size());
    }

    /**
     * Peeking leaves the intent in place while waiting; getNextStartedActivity then removes it, so
     * the next call sees only a newer start.
     */
    private static Intent started(final MainScreenActivity main) {
        Host.waitFor("an app started", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }
}
