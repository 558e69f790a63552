/*
 * Holds what a departure map needs to draw: route polylines, icon markers, the bounds of each
 * segment and the bounds of the whole route, as final package-visible fields set once in the
 * constructor.
 */
package io.dortatia.apt.core.departures.details.ui;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import io.dortatia.apt.core.departures.details.models.MapIconModel;

import java.util.List;

public class DepartureMapModel {

    final List<PolylineOptions> polylineOptionsList;
    final List<MapIconModel> mapIconModelList;
    final List<LatLngBounds> segmentLatLngBounds;
    final LatLngBounds routeLatLngBounds;

    public DepartureMapModel(
            List<PolylineOptions> polylineOptionsList, List<MapIconModel> mapIconModelList,
            List<LatLngBounds> segmentLatLngBounds, LatLngBounds routeLatLngBounds) {

        // The lists are stored by reference exactly as passed, with no null or size checks.
        this.polylineOptionsList = polylineOptionsList;
        this.mapIconModelList = mapIconModelList;
        this.segmentLatLngBounds = segmentLatLngBounds;
        this.routeLatLngBounds = routeLatLngBounds;
    }
}
