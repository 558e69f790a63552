// Stands in for the device that hosts the app: drives Robolectric's main looper while the app's
// background work runs, and saves what a screen shows as a PNG. Used by the start and the tests.
package io.dortatia.apt.stubs.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import com.typesafe.config.ConfigFactory;

import io.dortatia.apt.stubs.server.StandInServers;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private static StandInServers servers;

    private Host() {
    }

    /**
     * Starts the server stand-ins once, on free ports, and points the app's settings at them
     * (system properties override application.conf). Call before the app is created.
     */
    public static synchronized StandInServers servers() throws IOException {
        if (servers == null) {
            servers = StandInServers.start(0, 0);
        }
        String api = "127.0.0.1:" + servers.api.port();
        System.setProperty("network.defaultUrl", api);
        System.setProperty("network.connectDeprecationUrl", "http://" + api + "/deprecation");
        System.setProperty("services.bugsnag.endpoint", "http://" + api + "/bugsnag");
        System.setProperty("network.geocodingUrl", "http://127.0.0.1:" + servers.geocoding.port() + "/");
        ConfigFactory.invalidateCaches();
        return servers;
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitFor(String what, Callable<Boolean> condition) {
        waitFor(what, condition, 10000);
    }

    /** Lets the looper and background threads run for the given time. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screens/NAME.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
