package io.dortatia.apt.core.splashScreen.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.deprecation.Link;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenterImp;
import io.dortatia.apt.stubs.host.Host;
import io.dortatia.apt.stubs.server.StandInServers;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Host.servers();
    }

    @After
    public void notDeprecated() {
        servers.api.setDeprecation(false, null);
    }

    @Test
    public void notDeprecatedOpensTheMainScreen() {
        final SplashScreenActivity splash = launch();
        Host.waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashClosedBeforeTheCheckAnswersOpensNothing() {
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class, launchIntent()).create();
        controller.destroy();
        // The check may be dropped before it is sent, so the test waits out its usual answer time.
        Host.settle(2000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void deprecatedWithALinkBlocksAndOpensTheDeepLinkOrTheStore() {
        servers.api.setDeprecation(true, "citytransit://update");
        SplashScreenActivity splash = launch();
        AlertDialog dialog = deprecationDialog();
        assertEquals("This version of the app will soon no longer be supported.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("citytransit://update", started.getDataString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        servers.api.setDeprecation(true, "org.example.citytransit");
        splash = launch();
        deprecationDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals("market://details?id=org.example.citytransit",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deprecatedWithoutALinkLetsTheUserGoOn() {
        servers.api.setDeprecation(true, null);
        SplashScreenActivity splash = launch();
        AlertDialog dialog = deprecationDialog();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedCheckOpensTheMainScreen() {
        AllyApi offline = (AllyApi) Proxy.newProxyInstance(AllyApi.class.getClassLoader(),
                new Class<?>[]{AllyApi.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return Observable.error(new IOException("offline"));
                    }
                });
        final List<String> calls = new ArrayList<>();
        SplashScreenView view = new SplashScreenView() {
            @Override public void openMainScreen() { calls.add("main"); }
            @Override public void showNonBlockingDeprecationDialog(String title, String description) { calls.add("dialog"); }
            @Override public void showBlockingDeprecationDialog(String title, String description, Link link) { calls.add("blocking"); }
            @Override public void finishView() { calls.add("finish"); }
        };
        new SplashScreenPresenterImp(view, offline, null, Schedulers.immediate()).viewCreated();
        Host.settle(100);
        assertEquals(Arrays.asList("main", "finish"), calls);
    }

    private SplashScreenActivity launch() {
        return Robolectric.buildActivity(SplashScreenActivity.class, launchIntent()).setup().get();
    }

    private Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private AlertDialog deprecationDialog() {
        Host.waitFor("the deprecation dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
