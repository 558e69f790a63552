/*
 * Draws a departure's route on a Google map: one marker per icon model, the polylines, then a
 * camera move that frames the whole route. The map arrives asynchronously: onCreate requests it,
 * onMapReady stores it, and onMapLoaded sets isMapLoaded. drawRoute runs once both the model is
 * set and the map has loaded, from whichever of setMapModel or onMapLoaded comes second. Markers
 * with custom icons start with the icon from their MarkerOptions and get their final icon when
 * MapIconTarget receives the downloaded bitmap and paints it onto a coloured background. The
 * location and focus methods use googleMap directly, so they need onMapReady to have run.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.dagger.DeparturesDetailsComponent;
import io.dortatia.apt.core.departures.details.models.MapIconModel;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.ui.fragments.BaseMapFragment;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class DepartureMapFragment extends BaseMapFragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    private static final String TAG = DepartureMapFragment.class.getSimpleName();

    /**
     * Zoom level used only by focusMapOnLocation; the route and segment moves fit bounds instead.
     */
    private static final float DEFAULT_ZOOM = 15;
    /**
     * Camera animation length in milliseconds, shared by the three focus methods.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Picasso keeps only a weak reference to a Target, so holding each MapIconTarget here stops it
     * being collected before its callback fires; each target removes itself on success or failure.
     */
    private final Set<Target> mapIconTargets = new HashSet<>();

    private GoogleMap googleMap;
    private DepartureMapModel mapModel;

    private boolean isMapLoaded = false;
    /**
     * Pixel inset kept between the fitted bounds and the map edges in focusOnRoute and
     * focusOnSegment.
     */
    private int mapPadding;

    @Inject
    ImageLoader imageLoader;

    @Inject
    MapOverlayBuilder mapOverlayBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapPadding = getResources().getDimensionPixelSize(R.dimen.six_column);
        getMapAsync(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreate has already requested the map, so imageLoader and
        // mapOverlayBuilder are null until this point.
        getComponent(DeparturesDetailsComponent.class).injectDepartureMapFragment(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Registered here, because the loaded callback can only be attached once a GoogleMap
        // exists.
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;

        // Covers the case where the model came first: setMapModel only stored it, and drawing
        // happens now.
        if (mapModel != null) {
            drawRoute();
        }
    }

    public void setMapModel(DepartureMapModel mapModel) {
        this.mapModel = mapModel;

        // If the map has not loaded yet, the model just waits and onMapLoaded draws it.
        if (isMapLoaded) {
            drawRoute();
        }
    }

    public void enableMyLocationOnTheMap() {
        // Shows the location dot but keeps the built-in button hidden; setMyLocationEnabled(true)
        // needs location permission and throws SecurityException without it.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void disableMyLocationOnTheMap() {
        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    private void drawRoute() {
        for (MapIconModel mapIconModel : mapModel.mapIconModelList) {
            // The marker appears at once with the icon from its options; a custom icon replaces it
            // later, asynchronously.
            Marker marker = googleMap.addMarker(mapIconModel.getMarkerOptions());

            if (mapIconModel.isCustomIcon()) {
                MapIconTarget mapIconTarget = new MapIconTarget(marker, mapIconModel.getCustomIconColor());
                mapIconTargets.add(mapIconTarget);

                // Width and height come from the same dimension, so custom icons are always
                // requested as squares.
                int width = getResources().getDimensionPixelSize(R.dimen.three_column);
                int height = getResources().getDimensionPixelSize(R.dimen.three_column);
                imageLoader.loadMapIconImage(mapIconModel.getCustomIconUrl(), width, height, mapIconTarget);
            }
        }

        for (PolylineOptions polylineOptions : mapModel.polylineOptionsList) {
            googleMap.addPolyline(polylineOptions);
        }

        focusOnRoute();
    }

    private void focusOnRoute() {
        // newLatLngBounds picks the zoom that fits the bounds inside the padded map area; the null
        // callback means nothing is notified when the animation ends or is cancelled.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapModel.routeLatLngBounds, mapPadding);
        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }

    public void focusOnSegment(int position) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngBounds(mapModel.segmentLatLngBounds.get(position), mapPadding);

        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }

    public void focusMapOnLocation(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM);

        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }


    class MapIconTarget implements Target {

        private final Marker marker;
        private final int color;

        MapIconTarget(final Marker marker, final int color) {
            this.marker = marker;
            this.color = color;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The result takes its size and config from the background bitmap, so any part of the
            // downloaded icon beyond the background minus the padding is clipped.
            Bitmap backgroundBitmap = mapOverlayBuilder.createMapIconBackgroundBitmap(color);
            Bitmap mapIconBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(),
                    backgroundBitmap.getHeight(),
                    backgroundBitmap.getConfig());

            Canvas canvas = new Canvas(mapIconBitmap);
            // The background is drawn first with an identity Matrix, so the icon drawn next sits
            // on top of it.
            canvas.drawBitmap(backgroundBitmap, new Matrix(), null);

            final int padding = getResources().getDimensionPixelSize(R.dimen.one_column);
            // The icon is offset by the same padding on both axes, leaving it inset from the
            // background's top-left corner.
            canvas.drawBitmap(bitmap, padding, padding, null);

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapIconBitmap));
            // Dropping the reference only after setIcon keeps the target reachable until its work
            // is done.
            mapIconTargets.remove(this);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // On failure the marker keeps the icon from its MarkerOptions; the target is still
            // removed so the set does not grow.
            Log.w(TAG, "onBitmapFailed: called");
            mapIconTargets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
