package io.dortatia.apt.core.crowdsourcing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts ActivityDetectorService with its device-restart intent once the device has booted; the
 * service resumes detection only when its stored running flag is on, else it stops itself.
 */
public class DeviceRestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            context.startService(ActivityDetectorService.createDeviceRestartIntent(context));
        }
    }
}
