/*
 * Robolectric tests of the application's start-up and language handling, run against the Host
 * servers started once for the class. The first test waits for the first start to send the
 * profile. It then seeds two old history keys, runs onCreate again, and checks three things: no
 * second profile is sent, the old keys are removed, and their suggestion ends up in the
 * suggestions history manager. The second test switches the configuration to a locale the app does
 * not offer, then checks the saved language, the restart intents and the locale a new instance
 * attaches with.
 */
package io.dortatia.apt.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.userprofile.ProfileManager;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllryderApplicationTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void startSendsTheProfileOnceAndMovesLegacyData() {
        final AllryderApplication app = (AllryderApplication) RuntimeEnvironment.getApplication();
        final SharedPreferences preferences = app.getApplicationComponent().getSharedPreferences();
        // PROFILE_CREATED turns true only after the profile has gone out, so waiting on it
        // guarantees the list read next is not empty; get(size - 1) would throw on an empty list.
        Host.waitFor("the profile", () -> preferences.getBoolean(ProfileManager.PROFILE_CREATED, false));
        List<ApiServer.Received> profiles = servers.api.received("/v2/preferences");
        // The last request is the newest profile, so earlier requests from other tests cannot
        // satisfy the check.
        assertTrue(profiles.get(profiles.size() - 1).body().contains("\"push_enabled\":true"));

        // Data an earlier version left, then the next start.
        preferences.edit()
                .putString("routesHistory", "[]")
                .putString("suggestionsHistory", "[{\"title\":\"Alexanderplatz\",\"subtitle\":\"Berlin\","
                        + "\"displayable_text\":\"Alexanderplatz, Berlin\",\"lat\":52.5219,\"lng\":13.4132,"
                        + "\"icon_url\":\"http://127.0.0.1/icons/station.png\"}]")
                .commit();
        // A second onCreate on the same instance acts as the next start, now with PROFILE_CREATED
        // already true and the old keys present.
        app.onCreate();
        // Lets asynchronous start-up work finish before preferences and the history manager are
        // read.
        Host.settle(1000);

        // Equal sizes prove the second start sent no profile at all, not merely a matching one.
        assertEquals(profiles.size(), servers.api.received("/v2/preferences").size());
        assertFalse(preferences.contains("routesHistory"));
        assertFalse(preferences.contains("suggestionsHistory"));
        // The migrated entry must keep the displayable text, the latitude and the icon url from
        // the old JSON; the latitude is compared with a tolerance of 1e-9 because it is a double.
        List<SuggestionModel> history = app.getApplicationComponent().getSuggestionsHistoryManager().getAll();
        assertEquals(1, history.size());
        assertEquals("Alexanderplatz, Berlin", history.get(0).getDisplayableText());
        assertEquals(52.5219, history.get(0).getLat(), 1e-9);
        assertEquals("http://127.0.0.1/icons/station.png", history.get(0).getIconUrl());
    }

    @Test
    public void anUnsupportedPhoneLanguageSavesTheDefaultAndRestartsInIt() {
        final AllryderApplication application = (AllryderApplication) RuntimeEnvironment.getApplication();
        // Locale.setDefault is JVM-wide, so the phone locale is saved here and restored in
        // finally; otherwise French or English would leak into later tests.
        Locale phone = Locale.getDefault();
        try {
            // The user switches the phone to French, which the app does not offer.
            final Configuration french = new Configuration(application.getResources().getConfiguration());
            french.setLocale(Locale.FRANCE);
            Locale.setDefault(Locale.FRANCE);
            // The configuration change triggers a process restart, so it runs inside
            // Host.exitRefused and the test goes on to inspect what the restart started.
            Host.exitRefused(new Runnable() {
                @Override
                public void run() {
                    application.onConfigurationChanged(french);
                }
            });
            // The fallback language is written to the default preferences under "language_key";
            // this is the value a new process reads.
            assertEquals("en", PreferenceManager.getDefaultSharedPreferences(application).getString("language_key", null));
            Intent phoenix = shadowOf(application).getNextStartedActivity();
            assertEquals(new ComponentName(application, ProcessPhoenix.class), phoenix.getComponent());
            // ProcessPhoenix carries the intents to relaunch in the "phoenix_restart_intents" list
            // extra; the first one must open the splash screen.
            Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
            assertEquals(new ComponentName(application, SplashScreenActivity.class), restart.getComponent());

            // The new process starts in the saved language.
            AllryderApplication restarted = new AllryderApplication();
            // attachBaseContext reads the saved "en". It changes both the JVM default locale and
            // the configuration of the new instance's resources, which is what the next two
            // assertions check.
            restarted.attachBaseContext(application.getBaseContext());
            assertEquals(Locale.ENGLISH, Locale.getDefault());
            assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(phone);
        }
    }
}
