/*
 * A test of the route feedback screen, opened from the beta feedback button of a results screen
 * built by ResultActivityTest.search. A send with no comment must show the missing-comment toast
 * and post nothing. A send with comment and contact must post to /v2/feedback/routes a body naming
 * both coordinates, the time mode and the route type. Afterwards a dialog stays open until its
 * positive button finishes the screen.
 */
package io.dortatia.apt.core.feedback;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.routes.results.ResultActivityTest;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Test
    public void sendsTheCommentOnTheSearchAndRefusesAnEmptyOne() {
        // The feedback button of the beta results opens the screen.
        ResultActivity results = ResultActivityTest.search("Warschauer Straße", ResultActivityTest.WARSCHAUER,
                "Alexanderplatz", ResultActivityTest.ALEXANDERPLATZ);
        results.findViewById(R.id.betaFeedbackButton).performClick();
        // The screen is built from the intent the results screen started, so it gets the search's
        // extras.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        // Baseline, because servers.api keeps feedback posts from any earlier test.
        int sent = servers.api.received("/v2/feedback/routes").size();

        shadowOf(feedback).clickMenuItem(R.id.sendFeedback);
        Host.settle(300);
        assertEquals(feedback.getString(R.string.comment_missing_error), ShadowToast.getTextOfLatestToast());
        // The refused send must not have added a request.
        assertEquals(sent, servers.api.received("/v2/feedback/routes").size());

        ((EditText) feedback.findViewById(R.id.commentEditText)).setText("The tram was late");
        ((EditText) feedback.findViewById(R.id.contactEditText)).setText("rider@example.org");
        shadowOf(feedback).clickMenuItem(R.id.sendFeedback);
        Host.waitFor("the feedback POST", () -> servers.api.received("/v2/feedback/routes").size() > sent);
        List<ApiServer.Received> received = servers.api.received("/v2/feedback/routes");
        // The newest recorded feedback request is the one just sent.
        String body = received.get(received.size() - 1).body();
        assertEquals("POST", received.get(received.size() - 1).method());
        // Checked by fragments rather than whole-body equality, and the body is the failure
        // message. The from and to values are the two searched places' coordinates.
        assertTrue(body, body.contains("\"comment\":\"The tram was late\"") && body.contains("\"contact\":\"rider@example.org\"")
                && body.contains("\"from\":\"52.5058, 13.4491\"") && body.contains("\"to\":\"52.5219, 13.4132\"")
                && body.contains("\"by\":\"departure\"") && body.contains("\"route\":{\"type\":\"public_transport\""));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The screen stays open while the dialog shows and finishes only after the positive
        // button.
        assertFalse(feedback.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertTrue(feedback.isFinishing());
    }
}
