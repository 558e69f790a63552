/*
 * Computes a LatLng between a and b for a given fraction.
 */
package io.dortatia.apt.core.ui.utils;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

}
