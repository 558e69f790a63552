package io.dortatia.apt.core.common.data.google;

import com.typesafe.config.Config;

import dagger.Provides;

import io.dortatia.apt.core.config.ConfigurationLoader;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the geocoding service. Its base URL is the Maps host from GoogleConstants, unless
 * application.conf sets network.geocodingUrl (with a trailing slash), which then wins.
 */
@dagger.Module
public class GoogleModule {

    private static final String GEOCODING_URL_KEY = "network.geocodingUrl";

    @Provides
    GoogleRetrofitService provideGoogleApi(OkHttpClient client,
                                           GsonConverterFactory gsonConverterFactory,
                                           RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
        return retrofit.create(GoogleRetrofitService.class);
    }

    private static String baseUrl() {
        // Loaded the way StaticConfiguration loads it, so config modules can override the key too.
        Config config = new ConfigurationLoader("application").loadConfigurationFromFile();
        if (config.hasPath(GEOCODING_URL_KEY)) {
            return config.getString(GEOCODING_URL_KEY);
        }
        return GoogleConstants.SCHEME + "://" + GoogleConstants.MAPS_PATH + "/";
    }
}
