/*
 * Tests how remote feature flags follow the first location fix. A main screen is opened with
 * location permission so the app listens for fixes, fixes are fed through Host, and the
 * /v2/features requests recorded by the API server are counted by their decoded location
 * parameter. The first test shows that the first fix fetches and persists the named features and
 * that a later fix causes no request. The second builds a fresh RemoteFeaturesConfig after a fix
 * and checks that it asks for that fix again, and that setFeatureEnabled leaves the stored set as
 * the server left it.
 */
package io.dortatia.apt.core.config;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteFeaturesConfigTest {

    private static StandInServers servers;
    private Application app;
    private ApplicationComponent component;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = ((AllryderApplication) app).getApplicationComponent();
        // Both location permissions are needed for the main screen to receive the fixes fed below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs the activity through resume, so it is listening for location before any fix
        // arrives.
        Robolectric.buildActivity(MainScreenActivity.class, new Intent(app, MainScreenActivity.class)).setup();
        Host.settle(200);
    }

    @Test
    public void firstFixEnablesTheFeaturesTheServerNames() {
        final FeatureConfig featureConfig = component.getFeatureConfig();
        assertFalse(featureConfig.isFeatureEnabled("crowdsourcing"));
        // The server keeps requests from earlier tests, so the count is taken first and later
        // compared as before + 1.
        int before = features("52.5219,13.4132");
        feedFix(52.5219, 13.4132);
        Host.waitFor("the remote features", () -> featureConfig.isFeatureEnabled("crowdsourcing"));
        assertTrue(featureConfig.isFeatureEnabled("departures_monitor"));
        // Enabled names are also written under KEY_ENABLED_FEATURES, which is what a later config
        // instance reads.
        assertTrue(component.getSharedPreferences().getStringSet(RemoteFeaturesConfig.KEY_ENABLED_FEATURES,
                Collections.<String>emptySet()).contains("crowdsourcing"));

        // Only the first fix asks.
        Host.settle(3100);
        feedFix(52.5058, 13.4491);
        Host.settle(500);
        assertEquals(before + 1, features("52.5219,13.4132"));
        assertEquals(0, features("52.5058,13.4491"));
    }

    @Test
    public void configBuiltAfterAFixAsksForItAndKeepsTheStoredSet() {
        // Outside the service area the server names no feature.
        feedFix(53.55, 9.99);
        // departures_monitor turning off shows that the response for this location has been
        // applied.
        Host.waitFor("the remote features", () -> !component.getFeatureConfig().isFeatureEnabled("departures_monitor"));
        int before = features("53.55,9.99");

        SharedPreferences preferences = component.getSharedPreferences();
        // The config runs its work on Schedulers.io(), off the test thread, so its request is
        // awaited below rather than asserted at once.
        RemoteFeaturesConfig config = new RemoteFeaturesConfig(component.getAllyApi(), component.getLocationGetter(),
                preferences, Schedulers.io());
        config.setFeatureEnabled("crowdsourcing", true);
        // The stored set is still the empty one from the response: enabling a feature by hand does
        // not add the name to KEY_ENABLED_FEATURES.
        assertEquals(Collections.emptySet(), preferences.getStringSet(RemoteFeaturesConfig.KEY_ENABLED_FEATURES, null));
        // The new config asks for the fix the location getter already holds, raising that
        // location's count by exactly one.
        Host.waitFor("the cached fix to be asked for", () -> features("53.55,9.99") == before + 1);
    }

    private void feedFix(double lat, double lng) {
        Host.feedFix(lat, lng);
        // A short settle lets the fix reach its subscribers before the caller checks anything.
        Host.settle(50);
    }

    /**
     * Decoding each URI means "location=lat,lng" matches whether the comma was sent encoded or
     * raw; only exact coordinate strings are counted, so 52.5219,13.4132 does not count requests
     * for other fixes.
     */
    private static int features(String location) {
        int count = 0;
        for (io.dortatia.apt.stubs.server.ApiServer.Received request : servers.api.received("/v2/features")) {
            if (URLDecoder.decode(request.uri(), StandardCharsets.UTF_8).contains("location=" + location)) {
                count++;
            }
        }
        return count;
    }
}
