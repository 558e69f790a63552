/*
 * Supplies the networking objects of the dependency graph: an installation-id reader backed by a
 * file in app storage, a server address provider, the Ally API client and the Google API client.
 * The Ally client is built from the address provider and the id reader, plus configuration, device
 * and locale details read at the moment it is created, so a later locale or address change only
 * reaches clients built afterwards. None of these methods carries a scope, so each injection calls
 * the method again and builds a fresh object.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import dagger.Provides;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.data.ally.RetrofitAllyApi;
import io.dortatia.apt.core.common.data.google.GoogleApi;
import io.dortatia.apt.core.common.data.google.RetrofitGoogleApi;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.utils.GAInterceptor;
import io.dortatia.apt.core.utils.LanguageProvider;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.UUIDRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;

@dagger.Module
public class NetworkModule {

    @Provides
    UUIDRetriever provideIdRetriever(Application application) {
        // The file sits in the app's private files directory, so every UUIDRetriever built here
        // reads the same path.
        File installationFile = new File(application.getFilesDir(), "INSTALLATION");
        return new UUIDRetriever(installationFile);
    }

    @Provides
    ServerURLProvider providesServerUrlProvider(SharedPreferences sharedPreferences,
                                                NetworkConfiguration networkConfiguration) {
        final String defaultUrl = networkConfiguration.getNetworkDefaultUrl();
        final String scheme = networkConfiguration.getNetworkScheme();

        return new ServerURLProvider(scheme, defaultUrl, networkConfiguration, sharedPreferences);
    }

    @Provides
    AllyApi providesAllyApi(ServerURLProvider serverURLProvider,
                            UUIDRetriever uuidRetriever, String appVersion,
                            AnalyticsSender analyticsSender,
                            NetworkConfiguration networkConfiguration) {
        String serverUrl = serverURLProvider.getScheme() + "://" + serverURLProvider.get();
        String language = Locale.getDefault().getLanguage();
        String uuid = uuidRetriever.retrieveUUID();
        // For application id "a.b" and version "2.1" the user agent reads "a.b Android v2.1".
        // Dagger matches the String parameter by type alone, so the graph's unqualified String
        // binding becomes the version.
        String userAgent = networkConfiguration.getApplicationId() + " Android v" + appVersion;
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;

        List<Interceptor> interceptors = new ArrayList<>(1);
        interceptors.add(new GAInterceptor(analyticsSender));

        return new RetrofitAllyApi(serverUrl, uuid, language, userAgent,
                deviceModel, networkConfiguration.getNetworkClientId(),
                networkConfiguration.getOrganizationId(),
                networkConfiguration.getConnectDeprecationUrl(), interceptors);
    }

    @Provides
    GoogleApi providesGoogleApi(Resources resources) {
        String apiKey = resources.getString(R.string.google_maps_key);
        return new RetrofitGoogleApi(LanguageProvider.getLanguage(), apiKey);
    }
}
