// Stand-in for Google Play services' maps CameraUpdateFactory; see the class comment.
package com.google.android.gms.maps;

import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services' maps CameraUpdateFactory: camera moves to a point at a zoom,
 * and to the view that fits a LatLngBounds.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                return new CameraPosition(latLng, GoogleMap.clampZoom(zoom));
            }
        });
    }

    /**
     * Centres the bounds with the highest zoom that shows them whole inside the map's padded
     * area less padding pixels on each side. Like the real one, it needs a map view that has been
     * laid out: it throws IllegalStateException when applied to a map of size 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                int width = map.getViewWidth();
                int height = map.getViewHeight();
                if (width == 0 || height == 0) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
                }
                Rect mapPadding = map.getPadding();
                double availableWidth = width - mapPadding.left - mapPadding.right - 2.0 * padding;
                double availableHeight = height - mapPadding.top - mapPadding.bottom - 2.0 * padding;

                double west = Projection.worldX(bounds.southwest.longitude);
                double spanX = Projection.worldX(bounds.northeast.longitude) - west;
                if (spanX < 0) {
                    spanX += 1;
                }
                double north = Projection.worldY(bounds.northeast.latitude);
                double spanY = Projection.worldY(bounds.southwest.latitude) - north;

                double worldSizeAtZoom0 = Projection.worldSize(0, map.getDensity());
                double zoom = Math.min(log2(availableWidth / (spanX * worldSizeAtZoom0)),
                        log2(availableHeight / (spanY * worldSizeAtZoom0)));
                LatLng center = new LatLng(Projection.latitude(north + spanY / 2),
                        Projection.longitude(west + spanX / 2));
                return new CameraPosition(center, GoogleMap.clampZoom((float) zoom));
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
