/*
 * Immutable set of Google Maps drawing options for one route: polylines, markers, label markers,
 * the bounds of each segment and the bounds of the whole route. The constructor only stores the
 * values and ties none of the lists to another.
 */
package io.dortatia.apt.core.routes.details.models;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class DetailsMapModel {

    public final List<PolylineOptions> polylineOptionsList;
    public final List<MarkerOptions> markerOptionsList;
    public final List<MarkerOptions> labelMarkersList;
    public final List<LatLngBounds> segmentLatLngBounds;
    public final LatLngBounds routeLatLngBounds;

    /**
     * Parameter order differs from field order because labelMarkersList comes last, after
     * routeLatLngBounds, so positional callers must follow this signature and not the field list.
     */
    public DetailsMapModel(List<PolylineOptions> polylineOptionsList, List<MarkerOptions> markerOptionsList, List<LatLngBounds> segmentLatLngBounds, LatLngBounds routeLatLngBounds, List<MarkerOptions> labelMarkersList) {
        this.polylineOptionsList = polylineOptionsList;
        this.markerOptionsList = markerOptionsList;
        this.segmentLatLngBounds = segmentLatLngBounds;
        this.routeLatLngBounds = routeLatLngBounds;
        this.labelMarkersList = labelMarkersList;
    }
}
