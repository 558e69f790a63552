/*
 * Implements GoogleApi by delegating to a GoogleRetrofitService that a fresh component injects
 * during construction. Each call adds the stored key and, for reverse lookups, the language.
 */
package io.dortatia.apt.core.common.data.google;

import io.dortatia.apt.core.common.data.NetworkModule;
import io.dortatia.apt.core.common.geocode.ResultObject;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;

public class RetrofitGoogleApi implements GoogleApi {

    private final String language;
    private final String apiKey;

    @Inject
    GoogleRetrofitService retrofitService;

    public RetrofitGoogleApi(String language, String apiKey) {
        this.language = language;
        this.apiKey = apiKey;
        DaggerGoogleComponent.builder().networkModule(new NetworkModule(Collections.EMPTY_LIST))
                .build().inject(this);
    }

    @Override
    public Observable<ResultObject> geoCode(String description) {
        return retrofitService.geoCode(description, apiKey);
    }

    @Override
    public Observable<ResultObject> reverseGeoCode(double lat, double lng) {
        // Coordinates are joined by string concatenation, so 52.52 and 13.405 become
        // "52.52,13.405"; forward geocoding sends no language.
        return retrofitService.reverseGeoCode(lat + "," + lng, language, apiKey);
    }
}
