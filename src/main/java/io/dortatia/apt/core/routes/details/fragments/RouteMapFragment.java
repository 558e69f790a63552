/*
 * Shows one route on a Google map and moves the camera around it. onCreate asks for the map
 * asynchronously, and onMapReady keeps the map and registers for the loaded callback. Drawing
 * happens only once the map has loaded and a DetailsMapModel is present, whichever of onMapLoaded
 * and setMapModel comes last. The focus and my-location methods use the stored map directly, so
 * onMapReady must have run first, and focusOnSegment also needs a model.
 */
package io.dortatia.apt.core.routes.details.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.ui.fragments.BaseMapFragment;

public class RouteMapFragment extends BaseMapFragment
        implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    /**
     * Camera animation length in milliseconds, as animateCamera takes it.
     */
    private static final int ANIMATION_DURATION = 300;

    private static final float DEFAULT_ZOOM = 15;

    private int mapPadding;

    private GoogleMap googleMap;

    private DetailsMapModel mapModel;

    /**
     * Set by onMapLoaded; until then setMapModel only stores the model, which onMapLoaded draws
     * later.
     */
    private boolean isMapLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapPadding = getResources().getDimensionPixelSize(R.dimen.six_column);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        if (mapModel != null) {
            drawRoute();
        }
    }

    public void setMapModel(DetailsMapModel mapModel) {
        this.mapModel = mapModel;
        if (isMapLoaded) {
            // Removes the previous model's markers and lines so the new model is not drawn on top
            // of them.
            googleMap.clear();
            drawRoute();
        }
    }

    /**
     * Adds the model's markers, polylines and label markers in that order, then fits the camera to
     * the whole route.
     */
    private void drawRoute() {
        for(MarkerOptions markerOptions: mapModel.markerOptionsList){
            googleMap.addMarker(markerOptions);
        }
        for (PolylineOptions polylineOptions : mapModel.polylineOptionsList) {
            googleMap.addPolyline(polylineOptions);
        }
        for (MarkerOptions markerOptions : mapModel.labelMarkersList) {
            googleMap.addMarker(markerOptions);
        }
        focusOnRoute();
    }

    /**
     * Runs only after onMapLoaded, when the map already has its size, which newLatLngBounds with
     * padding needs.
     */
    private void focusOnRoute() {
        CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(mapModel.routeLatLngBounds, mapPadding);
        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }

    /**
     * position indexes segmentLatLngBounds, which has an entry only for segments with at least one
     * point, so it does not always match the segment's own index.
     */
    public void focusOnSegment(int position) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngBounds(mapModel.segmentLatLngBounds.get(position), mapPadding);
        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }

    /**
     * Needs location permission to be granted; the Maps API throws SecurityException otherwise.
     * Both this method and the next keep the built-in my-location button hidden.
     */
    public void enableMyLocationOnTheMap() {
        //noinspection MissingPermission
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void disableMyLocationOnTheMap() {
        //noinspection MissingPermission
        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void focusMapOnLocation(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM);
        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }
}
