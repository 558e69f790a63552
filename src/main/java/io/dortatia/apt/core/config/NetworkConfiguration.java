/*
 * Exposes the "network" section of the static configuration through named string getters: client,
 * application and organization identifiers, the URL scheme, base URLs for production, staging,
 * development, sandbox and default, and a deprecation URL. Each getter reads its key with
 * getString on every call, which throws when the key is missing, so any key a caller asks for must
 * be present.
 */
package io.dortatia.apt.core.config;

import com.typesafe.config.Config;

public class NetworkConfiguration {
    /**
     * Subtree fetched once in the constructor, so the keys below are relative paths such as
     * "clientId".
     */
    private final Config networkConfig;

    public NetworkConfiguration(StaticConfiguration staticConfiguration) {
        this.networkConfig = staticConfiguration.getNetworkConfig();
    }

    public String getNetworkClientId() {
        return networkConfig.getString("clientId");
    }

    public String getNetworkScheme() {
        return networkConfig.getString("scheme");
    }

    public String getNetworkProductionUrl() {
        return networkConfig.getString("productionUrl");
    }

    public String getNetworkStagingUrl() {
        return networkConfig.getString("stagingUrl");
    }

    public String getNetworkDevelopmentUrl() {
        return networkConfig.getString("developmentUrl");
    }

    public String getNetworkSandboxUrl() {
        return networkConfig.getString("sandboxUrl");
    }

    public String getNetworkDefaultUrl() {
        return networkConfig.getString("defaultUrl");
    }

    public String getConnectDeprecationUrl() {
        return networkConfig.getString("connectDeprecationUrl");
    }

    public String getApplicationId() {
        return networkConfig.getString("appId");
    }

    public String getOrganizationId() {
        return networkConfig.getString("organizationId");
    }
}
