package io.dortatia.apt.core.routes.details.mappers;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

/**
 * Install checks and store links for a provider's app.
 */
public class PackageUtils {

    private static final String MARKET_URI = "market://details?id=";
    private static final String MARKET_URL = "http://play.google.com/store/apps/details?id=";

    private final PackageManager packageManager;

    @Inject
    public PackageUtils(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Case-insensitive match over the installed applications, as ExternalAppLauncher does. A null
     * name matches nothing.
     */
    public boolean isAppInstalled(String packageName) {
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            if (applicationInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app's page in the store app. When no store app can take the market: link, the web
     * store page is used instead.
     */
    public Intent getMarketIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName));
        if (intent.resolveActivity(packageManager) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName));
        }
        return intent;
    }
}
