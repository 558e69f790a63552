/*
 * Loads the merged configuration once, when constructed, and hands out its language, features,
 * services and network sections as sub-configurations for the typed configuration classes.
 */
package io.dortatia.apt.core.config;

import com.typesafe.config.Config;

public class StaticConfiguration {
    private final Config config;

    public StaticConfiguration(ConfigurationLoader configurationLoader) {
        // Loading runs eagerly here, so parse errors or a missing modules list surface from this
        // constructor.
        config = configurationLoader.loadConfigurationFromFile();
    }

    public Config getLanguageConfig() {
        return config.getConfig("language");
    }

    public Config getFeaturesConfig() {
        return config.getConfig("features");
    }

    public Config getServicesConfig() {
        return config.getConfig("services");
    }

    public Config getNetworkConfig() {
        return config.getConfig("network");
    }
}
