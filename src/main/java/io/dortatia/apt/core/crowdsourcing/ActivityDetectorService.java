/*
 * Runs as a started Android service that turns the extras of each start intent into calls on an
 * injected StopDetectionController. Callers get their intents from the three static factories:
 * device boot, switch on or switch off. onCreate injects the controller and the preferences before
 * any start command arrives, so onStartCommand can use both. When the system redelivers a null
 * intent, the service reads the "isCrowdSourcingRunning" preference to decide whether to resume or
 * stop. Every path returns START_STICKY, including the paths that have already called stopSelf.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.dagger.ApplicationComponent;

import javax.inject.Inject;

public class ActivityDetectorService extends Service {

    private static final String SWITCH = "switch";
    private static final String DEVICE_BOOT = "deviceBoot";

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    StopDetectionController stopDetectionController;

    /**
     * Builds the intent used after a device restart. onStartCommand tests DEVICE_BOOT before
     * SWITCH, so this flag wins even if SWITCH were also set.
     */
    public static Intent createDeviceRestartIntent(Context context) {
        Intent intent = new Intent(context, ActivityDetectorService.class);
        intent.putExtra(DEVICE_BOOT, true);
        return intent;
    }

    /**
     * Package-private, so only presenters in this package can start detection. The SWITCH extra is
     * read with a false default.
     */
    static Intent getSwitchOnIntent(Context context) {
        Intent intent = new Intent(context, ActivityDetectorService.class);
        intent.putExtra(SWITCH, true);
        return intent;
    }

    static Intent getSwitchOffIntent(Context context) {
        Intent intent = new Intent(context, ActivityDetectorService.class);
        intent.putExtra(SWITCH, false);
        return intent;
    }

    /**
     * Binding is not supported. The service is driven only through startService intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Injected once per service instance, so every start command reaches the same controller and
     * the switch-off intent stops the detection that the switch-on intent started.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationComponent().injectStopDetector(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it recreates a sticky service after killing it, so
        // that case falls to the saved preference below.
        if (intent != null) {
            if (intent.getBooleanExtra(DEVICE_BOOT, false)) {
                // A false result from deviceRestart ends the service at once rather than leaving
                // it idle.
                if (!stopDetectionController.deviceRestart()) {
                    stopSelf();
                }
            } else if (intent.getBooleanExtra(SWITCH, false)) {
                stopDetectionController.start();
            } else {
                stopDetectionController.stop();
                stopSelf();
            }
        } else {
            if (sharedPreferences.getBoolean("isCrowdSourcingRunning", false)) {
                stopDetectionController.start();
            } else {
                stopSelf();
            }
        }

        return START_STICKY;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((AllryderApplication) getApplication()).getApplicationComponent();
    }
}
