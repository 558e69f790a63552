// Stand-in for Google Play services' OnMapReadyCallback; see the class comment.
package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' OnMapReadyCallback: told by SupportMapFragment.getMapAsync
 * once the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
