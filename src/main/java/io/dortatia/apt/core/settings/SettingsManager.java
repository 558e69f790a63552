/*
 * Stores on/off flags in SharedPreferences under caller-chosen keys; CROWD_SOURCING is one such
 * key.
 */
package io.dortatia.apt.core.settings;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SettingsManager {

    private SharedPreferences sharedPreferences;

    public static final String CROWD_SOURCING = "crowdSourcing";


    @Inject
    public SettingsManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void switchOn(String id) {
        // apply() updates the in-memory value at once and persists it later, so isOn sees the
        // change immediately.
        sharedPreferences.edit().putBoolean(id, true).apply();
    }

    public void switchOff(String id) {
        sharedPreferences.edit().putBoolean(id, false).apply();
    }

    public boolean isOn(String id) {
        // A key that was never written reads as off.
        return sharedPreferences.getBoolean(id, false);
    }
}
