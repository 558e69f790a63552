/*
 * Holds string constants for the geocoding request: URL pieces and the query parameter names used
 * by GoogleRetrofitService.
 */
package io.dortatia.apt.core.common.data.google;

@SuppressWarnings("WeakerAccess")
class GoogleConstants {
    static final String SCHEME = "https";
    static final String MAPS_PATH = "maps.googleapis.com";
    static final String GEOCODE_ENDPOINT = "maps/api/geocode/json";
    static final String ADDRESS_PARAM = "address";
    static final String LATLNG_PARAM = "latlng";
    static final String LANGUAGE_PARAM = "language";
    static final String KEY_PARAM = "key";
}
