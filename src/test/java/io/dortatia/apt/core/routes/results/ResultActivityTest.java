package io.dortatia.apt.core.routes.results;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.feedback.FeedbackActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    public static final double[] WARSCHAUER = {52.5058, 13.4491};
    public static final double[] ALEXANDERPLATZ = {52.5219, 13.4132};

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    /** Starts the results screen with the intent the planner builds and waits for the cards. */
    public static ResultActivity search(String origin, double[] from, String destination, double[] to) {
        Intent intent = ResultActivity.createSearchIntent(origin, destination, to[0], to[1], from[0], from[1],
                "departure", System.currentTimeMillis(), RuntimeEnvironment.getApplication());
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        waitForCards(activity);
        return activity;
    }

    static void waitForCards(final ResultActivity activity) {
        Host.waitFor("result cards", () -> activity.progressBarLl.getVisibility() == View.GONE
                && !cards(activity).isEmpty(), 20000);
        // The cards come in one after another.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    public static List<RouteOverView> cards(ResultActivity activity) {
        List<RouteOverView> cards = new ArrayList<>();
        for (int i = 0; i < activity.resultsLinearLayout.getChildCount(); i++) {
            if (activity.resultsLinearLayout.getChildAt(i) instanceof RouteOverView) {
                cards.add((RouteOverView) activity.resultsLinearLayout.getChildAt(i));
            }
        }
        return cards;
    }

    private static List<String> titles(ResultActivity activity) {
        List<String> titles = new ArrayList<>();
        for (RouteOverView card : cards(activity)) {
            titles.add(card.titleTextView.getText().toString());
        }
        return titles;
    }

    private static String lastRoutesQuery() {
        List<?> received = servers.api.received("/v2/routes");
        return ((io.dortatia.apt.stubs.server.ApiServer.Received) received.get(received.size() - 1)).uri();
    }

    /** Labels of the analytics events with this action, or actions of those in this category. */
    private static List<String> events(String actionOrCategory) {
        List<String> found = new ArrayList<>();
        for (Map<String, String> hit : ((AllryderApplication) RuntimeEnvironment.getApplication())
                .getApplicationComponent().getTracker().getSentHits()) {
            if (actionOrCategory.equals(hit.get("&ea"))) {
                found.add(hit.get("&el"));
            } else if (actionOrCategory.equals(hit.get("&ec"))) {
                found.add(hit.get("&ea"));
            }
        }
        return found;
    }

    @Test
    public void showsOneCardPerRouteOfTheSearchWithTheBetaHeader() {
        ResultActivity activity = search("Warschauer Straße", WARSCHAUER, "Alexanderplatz", ALEXANDERPLATZ);

        String query = lastRoutesQuery();
        assertTrue(query, query.contains("from=52.5058%2C13.4491") && query.contains("to=52.5219%2C13.4132")
                && query.contains("by=departure"));
        assertEquals("Warschauer Straße - Alexanderplatz", activity.titleTv.getText().toString());
        List<String> titles = titles(activity);
        assertEquals("Public transport", titles.get(0));
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("Walk", "Taxi", "RideAlong")));
        RouteOverView first = cards(activity).get(0);
        assertTrue(first.startTimeTextView.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(first.durationTextView.getText().toString().endsWith("min"));
        assertTrue(first.priceTextView.getText().toString().startsWith("€"));
        assertTrue(first.segmentLinearLayout.getChildCount() > 0);
        // Warschauer Straße lies in the stand-in's beta region: the header comes first.
        assertNotNull(activity.resultsLinearLayout.getChildAt(0).findViewById(R.id.betaFeedbackButton));

        List<String> tracked = events("receive_results_from_search");
        assertTrue(tracked.toString(), tracked.contains("ride_sharing"));
        // The end of a drag on the list is tracked.
        activity.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(java.util.Arrays.asList("scroll_results"), events("results_interaction"));

        // The beta header's button opens the route feedback screen.
        activity.resultsLinearLayout.getChildAt(0).findViewById(R.id.betaFeedbackButton).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swapAndAnotherTimeSearchAgain() {
        ResultActivity activity = search("Alexanderplatz", ALEXANDERPLATZ, "Warschauer Straße", WARSCHAUER);
        assertTrue(cards(activity).get(0) == activity.resultsLinearLayout.getChildAt(0));

        activity.swapButton.performClick();
        waitForCards(activity);
        assertTrue(lastRoutesQuery().contains("from=52.5058%2C13.4491"));
        assertEquals("Warschauer Straße - Alexanderplatz", activity.titleTv.getText().toString());
        assertNotNull(activity.resultsLinearLayout.getChildAt(0).findViewById(R.id.betaFeedbackButton));

        int searches = servers.api.received("/v2/routes").size();
        activity.getSupportFragmentManager().findFragmentById(R.id.timeFragment).getView().performClick();
        Host.settle(200);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.arrivalRb).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForCards(activity);
        assertEquals(searches + 1, servers.api.received("/v2/routes").size());
        assertTrue(lastRoutesQuery(), lastRoutesQuery().contains("by=arrival"));

        activity.onBackPressed();
        assertTrue(events("results_summary").contains("return_to_planner"));
    }
}
