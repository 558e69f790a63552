// Part of the stand-in for Google Play services' SupportMapFragment and GoogleMap: the map's view.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The view of the GoogleMap stand-in (part of SupportMapFragment's stand-in): a plain
 * FrameLayout that draws the map's polylines, markers (anchored at the bottom centre of their
 * icon) and open info window over a plain background, and turns touches into map events: a drag
 * moves the camera, a long press is a map long click, a tap hits the info window or the topmost
 * marker under the finger.
 */
final class MapRendererView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xffe9e5dc;
    private static final int DEFAULT_MARKER_COLOR = 0xffea4335;

    private final GoogleMap map;
    private final GestureDetector gestureDetector;
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint snippetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean laidOut;

    MapRendererView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        // Only a flat background colour is drawn, with no map tiles, unlike the real map, which
        // shows the map imagery under markers and lines.
        setBackgroundColor(BACKGROUND_COLOR);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(14 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        snippetPaint.setColor(Color.DKGRAY);
        snippetPaint.setTextSize(12 * density);

        // Only press, tap, long press and drag are handled here. Unlike the real map, there is no
        // pinch or double-tap zoom, no rotation and no fling after a drag.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                MapRendererView.this.map.touchDown();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                MapRendererView.this.map.tapAt(pointOf(e));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                MapRendererView.this.map.longPressAt(pointOf(e));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                MapRendererView.this.map.dragBy(distanceX, distanceY);
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut && getWidth() > 0 && getHeight() > 0) {
            laidOut = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.viewLaidOut();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            map.touchUp();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();

        List<PolylineOptions> polylines = new ArrayList<>(map.polylines());
        Collections.sort(polylines, new Comparator<PolylineOptions>() {
            @Override
            public int compare(PolylineOptions a, PolylineOptions b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        for (PolylineOptions polyline : polylines) {
            Path path = new Path();
            boolean first = true;
            for (LatLng latLng : polyline.getPoints()) {
                Point point = projection.toScreenLocation(latLng);
                if (first) {
                    path.moveTo(point.x, point.y);
                    first = false;
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            linePaint.setColor(polyline.getColor());
            linePaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, linePaint);
        }

        for (Marker marker : new ArrayList<>(map.markers())) {
            if (!marker.isVisible()) {
                continue;
            }
            Rect bounds = markerBounds(marker);
            int alpha = Math.round(marker.getAlpha() * 255);
            Drawable icon = iconDrawable(marker.getIcon());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (bitmap != null) {
                fillPaint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, null, bounds, fillPaint);
                fillPaint.setAlpha(255);
            } else if (icon != null) {
                icon.setBounds(bounds);
                icon.setAlpha(alpha);
                icon.draw(canvas);
            } else {
                // With no icon, the default marker is a filled circle in the top part of its
                // bounds, not the real map's pin shape.
                fillPaint.setColor(DEFAULT_MARKER_COLOR);
                fillPaint.setAlpha(alpha);
                canvas.drawCircle(bounds.exactCenterX(), bounds.top + bounds.width() / 2f, bounds.width() / 2f, fillPaint);
                fillPaint.setAlpha(255);
            }
        }

        Marker infoWindowMarker = map.infoWindowMarker();
        if (infoWindowMarker != null && infoWindowMarker.isVisible()) {
            drawInfoWindow(canvas, infoWindowMarker);
        }
    }

    /**
     * Where the marker's icon is on the view: its bottom centre on the marker's position.
     */
    Rect markerBounds(Marker marker) {
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        int width;
        int height;
        BitmapDescriptor descriptor = marker.getIcon();
        Drawable icon = iconDrawable(descriptor);
        if (descriptor != null && descriptor.getBitmap() != null) {
            width = descriptor.getBitmap().getWidth();
            height = descriptor.getBitmap().getHeight();
        } else if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            width = icon.getIntrinsicWidth();
            height = icon.getIntrinsicHeight();
        } else {
            width = Math.round(24 * density);
            height = Math.round(36 * density);
        }
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    /**
     * Where the marker's info window is on the view: above its icon, sized to its title and
     * snippet. Empty when it has neither.
     */
    Rect infoWindowBounds(Marker marker) {
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        if (title == null && snippet == null) {
            return new Rect();
        }
        int padding = Math.round(8 * density);
        float textWidth = 0;
        float textHeight = 0;
        if (title != null) {
            textWidth = titlePaint.measureText(title);
            textHeight += titlePaint.getFontSpacing();
        }
        if (snippet != null) {
            textWidth = Math.max(textWidth, snippetPaint.measureText(snippet));
            textHeight += snippetPaint.getFontSpacing();
        }
        Rect iconBounds = markerBounds(marker);
        int width = Math.round(textWidth) + 2 * padding;
        int height = Math.round(textHeight) + 2 * padding;
        int left = iconBounds.centerX() - width / 2;
        return new Rect(left, iconBounds.top - height, left + width, iconBounds.top);
    }

    private void drawInfoWindow(Canvas canvas, Marker marker) {
        Rect bounds = infoWindowBounds(marker);
        if (bounds.isEmpty()) {
            return;
        }
        float padding = 8 * density;
        fillPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(bounds), 4 * density, 4 * density, fillPaint);
        float baseline = bounds.top + padding;
        if (marker.getTitle() != null) {
            baseline -= titlePaint.ascent();
            canvas.drawText(marker.getTitle(), bounds.left + padding, baseline, titlePaint);
            baseline += titlePaint.descent();
        }
        if (marker.getSnippet() != null) {
            baseline -= snippetPaint.ascent();
            canvas.drawText(marker.getSnippet(), bounds.left + padding, baseline, snippetPaint);
        }
    }

    private Drawable iconDrawable(BitmapDescriptor descriptor) {
        if (descriptor == null || descriptor.getBitmap() != null || descriptor.getResourceId() == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), descriptor.getResourceId());
        return drawable != null ? drawable.mutate() : null;
    }

    private static Point pointOf(MotionEvent event) {
        return new Point(Math.round(event.getX()), Math.round(event.getY()));
    }
}
