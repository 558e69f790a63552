// Stand-in for Google Play services' fused LocationListener; see the class comment.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' fused LocationListener: receives the fixes requested through
 * LocationServices.FusedLocationApi.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
