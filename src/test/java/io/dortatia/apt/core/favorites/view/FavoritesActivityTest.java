/*
 * Tests for the home and work favourites, reached from the main screen's drawer, the Favourites
 * screen, the planner's autocomplete and the define-favourite screen. Each change is checked
 * through the profile POSTs to /v2/preferences that servers.api records. Those are indexed from
 * before, the count taken in @BeforeClass, so the first app start's POST sits at index before and
 * each later change adds one. The helpers chain together: define follows a tap into the define
 * screen and calls ask to type and pick a place, then confirms the save dialog. popup and rowOf
 * locate a favourite row by its title and act on its edit button.
 */
package io.dortatia.apt.core.favorites.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The profile POSTs are counted from the first test's start.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FavoritesActivityTest {

    /**
     * Shared by both tests, counted from the class start.
     */
    private static StandInServers servers;
    /** Profile POSTs before this test's app started. */
    private static int before;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
        before = servers.api.received("/v2/preferences").size();
    }

    @Test
    public void homeAndWorkAreSetChangedAndClearedAndEachChangeIsPosted() throws Exception {
        // setup brings the main screen up, which posts the whole profile once.
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class)).setup().get();
        // The whole profile once, at the start: nothing set yet.
        assertEquals("{\"push_enabled\":true}", profilePost(before).toString());

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer item is found and clicked by its visible text.
        Host.click(main, "Favourites");
        Activity favorites = Host.startNext(main);

        // An unset row opens the define screen; the place picked there becomes home.
        Host.click(favorites, "Home");
        define(favorites, "Torstr", "Torstraße", "Set Torstraße as your home address?");
        // The home field of the next POST holds the picked place's text and coordinates.
        assertEquals("{\"text\":\"Torstraße\",\"lat\":52.5291,\"lng\":13.401}",
                profilePost(before + 1).get("home").toString());
        assertNotNull(Host.findText(favorites.getWindow().getDecorView(), "Torstraße"));

        // Edit from the row's popup: a place without coordinates gets its details first.
        popup(favorites, "Home", "Edit");
        define(favorites, "Karl-Marx", "Karl-Marx-Allee", "Set Karl-Marx-Allee as your home address?");
        assertEquals("{\"text\":\"Karl-Marx-Allee\",\"lat\":52.5176,\"lng\":13.429}",
                profilePost(before + 2).get("home").toString());

        popup(favorites, "Home", "Clear");
        // Clearing posts the whole profile again, with home as an empty string rather than without
        // the key.
        assertEquals("{\"push_enabled\":true,\"home\":\"\"}", profilePost(before + 3).toString());
        assertNotNull(Host.findText(favorites.getWindow().getDecorView(), "Not set yet"));

        // The planner's autocomplete shows the same rows; its work button opens the same screen.
        main.findViewById(R.id.startTextView).performClick();
        Host.settle(100);
        rowOf(main, "Work").findViewById(R.id.favoriteEditableButton).performClick();
        define(main, "Side Gal", "East Side Gallery", "Set East Side Gallery as your work address?");
        assertEquals("{\"text\":\"East Side Gallery\",\"lat\":52.505,\"lng\":13.4397}",
                profilePost(before + 4).get("work").toString());
        // Both screens show the new work place and the cleared home, so they read the same saved
        // favourites.
        assertNotNull(Host.findText(rowOf(main, "Work"), "East Side Gallery"));
        assertNotNull(Host.findText(rowOf(favorites, "Work"), "East Side Gallery"));
        assertNotNull(Host.findText(rowOf(main, "Home"), "Not set yet"));
    }

    @Test
    public void theSaveQuestionStaysWhenTheDefineScreenIsRecreated() {
        // The define screen is built directly for WORK, so the question names the work address.
        ActivityController<DefineFavoriteActivity> controller = Robolectric.buildActivity(DefineFavoriteActivity.class,
                DefineFavoriteActivity.getIntent(RuntimeEnvironment.getApplication(), FavoriteKey.WORK)).setup();
        ask(controller.get(), "Torstr", "Torstraße");
        // recreate destroys and rebuilds the activity. The latest dialog afterwards must still
        // carry the same question.
        controller.recreate();
        Host.settle(100);
        assertEquals("Set Torstraße as your work address?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** Follows FROM to the define screen, types QUERY, picks PLACE and saves it in the dialog. */
    private static void define(Activity from, String query, String place, String question) throws Exception {
        // The define screen is the next activity started by FROM.
        Activity define = Host.startNext(from);
        AlertDialog dialog = ask(define, query, place);
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        // The positive button saves the place, which closes the dialog and finishes the define
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertFalse(dialog.isShowing());
        assertEquals(true, define.isFinishing());
    }

    /** Types QUERY on the define screen and picks PLACE; returns the save dialog. */
    private static AlertDialog ask(Activity define, String query, String place) {
        ((EditText) define.findViewById(R.id.autocompleteEditText)).setText(query);
        // Moves the main looper's clock 300 ms forward, so work queued after typing runs before
        // the test waits for suggestions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Host.waitFor("suggestions", () -> Host.findText(define.getWindow().getDecorView(), place) != null);
        Host.click(define, place);
        // Waits until the latest dialog is an AlertDialog and is showing, because an earlier
        // dialog may still be the latest.
        Host.waitFor("the save dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void popup(Activity activity, String row, String action) {
        // The row's edit button opens a popup window, and the action is clicked by its text inside
        // that popup.
        rowOf(activity, row).findViewById(R.id.favoriteEditableButton).performClick();
        Host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), action);
        Host.settle(100);
    }

    /**
     * Climbs from the title text through its parents until reaching a view that contains the edit
     * button, which is the favourite row.
     */
    private static View rowOf(Activity activity, String title) {
        View view = Host.findText(activity.getWindow().getDecorView(), title);
        while (view.findViewById(R.id.favoriteEditableButton) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The INDEX-th profile POST the stand-in received, waiting for it. */
    private static JsonObject profilePost(final int index) {
        // index is absolute, so callers pass before plus the number of changes made so far.
        Host.waitFor("profile POST " + index, () -> servers.api.received("/v2/preferences").size() > index);
        List<ApiServer.Received> posts = servers.api.received("/v2/preferences");
        assertEquals("POST", posts.get(index).method());
        // Each profile POST body is parsed as a JSON object so single fields can be compared.
        return new JsonParser().parse(posts.get(index).body()).getAsJsonObject();
    }
}
