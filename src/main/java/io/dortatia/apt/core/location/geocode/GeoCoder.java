package io.dortatia.apt.core.location.geocode;

import io.dortatia.apt.core.common.geocode.GeoCoderItem;

import rx.Observable;

/**
 * Interface for various GeoCoder services like GoogleGeoCoder provide
 */
public interface GeoCoder {
    /**
     * Forward lookup takes free text; reverse lookup takes coordinates.
     */
    Observable<GeoCoderItem> geoCode(String description);
    Observable<GeoCoderItem> reverseGeoCode(double latitude, double longitude);
}
