package io.dortatia.apt.core.ui.activities;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LegalMenuActivityTest {

    /**
     * Shared by every test in the class; the expected URLs embed its API port.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    private static LegalMenuActivity start() {
        return Robolectric.buildActivity(LegalMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LegalMenuActivity.class)).setup().get();
    }

    /**
     * Clicks the labelled row and takes the next activity the screen started, which Robolectric
     * removes from its queue, so consecutive calls each see their own intent. It checks the target
     * activity and the title extra, then returns the intent so the caller can read its url or file
     * extra.
     */
    private static Intent open(LegalMenuActivity legal, String row, int title) {
        Host.click(legal, row);
        Intent intent = shadowOf(legal).getNextStartedActivity();
        assertEquals(new ComponentName(legal, WebViewActivity.class), intent.getComponent());
        assertEquals(title, intent.getIntExtra("title", 0));
        return intent;
    }

    @Test
    public void rowsOpenTheServerPagesAndTheBundledSources() {
        LegalMenuActivity legal = start();
        // Every server page sits under /v2/text/ and ends in the same ally suffix.
        String text = "http://127.0.0.1:" + servers.api.port() + "/v2/text/";
        assertEquals(text + "terms/ally", open(legal, "Terms of use", R.string.terms_of_use).getStringExtra("url"));
        assertEquals(text + "privacy/ally", open(legal, "Privacy policy", R.string.privacy_policy).getStringExtra("url"));
        assertEquals(text + "imprint/ally", open(legal, "Imprint", R.string.imprint).getStringExtra("url"));
        assertEquals("file:///android_asset/libraries.html",
                open(legal, "Sources", R.string.sources).getStringExtra("file"));

        List<String> labels = new ArrayList<>();
        for (Map<String, String> hit : ((AllryderApplication) legal.getApplication()).getApplicationComponent()
                .getTracker().getSentHits()) {
            if ("copyright".equals(hit.get("&ea"))) {
                labels.add(hit.get("&el"));
            }
        }
        assertEquals("[terms_of_use, privacy_policy, imprint, sources]", labels.toString());
    }

    /**
     * The de qualifier selects the German resources, so Sources must point to libraries-de.html.
     */
    @Test
    @Config(qualifiers = "de")
    public void germanSourcesAreTheGermanPage() {
        assertEquals("file:///android_asset/libraries-de.html",
                open(start(), "Sources", R.string.sources).getStringExtra("file"));
    }
}
