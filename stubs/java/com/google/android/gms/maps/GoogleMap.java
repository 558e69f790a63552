// Stand-in for Google Play services' GoogleMap; see the class comment.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap, the map of a SupportMapFragment. There are no
 * tiles: it keeps the markers, polylines, padding and camera the app sets, and its view draws the
 * markers and lines on a plain background. The camera moves through animateCamera (it reaches
 * the new position when the animation time has passed) and by dragging the view; each finished
 * move is reported to the OnCameraChangeListener. A long press on the view reports the LatLng
 * under the finger to the OnMapLongClickListener, a tap on a marker goes to the
 * OnMarkerClickListener, and a tap on an open info window to the OnInfoWindowClickListener.
 * getCameraPosition, getMarkers, getPolylines, getPadding and isMyLocationEnabled read the
 * state back.
 */
public final class GoogleMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the click is consumed; otherwise the marker's info window opens and
         * the camera moves to it
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;
    private static final int DEFAULT_ANIMATION_DURATION = 300;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Rect padding = new Rect();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;

    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void markerChanged(Marker marker) {
            invalidate();
        }

        @Override
        public void removeMarker(Marker marker) {
            markers.remove(marker);
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
            invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (markers.contains(marker)) {
                infoWindowMarker = marker;
                invalidate();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    private MapRendererView view;
    private boolean loaded;
    private boolean dragged;
    private Runnable pendingAnimation;
    private CancelableCallback pendingAnimationCallback;

    GoogleMap(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * The callback is called once, when the map view has been laid out; at once if it already
     * has.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded && callback != null) {
            callback.onMapLoaded();
        } else {
            onMapLoadedCallback = callback;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_DURATION, null);
    }

    /**
     * The target position is worked out now; the camera gets there after durationMs, then the
     * camera change listener and callback.onFinish are called. A new animation or a touch on the
     * map cancels the running one (callback.onCancel).
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        final CameraPosition target = update.apply(this);
        stopAnimation();
        pendingAnimationCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingAnimationCallback = null;
                cameraPosition = target;
                invalidate();
                notifyCameraChange();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        mainHandler.postDelayed(pendingAnimation, Math.max(0, durationMs));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /**
     * The markers on the map, in the order they were added (later ones are drawn on top).
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        invalidate();
    }

    public List<PolylineOptions> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * Removes every marker and polyline.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        invalidate();
    }

    /**
     * Padding in pixels; the camera target is the centre of the area inside it.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        invalidate();
    }

    public Rect getPadding() {
        return new Rect(padding);
    }

    /**
     * @throws SecurityException when turned on without a location permission, as the real one
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, getViewWidth(), getViewHeight(), padding, getDensity());
    }

    // Used by the view and the camera updates.

    static float clampZoom(float zoom) {
        if (!(zoom >= MIN_ZOOM)) {
            return MIN_ZOOM;
        }
        return Math.min(zoom, MAX_ZOOM);
    }

    void setView(MapRendererView view) {
        this.view = view;
    }

    int getViewWidth() {
        return view != null ? view.getWidth() : 0;
    }

    int getViewHeight() {
        return view != null ? view.getHeight() : 0;
    }

    float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    List<PolylineOptions> polylines() {
        return polylines;
    }

    List<Marker> markers() {
        return markers;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    void viewLaidOut() {
        if (!loaded) {
            loaded = true;
            OnMapLoadedCallback callback = onMapLoadedCallback;
            onMapLoadedCallback = null;
            if (callback != null) {
                callback.onMapLoaded();
            }
        }
    }

    void touchDown() {
        stopAnimation();
        dragged = false;
    }

    void dragBy(float dx, float dy) {
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(cameraPosition.target);
        center.offset(Math.round(dx), Math.round(dy));
        cameraPosition = new CameraPosition(projection.fromScreenLocation(center), cameraPosition.zoom);
        dragged = true;
        invalidate();
    }

    void touchUp() {
        if (dragged) {
            dragged = false;
            notifyCameraChange();
        }
    }

    void longPressAt(Point point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(point));
        }
    }

    void tapAt(Point point) {
        if (infoWindowMarker != null && view.infoWindowBounds(infoWindowMarker).contains(point.x, point.y)) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && view.markerBounds(marker).contains(point.x, point.y)) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
                }
                return;
            }
        }
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            invalidate();
        }
    }

    private void stopAnimation() {
        if (pendingAnimation != null) {
            mainHandler.removeCallbacks(pendingAnimation);
            CancelableCallback callback = pendingAnimationCallback;
            pendingAnimation = null;
            pendingAnimationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void notifyCameraChange() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    private void invalidate() {
        if (view != null) {
            view.postInvalidate();
        }
    }
}
