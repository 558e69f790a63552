/*
 * Drives the route details screen end to end under Robolectric. A search is run through the
 * results screen helpers, a card is tapped, and the intent that tap starts builds the details
 * activity. One test then walks the pager, the map, the public transport stop list, the bottom
 * slider, the shared element transition, the feedback fab and taxi dialling in turn, so each step
 * relies on the page and UI state left by the step before. The servers from Host.servers() are
 * shared across the class, and their recorded requests confirm which route the details call was
 * made for.
 */
package io.dortatia.apt.core.routes.details;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.feedback.FeedbackActivity;
import io.dortatia.apt.core.routes.details.ui.TaxiCompanyView;
import io.dortatia.apt.core.routes.details.ui.segmentviews.PublicTransportSegmentView;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.routes.results.ResultActivityTest;
import io.dortatia.apt.core.routes.results.RouteOverView;
import io.dortatia.apt.core.ui.views.bottomSliderView.BottomSliderView;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsActivityTest {

    /**
     * Set once in startServers and read by the test to check the requests the details screen sent.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    /**
     * Advances the main looper's clock by ms so posted and delayed work, such as animations, gets
     * to run; idle(1000) lets work scheduled within one second finish.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the index of the first card whose title text equals title. The pager holds one page
     * per card, so the same index selects that card's page. It throws AssertionError rather than
     * returning -1, so a missing card fails at the lookup instead of at a later pager call.
     */
    private static int cardNamed(List<RouteOverView> cards, String title) {
        for (int i = 0; i < cards.size(); i++) {
            if (title.equals(((TextView) cards.get(i).findViewById(R.id.titleTextView)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /**
     * Depth-first search that returns view itself when it is already of type, else the first match
     * among its descendants in child order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheTappedRouteInAPagerOverAllRoutes() {
        ResultActivity results = ResultActivityTest.search("Alexanderplatz", ResultActivityTest.ALEXANDERPLATZ,
                "Warschauer Straße", ResultActivityTest.WARSCHAUER);
        List<RouteOverView> cards = ResultActivityTest.cards(results);
        int ride = cardNamed(cards, "RideAlong");
        cards.get(ride).performClick();
        // The card click starts the details screen through startActivity, and the recorded intent
        // carries the chosen route into DetailsActivity.
        Intent intent = shadowOf(results).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Waits until some details request body names the ride sharing type, which shows the
        // tapped route was the one sent, before any UI is checked.
        Host.waitFor("the ride-sharing route POSTed", () -> servers.api.received("/v2/details").stream()
                .anyMatch(request -> request.body().contains("\"type\":\"ride_sharing\"")));
        idle(1000);

        ViewPager pager = details.findViewById(R.id.viewPager);
        // The details pager has one page per result card and opens at the tapped card's index.
        assertEquals(cards.size(), pager.getAdapter().getCount());
        assertEquals(ride, pager.getCurrentItem());
        assertEquals(View.VISIBLE, details.pageIndicator.getVisibility());
        assertEquals("RideAlong", ((TextView) details.detailsPagerAdapter.getDetailFragment(ride).getView()
                .findViewById(R.id.titleTextView)).getText().toString());

        // The map shows the route and the camera fits it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.mapFragment))
                .getMapAsync(googleMap -> map[0] = googleMap);
        idle(100);
        assertTrue(!map[0].getPolylines().isEmpty() && !map[0].getMarkers().isEmpty());
        LatLng target = map[0].getCameraPosition().target;
        // The camera target must fall inside the box spanned by ResultActivityTest's WARSCHAUER
        // and ALEXANDERPLATZ coordinates, so it lies between origin and destination; the target's
        // text is the failure message.
        assertTrue(target.toString(), target.latitude > 52.5058 && target.latitude < 52.5219
                && target.longitude > 13.4132 && target.longitude < 13.4491);

        // Public transport page: its segments, with the intermediate stops folded away until tapped.
        pager.setCurrentItem(0, false);
        // The jump to page 0 is not smooth-scrolled, and idling lets that page's fragment lay out
        // before its views are searched.
        idle(1000);
        PublicTransportSegmentView pt = find(details.detailsPagerAdapter.getDetailFragment(0).getView(),
                PublicTransportSegmentView.class);
        View stops = pt.findViewById(R.id.intermediateStopsView);
        // The folded stop list has a layout height of 0; after the expand click and an idle, its
        // height must be positive.
        assertEquals(0, stops.getLayoutParams().height);
        pt.findViewById(R.id.expandButton).performClick();
        idle(1000);
        assertTrue(stops.getLayoutParams().height > 0);

        // A tap on the list slides it up over the map.
        BottomSliderView slider = details.bottomSliderView;
        // A down and an up at the same point 50 ms apart form a tap, not a drag; y sits 20 px
        // above the slider's bottom edge.
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() - 20;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
        idle(1000);
        assertTrue(slider.isContentViewExpanded());

        // The shared element transition ends: the fab shows; feedback opens the feedback screen.
        Transition enter = details.getWindow().getSharedElementEnterTransition();
        // Robolectric does not play the shared element enter transition, so the listeners
        // registered on it are read from its mListeners field by reflection and told it ended,
        // which is what makes the fab visible.
        for (Object listener : ReflectionHelpers.<List<?>>getField(enter, "mListeners")) {
            ((Transition.TransitionListener) listener).onTransitionEnd(enter);
        }
        assertEquals(View.VISIBLE, details.expandableFabView.getVisibility());
        details.findViewById(R.id.expandableFab).performClick();
        idle(1000);
        // The expandable fab is opened first so the feedback hint fab's inner button can be
        // clicked.
        details.feedbackHintFabView.findViewById(R.id.fab).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // The taxi page lists the companies; a row dials.
        int taxi = cardNamed(cards, "Taxi");
        // The taxi page is selected by its card index, as found among the result cards.
        pager.setCurrentItem(taxi, false);
        idle(1000);
        // Clicking the first company row starts an ACTION_DIAL intent carrying the number as a
        // tel: URI, which opens the dialler rather than placing a call.
        find(details.detailsPagerAdapter.getDetailFragment(taxi).getView(), TaxiCompanyView.class).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 30 1234567", dial.getDataString());

        // Back ends in finishAfterTransition (Robolectric's back finishes at once), which hands the
        // page shown to the results screen.
        details.finishAfterTransition();
        // The result intent carries the pager's current index under EXTRA_CURRENT_ITEM_POSITION;
        // the default of -1 makes a missing extra fail the check.
        assertEquals(taxi, shadowOf(details).getResultIntent().getIntExtra(ResultActivity.EXTRA_CURRENT_ITEM_POSITION, -1));
    }
}
