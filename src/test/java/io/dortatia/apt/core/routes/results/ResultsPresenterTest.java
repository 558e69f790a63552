/*
 * Checks how ResultsPresenter shows an empty result and a failed search on a real ResultActivity.
 * The activity is first opened by a normal search. A new presenter, built from the application
 * component's dependencies, is then initialised on it with a RoutesManager that answers with a
 * fixed Observable, so the view states come only from that answer. Both cases run on the same
 * activity, the error case after the empty one.
 */
package io.dortatia.apt.core.routes.results;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.stubs.host.Host;
import rx.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResultsPresenterTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // The servers are started because the test's opening search reaches them, even though no
        // request is read here.
        Host.servers();
    }

    /** Answers every search with the given stream. */
    private static RoutesManager answering(final Observable<RoutesResult> answer) {
        return new RoutesManager() {
            @Override
            public Observable<RoutesResult> retrieveRoutes(String origin, String destination, double fromLatitude,
                    double fromLongitude, double toLatitude, double toLongitude, String type, long epochTimestamp) {
                return answer;
            }

            @Override
            public RoutesWrapper getRoutesWrapper() {
                return null;
            }
        };
    }

    /**
     * Initialises a fresh presenter with fixed places, coordinates, departure mode and timestamp
     * 0, then settles for 100 ms so the answer reaches the view.
     */
    private static void searchWith(ResultActivity activity, RoutesManager routesManager) {
        ApplicationComponent component = activity.getApplicationComponent();
        new ResultsPresenter(routesManager, component.getDataPasser(), activity, component.getClock(),
                component.getLifeCycleHandler(), component.getExceptionReporter(), activity.analyticsSender)
                .initialise(activity, "Here", "There", 52.52, 13.41, 52.50, 13.45, "departure", 0);
        Host.settle(100);
    }

    @Test
    public void noRoutesShowTheNoResultsTextAndAFailureTheErrorText() {
        ResultActivity activity = ResultActivityTest.search("Alexanderplatz", ResultActivityTest.ALEXANDERPLATZ,
                "Warschauer Straße", ResultActivityTest.WARSCHAUER);

        // An empty answer in a beta region: no cards and no beta header, only the no-results text.
        searchWith(activity, answering(Observable.just(new RoutesResult(Collections.<RouteModel>emptyList(), true))));
        assertEquals(View.VISIBLE, activity.noResultsTextView.getVisibility());
        assertEquals(View.GONE, activity.errorTextView.getVisibility());
        assertEquals(View.GONE, activity.progressBarLl.getVisibility());
        // No children at all means the beta header is not added when there are no routes.
        assertEquals(0, activity.resultsLinearLayout.getChildCount());
        assertEquals("Here - There", activity.titleTv.getText().toString());

        // error emits an IOException and no items; the error text then replaces the no-results
        // text from the previous step.
        searchWith(activity, answering(Observable.<RoutesResult>error(new IOException("offline"))));
        assertEquals(View.VISIBLE, activity.errorTextView.getVisibility());
        assertEquals(View.GONE, activity.noResultsTextView.getVisibility());
        assertEquals(View.GONE, activity.progressBarLl.getVisibility());
    }
}
