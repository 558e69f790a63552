package io.dortatia.apt.core.ui.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Moves along a straight line in latitude and longitude. Longitude takes the shorter way round,
 * so going from 179 to -179 crosses the 180th meridian instead of circling the globe.
 */
public class LinearLatLngInterpolator implements LatLngInterpolator {

    @Override
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
        double lat = (b.latitude - a.latitude) * fraction + a.latitude;
        double lngDelta = b.longitude - a.longitude;
        if (Math.abs(lngDelta) > 180) {
            lngDelta -= Math.signum(lngDelta) * 360;
        }
        double lng = lngDelta * fraction + a.longitude;
        return new LatLng(lat, lng);
    }
}
