/*
 * End-to-end tests of crowdsourcing. A banner on the main screen opens a consent dialog whose
 * allow button starts ActivityDetectorService. That service registers for activity-recognition
 * broadcasts and posts waypoints to /v2/journeys/tracked after a vehicle is detected, and the
 * settings switch stops it. Robolectric does not run started services itself, so the test builds
 * the service from the recorded start intent and hands it later start intents through
 * deliverStartedServices. Other tests cover resuming after a boot depending on IS_RUNNING, and
 * drive CrowdSourcingPresenter with a recording view to fix when the banner and each dialog
 * variant appear.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Switch;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.settings.SettingsActivity;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.ApiServer;
import io.dortatia.apt.stubs.server.StandInServers;
import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrowdSourcingTest {

    /**
     * Tag of the banner view; banner() searches the decor view for it, and null means no banner is
     * shown.
     */
    private static final String BANNER_TAG = "crowdsourcing_banner_view_tag";
    /**
     * Its action is what the service's receiver listens for; it is used for the
     * hasReceiverForIntent checks and copied as the base of each broadcast in detect.
     */
    private static final Intent DETECTION = new Intent(ReactiveLocationProvider.ACTION_ACTIVITY_RECOGNITION_RESULT);

    private static StandInServers servers;
    private Application app;
    private LocationManager locationManager;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without these permissions neither the main screen nor the detection service would get
        // the fixes fed by the test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void bannerAllowStartsDetectionThatSendsTrackedWaypointsUntilSwitchedOff() throws Exception {
        FeatureConfig featureConfig = ((AllryderApplication) app).getApplicationComponent().getFeatureConfig();
        // First planner view; its first fix (an old one) brings the remote crowdsourcing flag.
        MainScreenActivity main = openMainScreen();
        // The fix is a minute old; it still fetches the flags, but later the service finds this
        // last known fix stale and needs a new one.
        feedFix(52.5219, 13.4132, System.currentTimeMillis() - 60000);
        Host.waitFor("the remote crowdsourcing flag", () -> featureConfig.isFeatureEnabled("crowdsourcing"));
        // The first planner view shows no banner; the views are counted, and the third one shows
        // it.
        assertNull(banner(main));
        openMainScreen();
        main = openMainScreen();

        // Third view: the banner; a tap opens the dialog, whose allow starts the detection.
        banner(main).performClick();
        Host.settle(100);
        // The dialog fragment is found by its TAG; its positive button is the allow choice that
        // starts detection.
        CrowdSourcingDialog dialog = (CrowdSourcingDialog) main.getSupportFragmentManager()
                .findFragmentByTag(CrowdSourcingDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
        assertNull(banner(main));
        // peekNextStartedService leaves the start intent queued, so deliverStartedServices below
        // also hands it to the service as its first start command after create.
        ServiceController<ActivityDetectorService> service = Robolectric.buildService(
                ActivityDetectorService.class, shadowOf(app).peekNextStartedService()).create();
        deliverStartedServices(service);
        // The receiver is registered asynchronously after the start command, so it is awaited.
        Host.waitFor("detection to listen", () -> shadowOf(app).hasReceiverForIntent(DETECTION));

        // Boarding: the last known fix is stale, so a new fix is taken and sent.
        int tracked = servers.api.received("/v2/journeys/tracked").size();
        // A change from STILL to IN_VEHICLE is what counts as boarding.
        detect(DetectedActivity.STILL);
        detect(DetectedActivity.IN_VEHICLE);
        // A fresh fix is fed on each poll because the service waits for a new fix; the wait allows
        // up to 20000 ms.
        Host.waitFor("a tracked waypoint", () -> {
            feedFix(52.5058, 13.4491, System.currentTimeMillis());
            return servers.api.received("/v2/journeys/tracked").size() > tracked;
        }, 20000);
        ApiServer.Received waypoint = servers.api.received("/v2/journeys/tracked").get(tracked);
        assertEquals("POST", waypoint.method());
        // The body is the failure message, so a mismatch shows the whole payload; it must carry
        // both coordinates and the in_vehicle activity.
        assertTrue(waypoint.body(), waypoint.body().contains("52.5058") && waypoint.body().contains("13.4491")
                && waypoint.body().contains("in_vehicle"));

        // Settings shows the switch on; switching it off stops the detection.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getIntent(main)).setup().get();
        Switch crowdSourcingSwitch = (Switch) settings.findViewById(R.id.crowdSourcingSwitch);
        assertTrue(crowdSourcingSwitch.isChecked());
        crowdSourcingSwitch.performClick();
        // Switching off issues another start command; handing it to the same controller lets that
        // running instance stop itself and drop its receiver.
        deliverStartedServices(service);
        Host.waitFor("detection to stop", () -> !shadowOf(app).hasReceiverForIntent(DETECTION));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void deviceRestartResumesDetectionOnlyWhenItWasRunning() {
        // With IS_RUNNING unset, the boot start reaches the service, which stops itself at once.
        assertTrue(shadowOf(serviceAfterBoot()).isStoppedBySelf());
        // commit writes synchronously, so the flag is in place before the next boot broadcast.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(StopDetectionController.IS_RUNNING, true).commit();
        assertFalse(shadowOf(serviceAfterBoot()).isStoppedBySelf());
        Host.waitFor("detection to listen", () -> shadowOf(app).hasReceiverForIntent(DETECTION));
    }

    @Test
    public void bannerCountsPlannerViewsMaybeLaterAndDismiss() {
        ApplicationComponent component = ((AllryderApplication) app).getApplicationComponent();
        SharedPreferences preferences = component.getSharedPreferences();
        FeatureConfig featureConfig = component.getFeatureConfig();
        final List<String> shown = new ArrayList<>();
        // Built by hand on the component's preferences, so ActionCounter and SettingsManager share
        // the stored view count and settings with the rest of the app.
        CrowdSourcingPresenter presenter = new CrowdSourcingPresenter(new AnalyticsSender(component.getTracker()),
                app, new SettingsManager(preferences), new ActionCounter(preferences), featureConfig,
                new CrowdSourcingView() {
                    @Override public void hidePrompt() { shown.add("hide"); }
                    @Override public void displayParticipatePrompt() { shown.add("banner"); }
                    @Override public void displayDialogWithMaybeLater() { shown.add("maybeLater"); }
                    @Override public void displayDialogWithDismiss() { shown.add("dismiss"); }
                }, component.getFeatureConfiguration());

        // Views are counted while the remote flag is still off; the third one shows the banner.
        presenter.viewCreated();
        featureConfig.setFeatureEnabled("crowdsourcing", true);
        presenter.viewCreated();
        // Two views so far, and nothing is shown.
        assertTrue(shown.isEmpty());
        // The third view shows the banner, and clicking it opens the dialog variant with "maybe
        // later".
        presenter.viewCreated();
        presenter.bannerClicked();
        presenter.maybeLaterSelected();
        // After "maybe later" the banner waits for the sixth view, and its dialog offers dismiss.
        presenter.viewCreated();
        presenter.viewCreated();
        assertEquals(Arrays.asList("banner", "maybeLater"), shown);
        // The sixth view shows the banner again; this time its dialog offers dismiss, and after
        // dismissing, the next view only hides the prompt.
        presenter.viewCreated();
        presenter.bannerClicked();
        presenter.dialogDismissed();
        presenter.viewCreated();
        assertEquals(Arrays.asList("banner", "maybeLater", "banner", "dismiss", "hide"), shown);
    }

    private MainScreenActivity openMainScreen() {
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(app, MainScreenActivity.class)).setup().get();
        // Lets the asynchronous work of the new screen finish before it is used.
        Host.settle(200);
        return activity;
    }

    private ActivityDetectorService serviceAfterBoot() {
        // The boot broadcast reaches the app's boot receiver, which starts the service; the
        // service is then built from that intent, created and given one start command with start
        // id 1.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.settle(100);
        return Robolectric.buildService(ActivityDetectorService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    private View banner(MainScreenActivity activity) {
        return activity.getWindow().getDecorView().findViewWithTag(BANNER_TAG);
    }

    /** Hands every service start the app made to the running service, as the system does. */
    private void deliverStartedServices(ServiceController<ActivityDetectorService> service) {
        // Each delivered start gets the next start id, as the system would assign; started intents
        // for other services are drained and dropped.
        Intent intent;
        int startId = 1;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(ActivityDetectorService.class.getName())) {
                service.withIntent(intent).startCommand(0, startId++);
            }
        }
    }

    private void feedFix(double lat, double lng, long time) {
        Host.feedFix(lat, lng, time);
        Host.settle(50);
    }

    private void detect(int activityType) {
        // The requested activity gets confidence 80 and ON_FOOT gets 20, so the requested one is
        // the most probable.
        List<DetectedActivity> activities = Arrays.asList(new DetectedActivity(activityType, 80),
                new DetectedActivity(DetectedActivity.ON_FOOT, 20));
        Intent intent = new Intent(DETECTION);
        // The result travels under the extra key that ActivityRecognitionResult reads back from
        // the intent.
        intent.putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT,
                new ActivityRecognitionResult(activities, System.currentTimeMillis()));
        app.sendBroadcast(intent);
        // Lets the receiver handle the broadcast before the next step.
        Host.settle(200);
    }
}
