/*
 * A Dagger module that supplies the Ally API's RetrofitService and UrlCreator. Both are configured
 * from the server base and the client id passed to the constructor.
 */
package io.dortatia.apt.core.common.data.ally;

import dagger.Provides;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AllyModule {
    /**
     * Created once for the class and shared by every UrlCreatorImp. Locale.US keeps the formatted
     * output independent of the device locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    private final String server;
    private final String clientId;

    public AllyModule(String server, String clientId) {
        this.server = server;
        this.clientId = clientId;
    }

    @Provides
    RetrofitService providesRetrofitService(OkHttpClient okHttpClient,
                                            GsonConverterFactory gsonConverterFactory,
                                            RxJavaCallAdapterFactory callAdapterFactory) {
        // Retrofit requires the base URL to end in '/'. Relative service paths then resolve under
        // "/v2/", which must stay in step with AllyNetworkConstants.VERSION.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server + "/v2/")
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
        return retrofit.create(RetrofitService.class);
    }

    @Provides
    UrlCreator providesUrlCreator() {
        // Returns a new UrlCreatorImp on each call, and each one gets the same client id and
        // shared date format.
        return new UrlCreatorImp(clientId, dateFormat);
    }

}
