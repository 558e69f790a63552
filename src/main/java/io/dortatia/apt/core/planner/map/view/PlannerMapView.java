/*
 * Operations the presenter uses to drive the planner map: moving the camera, adding markers,
 * bouncing a marker into place, padding and the location layer.
 */
package io.dortatia.apt.core.planner.map.view;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.planner.map.model.MarkerHolder;

import java.util.List;

public interface PlannerMapView {
    void focusMapOnLocation(double lat, double lng);

    void addSearchMarkersToMap(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions);

    void addPlacesAsMarkersToMap(List<MapPlaceModel> mapPlaceModelList);

    /**
     * finalLocation is where the marker comes to rest once the bounce animation ends.
     */
    void moveMarkerBouncing(MarkerHolder markerHolder, LatLng finalLocation);

    void setMapBottomPadding(int bottomPadding);

    void animateMapToShowSearchMarkersBounds(LatLngBounds latLngBounds);

    void enableMyLocationOnTheMap();

    void disableMyLocationOnTheMap();
}
