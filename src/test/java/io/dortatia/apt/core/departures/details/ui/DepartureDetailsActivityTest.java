/*
 * Opens DepartureDetailsActivity the way the app does. DepartureSheet shows the departures for a
 * coordinate, and a row click starts the details screen for a result. The test builds the activity
 * from that recorded intent and waits until its content has loaded from the API server. The tests
 * cover a public transport ride (delay, map route, next departures, favourite toggle and
 * ticketing), a sharing vehicle, recreation, alert and segment highlighting, and an error result
 * reported back to the main screen. The fixed qualifiers give every run the same screen size and
 * density.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.departures.Departure;
import io.dortatia.apt.core.departures.list.DepartureSheet;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepartureDetailsActivityTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void publicTransportDetailsShowTheRideWithItsDelayLoadNextDeparturesAndFavourite() {
        // Rosenthaler Platz: the M10 tram runs 3 minutes late.
        DepartureSheet screen = DepartureSheet.open(52.5297, 13.4015);
        // Both counts are taken before opening, so later waits measure only requests from this
        // test.
        int detailsSent = servers.api.received("/v2/departures/details").size();
        int favouritesSent = servers.api.received("/v2/preferences/departures").size();
        DepartureDetailsActivity details = open(screen, "pt-rosenthaler-M10-f");
        assertEquals("M10 Senefelderplatz", text(details, R.id.toolbarTitle));
        assertTrue(text(details, R.id.departureTimeTextView).startsWith("Leave"));
        String start = text(details, R.id.ptStartTimeTextView);
        TextView scheduled = (TextView) details.findViewById(R.id.scheduledPtStartTimeTextView);
        assertEquals(View.VISIBLE, scheduled.getVisibility());
        // The scheduled time is shown in parentheses; stripping them and converting both times to
        // minutes gives the delay, for example 12:07 against (12:04) gives 727 - 724 = 3.
        assertEquals(3, minutes(start) - minutes(scheduled.getText().toString().replaceAll("[()]", "")));
        // A one-element array lets the lambda store the map it is handed.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.routeMapFragment))
                .getMapAsync(googleMap -> map[0] = googleMap);
        // The route is ready once four polylines are drawn; it also carries two markers.
        Host.waitFor("the route on the map", () -> map[0] != null && map[0].getPolylines().size() == 4);
        assertEquals(2, map[0].getMarkers().size());

        ViewGroup nextDepartures = (ViewGroup) details.findViewById(R.id.nextDeparturesButtonsLayout);
        // Three next-departure buttons; the first one's text is its start time, and clicking it
        // loads that departure.
        assertEquals(3, nextDepartures.getChildCount());
        String next = ((TextView) nextDepartures.getChildAt(0)).getText().toString();
        nextDepartures.getChildAt(0).performClick();
        // detailsSent + 2 counts the request made on opening plus the one for the next departure,
        // and the shown start time must then equal the button's text.
        Host.waitFor("the next departure", () -> servers.api.received("/v2/departures/details").size() == detailsSent + 2
                && text(details, R.id.ptStartTimeTextView).equals(next));

        View favorite = details.findViewById(R.id.favoriteFab);
        assertEquals(View.VISIBLE, favorite.getVisibility());
        // The first click sends a POST and the second a DELETE; each wait confirms one more
        // request before the next click, so the two cannot swap order.
        favorite.performClick();
        Host.waitFor("favourite POST",
                () -> servers.api.received("/v2/preferences/departures").size() == favouritesSent + 1);
        favorite.performClick();
        Host.waitFor("favourite DELETE",
                () -> servers.api.received("/v2/preferences/departures").size() == favouritesSent + 2);
        List<ApiServer.Received> sent = servers.api.received("/v2/preferences/departures");
        // The POST body names the departure by its id.
        assertEquals("POST {\"departure_id\":\"pt-rosenthaler-M10-f\"}",
                sent.get(favouritesSent).method() + " " + sent.get(favouritesSent).body());
        assertEquals("DELETE", sent.get(favouritesSent + 1).method());

        details.findViewById(R.id.ticketingFab).performClick();
        // The ticketing button opens the store details page of the ticketing app, read from the
        // application's queue of started activities.
        assertEquals("market://details?id=org.example.citytransit.tickets", nextStarted().getDataString());
    }

    @Test
    public void sharingDetailsShowLeaveNowAndTheLaunchButtonOpensTheProvidersStorePage() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        DepartureDetailsActivity details = open(screen, "bike-vs-alex");
        assertEquals("VeloShare", text(details, R.id.toolbarTitle));
        assertEquals("Leave now", text(details, R.id.departureTimeTextView));
        assertTrue(text(details, R.id.propertyTextView).endsWith("available"));
        // Sharing departures have no favourite button, but do have the launch button.
        assertEquals(View.GONE, details.findViewById(R.id.favoriteFab).getVisibility());
        View launch = details.findViewById(R.id.launchAppFab);
        assertEquals(View.VISIBLE, launch.getVisibility());
        launch.performClick();
        assertEquals("market://details?id=org.example.veloshare", nextStarted().getDataString());
    }

    @Test
    public void aRecreatedSharingScreenHoldsOneDetailsViewAndItsLaunchButtonStillOpensTheStorePage() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        ActivityController<DepartureDetailsActivity> controller = start(screen, "bike-vs-alex");
        // recreate destroys and rebuilds the activity; one child in detailsFragmentLayout shows
        // the details view is not added twice after the rebuild.
        controller.recreate();
        DepartureDetailsActivity details = waitForDetails(controller.get());
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.detailsFragmentLayout)).getChildCount());
        details.findViewById(R.id.launchAppFab).performClick();
        assertEquals("market://details?id=org.example.veloshare", nextStarted().getDataString());
    }

    @Test
    public void theAlertOpensItsDialogAndAChipHighlightsItsSegmentBelowTheAlert() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        DepartureDetailsActivity details = open(screen, "pt-alex-U8-f");
        ViewGroup content = (ViewGroup) details.findViewById(R.id.contentLinearLayout);
        // The alert view is placed first in the content list.
        assertTrue(content.getChildAt(0) instanceof AlertView);
        content.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((ViewGroup) details.findViewById(R.id.segmentsLinearLayout)).getChildAt(1).performClick();
        Host.settle(200);
        // Index 2 is the ride because index 0 holds the alert; only the highlighted segment gets a
        // ColorDrawable background.
        View ride = content.getChildAt(2);
        assertTrue(ride instanceof PublicTransportSegmentView);
        assertTrue(ride.getBackground() instanceof ColorDrawable);
        assertFalse(content.getChildAt(1).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void aDetailsErrorFinishesTheScreenAndTheMainScreenShowsTheProblemDialog() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        // The row click stores the departure in DataPasser and starts the details screen; the
        // stored departure is rewritten below before the activity reads it.
        screen.row("pt-alex-U8-f").performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen.main).getNextStartedActivityForResult();
        // The departure's details link names a line that the server does not know.
        AllryderApplication app = (AllryderApplication) RuntimeEnvironment.getApplication();
        DataPasser dataPasser = app.getApplicationComponent().getDataPasser();
        Gson gson = app.getApplicationComponent().getGson();
        Departure departure = dataPasser.getObject(DataPasser.DEPARTURE, Departure.class);
        // A round trip through a Gson JSON tree changes one serialized field, "details_link",
        // without a setter on Departure.
        JsonObject json = gson.toJsonTree(departure).getAsJsonObject();
        // Swapping line=U8 for line=U0 makes the details request name a line the server does not
        // know.
        json.addProperty("details_link", departure.getDetailsLink().replace("line=U8", "line=U0"));
        dataPasser.addObject(DataPasser.DEPARTURE, gson.fromJson(json, Departure.class));

        DepartureDetailsActivity details = Robolectric.buildActivity(DepartureDetailsActivity.class, started.intent)
                .setup().get();
        Host.waitFor("the screen to finish", details::isFinishing);
        // The failed load ends the screen with result code 10, which is then passed to the main
        // screen as if returned by the system.
        assertEquals(10, shadowOf(details).getResultCode());
        shadowOf(screen.main).receiveResult(started.intent, shadowOf(details).getResultCode(), null);
        Host.settle(100);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The main screen answers that result with a dialog showing the "problem" string.
        assertEquals(app.getString(R.string.problem), message.getText().toString());
    }

    private static DepartureDetailsActivity open(DepartureSheet screen, String departureId) {
        // Returns the activity once its details have loaded.
        return start(screen, departureId).get();
    }

    private static ActivityController<DepartureDetailsActivity> start(DepartureSheet screen, String departureId) {
        screen.row(departureId).performClick();
        // The row click starts the screen for a result; the recorded intent is what the main
        // screen passed to it.
        Intent intent = shadowOf(screen.main).getNextStartedActivityForResult().intent;
        ActivityController<DepartureDetailsActivity> controller =
                Robolectric.buildActivity(DepartureDetailsActivity.class, intent).setup();
        waitForDetails(controller.get());
        return controller;
    }

    private static DepartureDetailsActivity waitForDetails(final DepartureDetailsActivity details) {
        // Loaded means the progress bar is gone, the content list has children and the departure
        // time is filled.
        Host.waitFor("the details", () -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((ViewGroup) details.findViewById(R.id.contentLinearLayout)).getChildCount() > 0
                && text(details, R.id.departureTimeTextView).length() > 0);
        return details;
    }

    private static Intent nextStarted() {
        // Reads the application's queue of started activities, which in Robolectric also records
        // starts made by activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(DepartureDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static int minutes(String time) {
        // Turns "HH:mm" into minutes since midnight, for example "08:15" gives 8 * 60 + 15 = 495;
        // text without a colon throws.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
