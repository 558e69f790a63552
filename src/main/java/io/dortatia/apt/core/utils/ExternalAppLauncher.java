/*
 * Opens other apps from this one. launchApp starts an installed package or falls back to its store
 * listing. openAppInMarket tries the market scheme first and then the web store page, and
 * openDeepLinkUrl fires a plain view intent. All launches go through the injected Context.
 */
package io.dortatia.apt.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import io.dortatia.apt.core.utils.events.EventSender;

import java.util.List;

import javax.inject.Inject;

public class ExternalAppLauncher {

    static final String MARKET_URI = "market://details?id=";
    private static final String MARKET_URL = "http://play.google.com/store/apps/details?id=";
    private final PackageManager packageManager;
    private final Context context;
    private final EventSender eventSender;

    @Inject
    public ExternalAppLauncher(PackageManager packageManager,
                               Context context,
                               EventSender eventSender) {
        this.packageManager = packageManager;
        this.context = context;
        this.eventSender = eventSender;
    }

    /**
     * The analytics event is sent before the outcome is known, so it counts every attempt,
     * including ones that end in the store.
     */
    public void launchApp(String packageName) {
        eventSender.openThirdPartyApp();
        // Both checks are needed. The package must appear in the installed list and also expose a
        // launch intent; if getLaunchIntentForPackage returns null, the flow goes to the store.
        Intent intent = isAppInstalled(packageName)
                ? packageManager.getLaunchIntentForPackage(packageName) : null;
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent);
        } else {
            openAppInMarket(packageName);
        }
    }

    public void openAppInMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName));
            context.startActivity(browserIntent);
        }
    }

    /**
     * There is no fallback here: a URL that no activity handles throws ActivityNotFoundException
     * to the caller.
     */
    public void openDeepLinkUrl(String deepLinkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
        context.startActivity(intent);
    }


    private boolean isAppInstalled(String packageName) {
        // Scans every installed application and compares package names ignoring case.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }
}
