/*
 * Checks whether any installed activity can handle an intent, so callers can test it before
 * calling startActivity.
 */
package io.dortatia.apt.core.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentHelper {

    private final PackageManager packageManager;

    public IntentHelper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public boolean canResolveActivity(Intent intent) {
        return intent.resolveActivity(packageManager) != null;
    }
}
