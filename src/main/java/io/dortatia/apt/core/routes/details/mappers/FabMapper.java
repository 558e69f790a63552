package io.dortatia.apt.core.routes.details.mappers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.routes.details.models.FabDetailsModel;

import javax.inject.Inject;

/**
 * Builds the floating action button model for route details. The button itself is always marked
 * visible; only the launch-app flag and its intent depend on the route and provider.
 */
public class FabMapper {

    private final PackageUtils packageUtils;
    private final PackageManager packageManager;

    @Inject
    public FabMapper(PackageUtils packageUtils, PackageManager packageManager) {
        this.packageUtils = packageUtils;
        this.packageManager = packageManager;
    }

    public FabDetailsModel map(Route route, ProviderAttribute providerAttribute) {
        return new FabDetailsModel(
                true,
                shouldShowLaunchAppButton(route, providerAttribute),
                getIntent(route, providerAttribute));
    }

    private Intent getIntent(Route route, ProviderAttribute providerAttribute) {
        Intent intent = null;
        // The intent stays null whenever the launch-app button is hidden, so other route types or
        // a missing provider yield a model with no intent.
        if (shouldShowLaunchAppButton(route, providerAttribute)) {
            String appStoreUrl = providerAttribute.getAndroidPlayStoreUrl();
            String packageName = providerAttribute.getAndroidPackageName();

            // A non-empty Play Store URL wins over the package name, even when that app is already
            // installed.
            if (appStoreUrl != null && !appStoreUrl.isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl));

            } else if (packageUtils.isAppInstalled(packageName)
                    && packageManager.getLaunchIntentForPackage(packageName) != null) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                if (providerAttribute.getIosAppUrl() != null && !providerAttribute.getIosAppUrl().isEmpty()) {
                    Uri uri = Uri.parse(providerAttribute.getIosAppUrl());
                    intent.setData(uri);
                }
            } else {
                intent = packageUtils.getMarketIntent(packageName);
            }
        }
        return intent;
    }

    /**
     * Only bike sharing, car sharing, taxi and ride sharing qualify, and only with a provider
     * holding a non-empty package name or Play Store URL. Every other case returns false.
     */
    private boolean shouldShowLaunchAppButton(Route route, ProviderAttribute providerAttribute) {
        switch (route.getType()) {
            case "bike_sharing":
            case "car_sharing":
            case "taxi":
            case "ride_sharing":
                if (providerAttribute != null) {
                    String androidPackageName = providerAttribute.getAndroidPackageName();
                    String androidPlayStoreUrl = providerAttribute.getAndroidPlayStoreUrl();
                    return (androidPackageName != null && !androidPackageName.isEmpty())
                            || (androidPlayStoreUrl != null && !androidPlayStoreUrl.isEmpty());
                }
                break;
        }

        return false;
    }
}
