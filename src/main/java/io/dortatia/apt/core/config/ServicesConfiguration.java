/*
 * Read-only accessors for third-party service settings in the "services" section: Adjust on/off,
 * token and environment, Facebook on/off and key, Bugsnag stage and endpoint, and a Google
 * Analytics key. Each getter reads its path on every call and throws through the Config getter if
 * the key is absent.
 */
package io.dortatia.apt.core.config;

import com.typesafe.config.Config;

public class ServicesConfiguration {
    /**
     * Holds the services subtree, so paths such as "adjust.token" are relative to it.
     */
    private final Config servicesConfig;

    public ServicesConfiguration(StaticConfiguration staticConfiguration) {
        this.servicesConfig = staticConfiguration.getServicesConfig();
    }

    public boolean isAdjustEnabled() {
        return servicesConfig.getBoolean("adjust.enabled");
    }

    public String getAdjustToken() {
        return servicesConfig.getString("adjust.token");
    }

    public String getAdjustEnvironment() {
        return servicesConfig.getString("adjust.environment");
    }

    public boolean isFacebookEnabled() {
        return servicesConfig.getBoolean("facebook.enabled");
    }

    public String getFacebookKey() {
        return servicesConfig.getString("facebook.key");
    }

    public String getBugsnagStage() {
        return servicesConfig.getString("bugsnag.stage");
    }

    public String getBugsnagEndpoint() {
        return servicesConfig.getString("bugsnag.endpoint");
    }

    public String getGoogleAnalyticsKey() {
        return servicesConfig.getString("googleAnalytics.key");
    }
}
