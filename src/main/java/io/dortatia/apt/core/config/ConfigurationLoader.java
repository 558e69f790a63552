/*
 * Loads a Typesafe Config resource by name, then loads each resource listed under "modules" and
 * layers it on top, so the final Config merges the base file with every module.
 */
package io.dortatia.apt.core.config;

import android.util.Log;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.List;

public class ConfigurationLoader {
    private static final String TAG = ConfigurationLoader.class.getSimpleName();
    private static final String MODULES_KEY = "modules";

    private final String configFileName;

    public ConfigurationLoader(String configFileName) {
        this.configFileName = configFileName;
    }

    public Config loadConfigurationFromFile() {
        Config configuration = ConfigFactory.load(configFileName);
        Log.d(TAG, "application.conf file loaded");

        // A base file without a "modules" list makes getStringList throw, so the key must exist
        // even if the list is empty.
        List<String> modules = configuration.getStringList(MODULES_KEY);
        for (String module: modules) {
            // withFallback makes the module's values win, so each later module overrides earlier
            // modules and the base, which only fills keys none of them set.
            configuration = ConfigFactory.load(module).withFallback(configuration);
            Log.d(TAG, String.format("[%s] file loaded", module));
        }
        return configuration;
    }
}
