package io.dortatia.apt.core.common.deprecation;

/**
 * Where a deprecated app sends the user: a deep link, or else the store page of a package.
 */
public class Link {

    private String androidDeepLinkUrl;
    private String androidPackageName;

    public String getAndroidDeepLinkUrl() {
        return androidDeepLinkUrl;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }
}
