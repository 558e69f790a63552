/*
 * Checks that the settings screen's analytics switch sets the Google Analytics app opt-out, and
 * that the tracker sends no hits while opted out. The switch state is read from freshly built
 * settings activities, so reopening the screen shows the stored setting. The tracker comes from
 * the application's component, and its getSentHits list grows with each hit sent.
 */
package io.dortatia.apt.core.settings;

import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity;
import io.dortatia.apt.stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        Host.servers();
    }

    /**
     * Builds a new settings activity and returns its analytics switch after 100 ms of settling.
     */
    private static Switch analyticsSwitch(Application application) {
        final Switch analytics = (Switch) Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getIntent(application)).setup().get().findViewById(R.id.googleAnalyticsSwitch);
        Host.settle(100);
        return analytics;
    }

    @Test
    public void analyticsSwitchStopsAndResumesHits() {
        final Application application = RuntimeEnvironment.getApplication();
        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        Tracker tracker = ((AllryderApplication) application).getApplicationComponent().getTracker();
        Switch on = analyticsSwitch(application);
        // The switch is polled because its checked state may only be set after the activity is set
        // up.
        Host.waitFor("the stored state, on", on::isChecked);

        on.performClick();
        Host.waitFor("the opt-out", analytics::getAppOptOut);
        // Hits are counted before another screen is opened; an unchanged count shows that the
        // screen's view hit was not sent.
        int hits = tracker.getSentHits().size();
        Robolectric.buildActivity(LegalMenuActivity.class, new Intent(application, LegalMenuActivity.class)).setup();
        assertEquals("no screen view while opted out", hits, tracker.getSentHits().size());
        Switch reopened = analyticsSwitch(application);
        assertFalse(reopened.isChecked());

        reopened.performClick();
        Host.waitFor("hits again", () -> !analytics.getAppOptOut());
        // The newest hit must be the settings event for turning analytics back on, sent once the
        // opt-out was cleared.
        Map<String, String> last = tracker.getSentHits().get(tracker.getSentHits().size() - 1);
        assertEquals("settings ga_on", last.get("&ea") + " " + last.get("&el"));
    }
}
