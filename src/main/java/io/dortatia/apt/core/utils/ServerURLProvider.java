/*
 * Supplies the API base URL and scheme, persisted in SharedPreferences so a server switch outlives
 * the process. The set methods store a scheme and URL together. get and getScheme read them back,
 * falling back to the constructor values until something has been stored.
 */
package io.dortatia.apt.core.utils;

import android.content.SharedPreferences;

import io.dortatia.apt.core.config.NetworkConfiguration;

import javax.inject.Provider;

public class ServerURLProvider implements Provider<String> {

    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    private static final String SCHEME = "scheme";
    private static final String CURRENT_SERVER = "currentServer";
    private final String defaultUrl;
    private final NetworkConfiguration networkConfiguration;
    private SharedPreferences sharedPreferences;
    private final String scheme;

    public ServerURLProvider(String scheme, String defaultUrl,
                             NetworkConfiguration networkConfiguration,
                             SharedPreferences sharedPreferences) {
        this.scheme = scheme;
        this.defaultUrl = defaultUrl;
        this.networkConfiguration = networkConfiguration;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The URL is read on every call. Code holding this Provider therefore picks up a server change
     * at its next get().
     */
    @Override
    public String get() {
        return sharedPreferences.getString(CURRENT_SERVER, defaultUrl);
    }

    /**
     * Until a set method runs, this returns the constructor scheme, which may differ from the
     * HTTPS the preset servers store.
     */
    public String getScheme() {
        return sharedPreferences.getString(SCHEME, scheme);
    }

    public void setProductionUrl() {
        storeApiUrlInSharedPreferences(HTTPS, networkConfiguration.getNetworkProductionUrl());
    }

    /**
     * Both keys go in one edit, so get and getScheme never see a new URL paired with the old
     * scheme.
     */
    private void storeApiUrlInSharedPreferences(String scheme, String apiUrl) {
        sharedPreferences.edit()
                .putString(SCHEME, scheme)
                .putString(CURRENT_SERVER, apiUrl)
                .apply();
    }

    public void setStagingUrl() {
        storeApiUrlInSharedPreferences(HTTPS, networkConfiguration.getNetworkStagingUrl());
    }

    public void setDevelopmentUrl() {
        storeApiUrlInSharedPreferences(HTTPS, networkConfiguration.getNetworkDevelopmentUrl());
    }

    public void setSandboxUrl() {
        storeApiUrlInSharedPreferences(HTTPS, networkConfiguration.getNetworkSandboxUrl());
    }

    /**
     * Custom servers are stored with HTTP, unlike the four presets, which all use HTTPS.
     */
    public void setCustomUrl(String apiUrl) {
        storeApiUrlInSharedPreferences(HTTP, apiUrl);
    }
}
