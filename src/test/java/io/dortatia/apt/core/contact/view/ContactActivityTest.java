/*
 * Opens the real contact screen from the default configuration and clicks entries by their visible
 * text through Host.click. With no app able to handle the phone entry, a dialog says so and
 * nothing is started. Once dialer, mail and browser activities are registered with the shadow
 * package manager, each entry starts an intent with the expected action and data.
 */
package io.dortatia.apt.core.contact.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import io.dortatia.apt.core.R;
import io.dortatia.apt.stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        Host.servers();
    }

    @Test
    public void entriesStartTheirIntentsOrSayNoAppIsInstalled() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                ContactActivity.createContactActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Days and hours come from the default configuration, joined into one line.
        assertEquals("Monday to Friday, 8:00 - 18:00",
                ((TextView) contact.findViewById(R.id.workingTimesTextView)).getText().toString());

        // Nothing on the device takes a call yet.
        Host.click(contact, "+49 30 5550100");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is no app to make phone calls.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No started activity shows the click stopped at the dialog; dismissing it keeps the later
        // clicks from landing on an open dialog.
        assertNull(shadowOf(contact).getNextStartedActivity());
        dialog.dismiss();

        // The browser filter handles https, so it serves the website and both social entries.
        install("dialer", Intent.ACTION_VIEW, "tel");
        install("mail", Intent.ACTION_SENDTO, "mailto");
        install("browser", Intent.ACTION_VIEW, "https");
        String[][] entries = {
                {"+49 30 5550100", Intent.ACTION_VIEW, "tel:+49 30 5550100"},
                {"feedback@example.org", Intent.ACTION_SENDTO, "mailto:feedback@example.org"},
                {"https://www.example.org", Intent.ACTION_VIEW, "https://www.example.org"},
                {"Facebook", Intent.ACTION_VIEW, "https://www.facebook.com/example.org"},
                {"Twitter", Intent.ACTION_VIEW, "https://twitter.com/example_org"}};
        for (String[] entry : entries) {
            Host.click(contact, entry[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(entry[1], intent.getAction());
            assertEquals(entry[2], intent.getDataString());
        }
    }

    /**
     * Creates a component per app name with a filter for one action and scheme; implicit intents
     * passed to startActivity only match filters that include CATEGORY_DEFAULT.
     * addActivityIfNotPresent makes a repeated install harmless.
     */
    private static void install(String app, String action, String scheme) {
        ComponentName activity = new ComponentName("org.example." + app, "org.example." + app + ".Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(activity, filter);
    }
}
