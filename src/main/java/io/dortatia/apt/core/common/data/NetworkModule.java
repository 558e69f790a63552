package io.dortatia.apt.core.common.data;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import io.dortatia.apt.core.common.data.gson.Constants;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP pieces shared by the Retrofit services: a client carrying the caller's interceptors, a
 * Gson converter for the servers' snake_case JSON, and the RxJava call adapter. Nothing is scoped,
 * so each request for a binding builds a new instance.
 */
@dagger.Module
public class NetworkModule {

    private final List<Interceptor> interceptors;

    public NetworkModule(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Provides
    OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors, run in list order on every request of this client.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Same naming policy and date pattern as the app's own Gson in ApplicationModule, e.g.
     * departure_time <-> departureTime.
     */
    @Provides
    GsonConverterFactory gsonConverterFactory() {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat(Constants.ISO_8601_DATETIME)
                .create();
        return GsonConverterFactory.create(gson);
    }

    /**
     * Calls run synchronously on the subscribing thread; callers choose it with subscribeOn.
     */
    @Provides
    RxJavaCallAdapterFactory rxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }
}
