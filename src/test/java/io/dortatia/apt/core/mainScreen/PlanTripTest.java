package io.dortatia.apt.core.mainScreen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static io.dortatia.apt.core.mainScreen.MainScreenRun.dialogMessage;
import static io.dortatia.apt.core.mainScreen.MainScreenRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanTripTest {

    private static final String ALEXANDERPLATZ_1 = "Alexanderplatz 1, 10178 Berlin";
    private static final String SUGGESTIONS = "/v2/places/autocomplete/suggestions";
    private static StandInServers servers;
    private MainScreenActivity activity;

    @BeforeClass
    public static void startServers() throws IOException {
        servers = Host.servers();
    }

    @Test
    public void suggestionsFillTheFieldsAndSearchOpensResultsAndKeepsHistory() {
        activity = MainScreenRun.start(true).get();
        click(R.id.searchButton);
        assertEquals(activity.getString(R.string.choose_origin_destination), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        startAtAlexanderplatz();
        click(R.id.endTextView);
        List<String> rows = new ArrayList<>(Arrays.asList(activity.getString(R.string.current_location),
                activity.getString(R.string.home_address), activity.getString(R.string.work_address)));
        assertEquals(rows, rowTitles());
        // Karl-Marx-Allee comes without coordinates: tapping it asks for its details first.
        type("Karl-Marx");
        row(0).performClick();
        Host.waitFor("To filled", () -> field(activity, R.id.endTextView).equals("Karl-Marx-Allee"));
        assertFalse(servers.api.received("/v2/places/autocomplete/details/places/karl-marx-allee").isEmpty());
        assertTrue(MainScreenRun.map(activity).getMarkers().get(1).isVisible());

        click(R.id.startTextView);
        type("Unter den");
        row(0).performClick();
        Host.waitFor("From filled", () -> field(activity, R.id.startTextView).equals("Unter den Linden"));
        click(R.id.searchButton);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Unter den Linden", search.getStringExtra("origin"));
        assertEquals("Karl-Marx-Allee", search.getStringExtra("destination"));
        assertEquals(52.5176, search.getDoubleExtra("to_latitude", 0), 1e-9);
        assertEquals("departure", search.getStringExtra("by"));

        // Both places are in the history, the destination (saved last) first; back leaves To as it was.
        click(R.id.endTextView);
        rows.addAll(Arrays.asList("Karl-Marx-Allee", "Unter den Linden"));
        assertEquals(rows, rowTitles());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.findViewById(R.id.autocompleteLayout).getVisibility());
        assertEquals("Karl-Marx-Allee", field(activity, R.id.endTextView));

        // The same place as From and To is refused.
        click(R.id.endTextView);
        row(4).performClick();
        Host.settle(100);
        click(R.id.searchButton);
        assertEquals(activity.getString(R.string.too_close), dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedArrivalTimeShowsInThePlannerAndGoesWithTheSearch() {
        activity = MainScreenRun.start(true).get();
        startAtAlexanderplatz();
        click(R.id.dateByLayout);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) picker.findViewById(R.id.arrivalRb)).setChecked(true);
        ((NumberPicker) picker.findViewById(R.id.datePicker)).setValue(1);
        TimePicker timePicker = (TimePicker) picker.findViewById(R.id.timePicker);
        timePicker.setCurrentHour(14);
        timePicker.setCurrentMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals("Arrive", ((TextView) activity.findViewById(R.id.byTextView)).getText().toString());
        assertEquals("Tomorrow, 14:30", ((TextView) activity.findViewById(R.id.dateTextView)).getText().toString());

        click(R.id.endTextView);
        type("Ostbahnhof");
        row(0).performClick();
        Host.waitFor("To filled", () -> field(activity, R.id.endTextView).equals("Ostbahnhof"));
        click(R.id.searchButton);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ALEXANDERPLATZ_1, search.getStringExtra("origin"));
        assertEquals("arrival", search.getStringExtra("by"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(search.getLongExtra("at", 0));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(14 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
    }

    @Test
    public void aHistoryPlaceWhoseIconTheAppNoLongerHasStillShows() {
        SuggestionModel saved = new SuggestionModel();
        saved.setTitle("Ostkreuz");
        saved.setDisplayableText("Ostkreuz");
        saved.setLat(52.5031);
        saved.setLng(13.4690);
        saved.setEnabled(true);
        saved.setIconResourceId("ic_retired_station");
        AllryderApplication.getApplication().getApplicationComponent().getSuggestionsHistoryManager().addSuggestion(saved);
        activity = MainScreenRun.start(true).get();
        click(R.id.endTextView);
        assertTrue(rowTitles().contains("Ostkreuz"));
    }

    @Test
    public void bannersAskForLocationAndFollowConnectivity() {
        shadowOf(MainScreenRun.locationManager()).setProviderEnabled("gps", false);
        ActivityController<MainScreenActivity> controller = MainScreenRun.start(false);
        activity = controller.get();
        View locationBanner = activity.findViewById(R.id.locationPermissionBanner);
        assertEquals(View.VISIBLE, locationBanner.getVisibility());
        click(R.id.allowLocationTextView);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        Host.settle(200);
        // Granted, but no location provider on: the location settings are offered.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(MainScreenRun.locationManager()).setProviderEnabled("gps", true);
        activity.onWindowFocusChanged(true);
        Host.settle(200);
        assertEquals(View.GONE, locationBanner.getVisibility());

        View noInternet = activity.findViewById(R.id.noInternetTextView);
        assertEquals(View.GONE, noInternet.getVisibility());
        setConnected(false);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        setConnected(true);
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    private void startAtAlexanderplatz() {
        Host.feedFix(52.5219, 13.4132);
        Host.waitFor("the current location in From", () -> field(activity, R.id.startTextView).equals(ALEXANDERPLATZ_1));
    }

    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.settle(200);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle(100);
    }

    /** Types the text and waits for the stand-in's suggestions that match it. */
    private void type(String text) {
        int asked = servers.api.received(SUGGESTIONS).size();
        ((EditText) activity.findViewById(R.id.autocompleteEditText)).setText(text);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Host.waitFor("suggestions for " + text, () -> servers.api.received(SUGGESTIONS).size() > asked
                && !rowTitles().isEmpty() && !rowTitles().contains(activity.getString(R.string.current_location)));
    }

    private View row(int position) {
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.suggestionsRecyclerView))
                .findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> rowTitles() {
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.suggestionsRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }
}
