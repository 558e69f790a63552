/*
 * Geocoding contract: a free-text address or a latitude/longitude pair, each yielding an
 * Observable of ResultObject.
 */
package io.dortatia.apt.core.common.data.google;

import io.dortatia.apt.core.common.geocode.ResultObject;

import rx.Observable;

public interface GoogleApi {

    Observable<ResultObject> geoCode(String description);

    Observable<ResultObject> reverseGeoCode(double lat, double lng);
}
