package io.dortatia.apt.core.common.routes;

/**
 * Display data of a mobility provider, keyed by provider name in the responses' provider
 * attributes map.
 */
public class ProviderAttribute {

    private String displayName;
    private String androidPackageName;
    private String androidPlayStoreUrl;
    private String iosAppUrl;
    private String providerIconUrl;

    public String getDisplayName() {
        return displayName;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public String getAndroidPlayStoreUrl() {
        return androidPlayStoreUrl;
    }

    public String getIosAppUrl() {
        return iosAppUrl;
    }

    public String getProviderIconUrl() {
        return providerIconUrl;
    }
}
