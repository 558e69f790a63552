/*
 * Declares the two HTTP GET calls on the geocoding JSON endpoint as Retrofit methods returning
 * RxJava Observables of ResultObject, with query names taken from GoogleConstants.
 */
package io.dortatia.apt.core.common.data.google;

import static io.dortatia.apt.core.common.data.google.GoogleConstants.ADDRESS_PARAM;
import static io.dortatia.apt.core.common.data.google.GoogleConstants.GEOCODE_ENDPOINT;
import static io.dortatia.apt.core.common.data.google.GoogleConstants.KEY_PARAM;
import static io.dortatia.apt.core.common.data.google.GoogleConstants.LANGUAGE_PARAM;
import static io.dortatia.apt.core.common.data.google.GoogleConstants.LATLNG_PARAM;

import io.dortatia.apt.core.common.geocode.ResultObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoogleRetrofitService {

    @GET(GEOCODE_ENDPOINT)
    Observable<ResultObject> geoCode(@Query(ADDRESS_PARAM) String description, @Query(KEY_PARAM) String apiKey);

    @GET(GEOCODE_ENDPOINT)
    Observable<ResultObject> reverseGeoCode(@Query(LATLNG_PARAM) String latLng, @Query(LANGUAGE_PARAM) String language, @Query(KEY_PARAM) String apiKey);

}
