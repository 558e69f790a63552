// The start: does the host's part and no more. Starts the server stand-ins on the ports that the
// app's settings name, launches the launcher activity under Robolectric as a device would, gives
// the app a location fix, follows it to the main screen, opens the departures sheet and saves each screen under
// target/screens/. Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package io.dortatia.apt.stubs.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.dortatia.apt.stubs.server.StandInServers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        final StandInServers servers = StandInServers.start();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        final Activity splash = Robolectric.buildActivity(launcherActivity(application)).setup().get();
        Host.screenshot(splash, "1-splash");
        Host.waitFor("the splash screen to open the next screen",
                () -> shadowOf(splash).peekNextStartedActivity() != null, 20000);
        Activity main = Host.startNext(splash);

        Host.feedFix(52.5219, 13.4132);

        Host.waitFor("departures from the stand-in",
                () -> !servers.api.received("/v2/departures").isEmpty(), 20000);
        Host.settle(3000);
        System.out.println("Saved " + Host.screenshot(main, "2-main"));
        // A tap on the departures sheet's header opens it, as a user would.
        Host.tap(Host.findText(main.getWindow().getDecorView(), "Departures nearby"));
        Host.settle(1000);
        System.out.println("Saved " + Host.screenshot(main, "3-departures"));
        servers.stop();
    }

    private static Class<? extends Activity> launcherActivity(Context context) throws ClassNotFoundException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
