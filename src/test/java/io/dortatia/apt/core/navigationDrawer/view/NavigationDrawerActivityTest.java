package io.dortatia.apt.core.navigationDrawer.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.contact.view.ContactActivity;
import io.dortatia.apt.core.favorites.view.FavoritesActivity;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.questions.view.QuestionsActivity;
import io.dortatia.apt.core.settings.SettingsActivity;
import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    /**
     * Each call builds a fresh activity; the LeakCanary test calls it again to see the state after
     * the restart.
     */
    private static MainScreenActivity start() {
        return Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class)).setup().get();
    }

    /** Opens the drawer and scrolls until the item shows. */
    private static View find(MainScreenActivity main, String item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The navigation view's first child is cast to the RecyclerView holding the items, so this
        // depends on that layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(R.id.sideMenuNavigationView)).getChildAt(0);
        // Tries the top first, then the last position; each pass settles the main looper and
        // scrolls only if the label is not yet bound, so items near either end get found.
        for (int position : new int[]{0, list.getAdapter().getItemCount() - 1}) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Host.findText(list, item) == null) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // May return null when the label is still absent; callers that care assert on it.
        return Host.findText(list, item);
    }

    /**
     * find() makes sure the item's view is bound before Host clicks it by its text.
     */
    private static void tap(MainScreenActivity main, String item) {
        find(main, item);
        Host.click(main, item);
    }

    @Test
    public void itemsOpenTheirScreens() {
        MainScreenActivity main = start();
        String api = "http://127.0.0.1:" + servers.api.port() + "/v2/";
        Object[][] items = {
                {"Service disruptions", WebViewActivity.class, api + "text/service_disruptions"},
                {"Wheelchair accessible stations", WebViewActivity.class, api + "text/wheelchair_stations"},
                {"Buy tickets", WebViewActivity.class, api + "links/tickets"},
                {"About", WebViewActivity.class, api + "text/about/ally"},
                {"Favourites", FavoritesActivity.class, null},
                {"Service hotline", ContactActivity.class, null},
                {"Questions", QuestionsActivity.class, null},
                {"Settings", SettingsActivity.class, null},
                {"Legal", LegalMenuActivity.class, null}};
        for (Object[] item : items) {
            tap(main, (String) item[0]);
            // Removing each intent as it is read keeps every row checking the start its own tap
            // caused.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(new ComponentName(main, (Class<?>) item[1]), intent.getComponent());
            assertEquals(item[2], intent.getStringExtra("url"));
            // Only the About item may carry an "about" extra.
            assertEquals(item[0].equals("About"), intent.hasExtra("about"));
        }

        // Rate the app opens the store page of the app's own package.
        tap(main, "Rate the app");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=io.dortatia.apt.core", store.getDataString());
        // The version label shows as a drawer item.
        assertNotNull(find(main, "1.0"));

        // Clearing the history asks first.
        SuggestionsHistoryManager history = ((AllryderApplication) main.getApplication())
                .getApplicationComponent().getSuggestionsHistoryManager();
        SuggestionModel place = new SuggestionModel();
        place.setTitle("Torstraße");
        history.addSuggestion(place);
        tap(main, "Clear history");
        // One entry is still there after the tap, because clearing waits for the dialog to be
        // confirmed.
        assertEquals(1, history.getAll().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The deletion runs after the positive button's click is processed on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.getAll().isEmpty());
    }

    @Test
    public void apiSwitcherStoresEachServerAndRequestsGoToTheCustomOne() throws Exception {
        MainScreenActivity main = start();
        SharedPreferences preferences = ((AllryderApplication) main.getApplication())
                .getApplicationComponent().getSharedPreferences();
        // Picking a preset closes the dialog, so the switcher is reopened for each of the four.
        for (String preset : new String[]{"Production", "Staging", "Development", "Sandbox"}) {
            tap(main, "Switch API server");
            Dialog dialog = ShadowDialog.getLatestDialog();
            Host.click(dialog.getWindow().getDecorView(), preset);
            assertFalse(dialog.isShowing());
            // The presets keep https; application.conf names the same host for all of them.
            assertEquals("https", preferences.getString("scheme", null));
            assertEquals("127.0.0.1:8089", preferences.getString("currentServer", null));
        }

        // A second server pair, used only for the custom host, so its request log holds just the
        // requests routed by the switch.
        StandInServers custom = StandInServers.start(0, 0);
        try {
            tap(main, "Switch API server");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Before editing, the dialog shows the server currently stored.
            assertNotNull(Host.findText(dialog.getWindow().getDecorView(), "127.0.0.1:8089"));
            String host = "127.0.0.1:" + custom.api.port();
            ((EditText) dialog.findViewById(R.id.customApiEditText)).setText(host);
            Host.click(dialog.getWindow().getDecorView(), "Save");
            // Saving a custom host stores the http scheme along with the typed host.
            assertEquals("http", preferences.getString("scheme", null));
            assertEquals(host, preferences.getString("currentServer", null));

            // A screen opened now asks the custom server.
            tap(main, "Favourites");
            Activity favorites = Host.startNext(main);
            Host.click(favorites, "Home");
            Activity define = Host.startNext(favorites);
            ((EditText) define.findViewById(R.id.autocompleteEditText)).setText("Torstr");
            // Moves the main looper clock 300 ms on, so work posted with a delay after typing can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Host.waitFor("a request to the custom server",
                    () -> !custom.api.received("/v2/places/autocomplete/suggestions").isEmpty());
        } finally {
            // Stopped even when an assertion fails, so the custom server does not outlive the
            // test.
            custom.stop();
        }
    }

    @Test
    public void leakCanaryToggleFlipsItsPreferenceAndRestarts() {
        final MainScreenActivity main = start();
        // The tap leads into a ProcessPhoenix restart, so it runs through Host.exitRefused.
        Host.exitRefused(new Runnable() {
            @Override
            public void run() {
                tap(main, "LeakCanary: off");
            }
        });
        // The label read off before the tap, and the preference now reads true with false as its
        // default.
        assertTrue(((AllryderApplication) main.getApplication()).getApplicationComponent()
                .getSharedPreferences().getBoolean("leakCanary", false));
        // The restart goes through ProcessPhoenix, started from the application, and its first
        // restart intent must bring up the splash screen.
        Intent phoenix = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(main, ProcessPhoenix.class), phoenix.getComponent());
        Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(new ComponentName(main, SplashScreenActivity.class), restart.getComponent());
        // The restarted app shows the new state.
        assertNotNull(find(start(), "LeakCanary: on"));
    }
}
