package io.dortatia.apt.core.planner.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.mainScreen.MainScreenRun;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static io.dortatia.apt.core.mainScreen.MainScreenRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen at 360x640 dp at xhdpi, that is 720x1280 px, so the pixel
 * coordinates used by drag and tap stay inside the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlannerMapTest {

    private static StandInServers servers;
    /**
     * Set by start() and replaced by each later call, together with map and mapView.
     */
    private MainScreenActivity activity;
    private GoogleMap map;
    private View mapView;

    @BeforeClass
    public static void startServers() throws IOException {
        servers = Host.servers();
    }

    /**
     * After the fix, From must be filled before the extra second of looper time lets the markers
     * and camera settle.
     */
    private void startAtAlexanderplatz() {
        start();
        Host.feedFix(52.5219, 13.4132);
        Host.waitFor("the current location in From", () -> field(activity, R.id.startTextView).length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void start() {
        activity = MainScreenRun.start(true).get();
        map = MainScreenRun.map(activity);
        // The map fragment's view is wrapped by the planner's TouchableMapWrapper.
        mapView = (View) activity.getSupportFragmentManager().findFragmentById(R.id.plannerMapFragment).getView().getParent();
    }

    @Test
    public void longPressSetsTheNextMarkerWithItsAddressAndAFailedLookupClearsTheField() {
        startAtAlexanderplatz();
        // The test relies on the first two markers being start and end, in that order.
        Marker start = map.getMarkers().get(0);
        Marker end = map.getMarkers().get(1);
        assertTrue(start.isVisible());
        assertFalse(end.isVisible());

        // From is set, so the long press places the end marker and fills To.
        longPress(map.getProjection().toScreenLocation(new LatLng(52.5208, 13.4094)));
        Host.waitFor("To filled", () -> field(activity, R.id.endTextView).equals("Karl-Liebknecht-Straße 5, 10178 Berlin"));
        assertTrue(end.isVisible());
        // The search screen gets the address from To as its destination extra.
        activity.findViewById(R.id.searchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("Karl-Liebknecht-Straße 5, 10178 Berlin", search.getStringExtra("destination"));

        // Tapping 20 px above the marker's position hits its icon, which is drawn above the point
        // it marks; the selected start marker is then half transparent while end stays opaque.
        Point startPoint = map.getProjection().toScreenLocation(start.getPosition());
        tap(startPoint.x, startPoint.y - 20);
        assertEquals(0.5f, start.getAlpha(), 0f);
        assertEquals(1f, end.getAlpha(), 0f);

        // The selected start marker goes to a place with no address: From is cleared, and
        // departures are not asked for at 0,0.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.3397, 12.3731), 15));
        // Lets the camera animation finish, so the view's centre is the new camera target.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The centre of the view is the point the camera was just moved to.
        longPress(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
        Host.waitFor("From cleared", () -> field(activity, R.id.startTextView).isEmpty());
        assertFalse(start.isVisible());
        assertEquals("Karl-Liebknecht-Straße 5, 10178 Berlin", field(activity, R.id.endTextView));
        Host.settle(300);
        for (ApiServer.Received received : servers.api.received("/v2/departures")) {
            assertFalse(received.uri(), received.uri().contains("center=0.0"));
        }
    }

    @Test
    public void panningAboveZoom14ShowsNearbyPlaces() {
        startAtAlexanderplatz();
        // Pans by 100 px left and up in five steps, with no idle after it.
        drag(300, 500, 200, 400);
        LatLng target = map.getCameraPosition().target;
        Host.waitFor("place markers", () -> map.getMarkers().size() > 2);
        // The first places request carries the camera centre as URL-encoded latitude and longitude
        // joined by %2C.
        assertTrue(servers.api.received("/v2/places?").get(0).uri()
                .contains("center=" + target.latitude + "%2C" + target.longitude));
        // The third marker, after start and end, is the first nearby place.
        assertEquals("Alexanderplatz", map.getMarkers().get(2).getTitle());
    }

    @Test
    public void myLocationTappedBeforeTheFirstFixCentresTheMapOnIt() {
        start();
        // Tapped before any fix exists, so the camera can only move once the fix arrives.
        activity.findViewById(R.id.myLocationButton).performClick();
        // Far from the built-in city: no address, so only my-location moves the camera.
        Host.feedFix(51.3397, 12.3731);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(new LatLng(51.3397, 12.3731), map.getCameraPosition().target);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aLaterMainScreenPlacesTheKnownCurrentLocationOnItsMap() {
        startAtAlexanderplatz();
        // Opened again while the fix is known: the current-location address may come before its map.
        start();
        Host.waitFor("the current location in From", () -> field(activity, R.id.startTextView).length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The new screen's own map shows the start marker at zoom 15.
        assertTrue(map.getMarkers().get(0).isVisible());
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
    }

    /**
     * Advancing the looper by 600 ms between DOWN and UP holds the finger long enough to count as
     * a long press rather than a tap.
     */
    private void longPress(Point p) {
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * UP comes 50 ms after DOWN with no looper time between them, so the gesture reads as a tap.
     */
    private void tap(int x, int y) {
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Sends DOWN, five MOVE events 20 ms apart and UP at 120 ms; each step is linear, so 300,500
     * to 200,400 first moves to 280,480.
     */
    private void drag(int x0, int y0, int x1, int y1) {
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
