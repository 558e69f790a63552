// Stand-in for Google Play services' maps Projection; see the class comment.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services' maps Projection: converts between points on the map view
 * (pixels from its top left corner) and LatLng, for the camera and view size at the time
 * GoogleMap.getProjection was called. It is the Web Mercator projection: at zoom z the world is
 * 256 dp * 2^z wide, and the camera target sits at the centre of the view's padded area.
 */
public final class Projection {

    private static final double TILE_SIZE_DP = 256;

    private final CameraPosition camera;
    private final double centerX;
    private final double centerY;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, Rect padding, float density) {
        this.camera = camera;
        this.centerX = padding.left + (width - padding.left - padding.right) / 2.0;
        this.centerY = padding.top + (height - padding.top - padding.bottom) / 2.0;
        this.worldSize = worldSize(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        // The nearest copy of the world is the one shown.
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(centerX + dx * worldSize), (int) Math.round(centerY + dy * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - centerX) / worldSize;
        double y = worldY(camera.target.latitude) + (point.y - centerY) / worldSize;
        return new LatLng(latitude(y), longitude(x));
    }

    /**
     * Width of the whole world in pixels at the zoom level.
     */
    static double worldSize(float zoom, float density) {
        return TILE_SIZE_DP * density * Math.pow(2, zoom);
    }

    /**
     * Longitude as a fraction of the world's width, 0 at -180 and 1 at 180.
     */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top (about 85 N) and 1 at the bottom.
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
