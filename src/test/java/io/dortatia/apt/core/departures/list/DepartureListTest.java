/*
 * Robolectric tests of the departures sheet on the main screen, each opened by DepartureSheet.open
 * with a location fix at the same coordinates. The tests work by user-level actions (taps, clicks,
 * scrolling, changing the user-selected time on the app's Clock), then check either the views or
 * the requests recorded by servers.api. servers is shared by every test and its received lists
 * only grow, so tests that count requests take a baseline first. The error test puts a local
 * HttpServer in front of the API: it answers departures with a chosen error code and redirects
 * everything else.
 */
package io.dortatia.apt.core.departures.list;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsActivity;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.UserTime;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixed screen qualifiers make the pixel positions compared in the header and expansion checks
 * come from one known layout size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepartureListTest {

    /**
     * Favourites are added by POST to this path, and removed by DELETE to this path plus "/" and
     * the departure id.
     */
    private static final String FAVOURITES = "/v2/preferences/departures";
    /**
     * Set once per class and shared by all tests, so its recorded requests include those of
     * earlier tests.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void sheetListsTheDeparturesOfTheFixOpensOnItsHeaderAndOpensDetailsOnARowTap() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        // The departures query must carry the fix as its centre, with the comma URL-encoded as
        // %2C.
        assertTrue(departuresRequested("center=52.5219%2C13.4132"));

        // Collapsed, only the header shows; a finger tap on it opens the sheet below the planner.
        View header = screen.sheet.findViewById(R.id.departures_header);
        // When collapsed, the sheet's top sits one header height above its own height. For
        // example, a 600 px sheet with an 80 px header has top 520.
        assertEquals(screen.sheet.getHeight() - header.getHeight(), screen.sheet.getTop());
        Host.tap(header);
        // After the tap, the sheet's top lines up with the bottom of mainLayout, so the sheet
        // fills the space below the planner.
        assertEquals(screen.main.findViewById(R.id.mainLayout).getBottom(), screen.sheet.getTop());

        // Rows are found by departure-id prefix, scrolling the list as needed.
        View u8 = screen.row("pt-alex-U8-f");
        assertEquals("U8", text(u8, R.id.departure_item_line_name));
        assertEquals("from Alexanderplatz", text(u8, R.id.departure_item_origin_station));
        assertEquals("Kottbusser Tor", text(u8, R.id.departure_item_destination_station));
        assertEquals(View.VISIBLE, u8.findViewById(R.id.alertImageView).getVisibility());
        // Bike-station rows put the availability text in the destination field rather than a
        // station name.
        assertTrue(text(screen.row("bike-vs-alex"), R.id.departure_item_destination_station).endsWith("available"));

        screen.row("pt-alex-U8-f").performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen.main).getNextStartedActivityForResult();
        assertEquals(DepartureDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Details are started for a result with request code 2.
        assertEquals(2, started.requestCode);
    }

    @Test
    public void tickingAFavouritePostsItAndMovesItUpUntickingDeletesItOtherRowsAreComingSoon() {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        // Baseline, because earlier tests may already have posted favourites.
        int sent = servers.api.received(FAVOURITES).size();
        screen.row("pt-alex-U2-b").findViewById(R.id.favorite_layout).performClick();
        // The POST is sent asynchronously, so the test waits for the count to grow by one.
        Host.waitFor("the favourite POST", () -> servers.api.received(FAVOURITES).size() == sent + 1);
        ApiServer.Received post = servers.api.received(FAVOURITES).get(sent);
        assertEquals("POST {\"departure_id\":\"pt-alex-U2-b\"}", post.method() + " " + post.body());
        // Back at the top, child 0 is the item that stays when no departures are listed (the item
        // count is 1 under the time error), so the first departure row is child 1.
        screen.list.scrollToPosition(0);
        Host.settle(50);
        View first = screen.list.getChildAt(1);
        // The ticked departure must now be the first row.
        assertEquals("pt-alex-U2-b", DepartureSheet.model(first).id);
        assertTrue(((CheckBox) first.findViewById(R.id.favorite_button)).isChecked());

        first.findViewById(R.id.favorite_layout).performClick();
        // Unticking the same row sends a DELETE, making the second request since the baseline.
        Host.waitFor("the favourite DELETE", () -> servers.api.received(FAVOURITES).size() == sent + 2);
        ApiServer.Received delete = servers.api.received(FAVOURITES).get(sent + 1);
        assertEquals("DELETE " + FAVOURITES + "/pt-alex-U2-b", delete.method() + " " + delete.uri());
        // After the DELETE, the row's model is no longer marked checked.
        assertFalse(DepartureSheet.model(screen.row("pt-alex-U2-b")).checked);

        // This tap is on a bike row, so it shows a toast and must send no request.
        screen.row("bike-vs-alex").findViewById(R.id.favorite_layout).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        Host.settle(300);
        // The count stays at the baseline plus two after the settle, so the bike tap sent nothing.
        assertEquals(sent + 2, servers.api.received(FAVOURITES).size());
    }

    @Test
    public void aLaterTimeIsFetchedWithPublicTransportOnlyAndAPastTimeShowsTheTimeError() throws Exception {
        DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
        // Setting the user-selected time on this Clock makes the sheet fetch departures again.
        Clock clock = ((AllryderApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getClock();
        // Rounds now down to a whole minute, then adds 120 minutes, in milliseconds. For example,
        // 10:17:42 becomes 12:17:00, so the seconds in the formatted at= value are known.
        long later = (System.currentTimeMillis() / 60000 + 120) * 60000;
        // The expected at= fragment, formatted with a zone offset and URL-encoded the same way it
        // appears in the request URI.
        String at = "at=" + URLEncoder.encode(
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US).format(later), "UTF-8");
        clock.setUserSelectedTime(new UserTime(later, UserTime.DEPARTURE_TIME));
        // Waits for both the request at the later time and the refreshed list, because the request
        // can arrive before the rows are rebound.
        Host.waitFor("departures at the later time", () -> departuresRequested(at)
                && DepartureSheet.model(screen.list.getChildAt(1)).type == DepartureItemModel.PUBLIC_TRANSPORT);
        Host.settle(300);
        // Starts at 1 to skip the non-departure item at position 0. Every visible departure must
        // be public transport.
        for (int i = 1; i < screen.list.getChildCount(); i++) {
            assertEquals(DepartureItemModel.PUBLIC_TRANSPORT, DepartureSheet.model(screen.list.getChildAt(i)).type);
        }

        // An hour in the past is refused. The time-error view shows and only the single
        // non-departure item remains.
        clock.setUserSelectedTime(new UserTime(System.currentTimeMillis() - 3600000, UserTime.DEPARTURE_TIME));
        Host.settle(300);
        View timeError = screen.sheet.findViewById(R.id.departures_time_error);
        assertEquals(View.VISIBLE, timeError.getVisibility());
        assertEquals(1, screen.list.getAdapter().getItemCount());

        // NOT_SET brings the time back to now. That fetches departures again and hides the time
        // error.
        clock.setUserSelectedTime(new UserTime(Clock.NOT_SET, UserTime.DEPARTURE_TIME));
        Host.waitFor("departures now", () -> screen.list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, timeError.getVisibility());
    }

    @Test
    public void anErrorShowsTheErrorViewAndDep100HidesTheSheetUntilTheNextAnswer() throws Exception {
        // Stands between the app and the API stand-in; answers departures with an error code on demand.
        final String[] errorCode = {null};
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // preference below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getPath leaves out the query, so any departures query is answered with the error
            // while errorCode is set.
            if (errorCode[0] != null && exchange.getRequestURI().getPath().equals("/v2/departures")) {
                // An empty departures list plus one error entry holding the current code, sent
                // with status 200.
                byte[] body = ("{\"departures\":[],\"errors\":[{\"code\":\"" + errorCode[0] + "\"}]}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // A 307 redirect to servers.api keeps the method and body, so other requests,
                // including POSTs, still reach the normal API. The Location keeps the path and
                // query of the request.
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + servers.api.port() + exchange.getRequestURI());
                exchange.sendResponseHeaders(307, -1);
            }
            // Closing the exchange ends the response, including the body-less redirect.
            exchange.close();
        });
        server.start();
        try {
            // commit writes synchronously, so the app reads this server before the screen is
            // opened below.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("currentServer", "127.0.0.1:" + server.getAddress().getPort()).commit();
            DepartureSheet screen = DepartureSheet.open(52.5219, 13.4132);
            Clock clock = ((AllryderApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getClock();
            View error = screen.sheet.findViewById(R.id.departures_error);

            // Each step changes the user-selected time to a new value, so the sheet fetches again
            // and gets the code set just before.
            errorCode[0] = "DEP200";
            clock.setUserSelectedTime(new UserTime(System.currentTimeMillis() + 3600000, UserTime.DEPARTURE_TIME));
            Host.waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
            // With DEP200 the sheet stays visible and shows the error view, with only the
            // non-departure item left.
            assertEquals(1, screen.list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, screen.sheet.getVisibility());

            // DEP100 hides the whole sheet instead of showing the error view.
            errorCode[0] = "DEP100";
            clock.setUserSelectedTime(new UserTime(System.currentTimeMillis() + 7200000, UserTime.DEPARTURE_TIME));
            Host.waitFor("the sheet to hide", () -> screen.sheet.getVisibility() == View.GONE);

            // With no code, requests are redirected again. The sheet must come back with rows and
            // without the error view.
            errorCode[0] = null;
            clock.setUserSelectedTime(new UserTime(Clock.NOT_SET, UserTime.DEPARTURE_TIME));
            Host.waitFor("the sheet again", () -> screen.sheet.getVisibility() == View.VISIBLE
                    && screen.list.getAdapter().getItemCount() > 1);
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Stops with no delay even when an assertion failed, so the port is not held across
            // tests.
            server.stop(0);
        }
    }

    /**
     * True once any recorded departures request carries the fragment. Requests from earlier tests
     * count too, so fragments should be specific to one test.
     */
    private static boolean departuresRequested(String part) {
        return servers.api.received("/v2/departures?").stream().anyMatch(request -> request.uri().contains(part));
    }

    /** A finger tap on the centre of the view, dispatched to the window, then the sheet's animation. */
    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
