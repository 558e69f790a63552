/*
 * Builds the Google Maps overlay data for a route: two polylines per segment, per-segment and
 * whole-route bounds, and the start and end markers. Each public method decodes every segment's
 * encoded polyline with PolyUtil on its own, so one route is decoded once per call. Line widths
 * come from the one_column dimension, and colours come from each segment's colour string, which
 * must be parseable by Color.parseColor.
 */
package io.dortatia.apt.core.departures.details.mappers;

import android.content.res.Resources;
import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.Stop;
import io.dortatia.apt.core.departures.details.models.MapIconModel;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapDataMapper {

    /**
     * The foreground line is this fraction of the background width, so the wider, darker
     * background shows around it. For example, 20 px gives a 14 px foreground.
     */
    public static final float POLYLINE_WIDTH_FACTOR = 0.7f;
    private final Resources resources;
    private final MapOverlayBuilder mapOverlayBuilder;
    /**
     * Higher than the background z-index, so the coloured line is drawn above its darkened copy.
     */
    private static final float POLYLINE_ZINDEX = 10f;
    private static final float BACKGROUND_POLYLINE_ZINDEX = 1f;

    @Inject
    public MapDataMapper(Resources resources, MapOverlayBuilder mapOverlayBuilder) {
        this.resources = resources;
        this.mapOverlayBuilder = mapOverlayBuilder;
    }

    public List<PolylineOptions> getPolyLines(Route route) {
        int lineWidth = resources.getDimensionPixelSize(R.dimen.one_column);
        // Capacity for two lines per segment: one background and one foreground.
        List<PolylineOptions> polylineOptionsList = new ArrayList<>(route.getSegments().size() * 2);

        for (Segment segment : route.getSegments()) {

            PolylineOptions backgroundPolyLineOptions = createPolylineBaseOptions(lineWidth,
                    getDarkenedColor(segment),
                    BACKGROUND_POLYLINE_ZINDEX);
            PolylineOptions polyLineOptions = createPolylineBaseOptions(lineWidth * POLYLINE_WIDTH_FACTOR,
                    Color.parseColor(segment.getColor()),
                    POLYLINE_ZINDEX);

            for (LatLng latLng : PolyUtil.decode(segment.getPolyline())) {
                polyLineOptions.add(latLng);
                backgroundPolyLineOptions.add(latLng);
            }
            // For each segment the background is added before the foreground, so the list
            // alternates darkened, coloured, darkened, coloured.
            polylineOptionsList.add(backgroundPolyLineOptions);
            polylineOptionsList.add(polyLineOptions);
        }
        return polylineOptionsList;
    }

    private PolylineOptions createPolylineBaseOptions(float lineWidth, int color, float polylineZindex) {
        PolylineOptions polyLineOptions = new PolylineOptions();
        polyLineOptions.width(lineWidth);
        polyLineOptions.color(color);
        polyLineOptions.zIndex(polylineZindex);
        return polyLineOptions;
    }

    /**
     * One bounds per segment, in segment order. LatLngBounds.Builder.build throws an
     * IllegalStateException when no point was included, so a segment whose polyline decodes to no
     * points fails here.
     */
    public List<LatLngBounds> getSegmentsLatLngBounds(Route route) {
        List<LatLngBounds> segmentBoundsList = new ArrayList<>(route.getSegments().size());

        for (Segment segment : route.getSegments()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (LatLng latLng : PolyUtil.decode(segment.getPolyline())) {
                builder.include(latLng);
            }
            segmentBoundsList.add(builder.build());
        }
        return segmentBoundsList;
    }

    /**
     * A single bounds covering every decoded point of every segment. It fails the same way if the
     * whole route decodes to no points.
     */
    public LatLngBounds getRouteLatLngBounds(Route route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Segment segment : route.getSegments()) {
            for (LatLng latLng : PolyUtil.decode(segment.getPolyline())) {
                builder.include(latLng);
            }
        }
        return builder.build();
    }

    /**
     * Returns the "from" marker and then the "to" marker. Any exception while building either one
     * is printed and swallowed, so the list may hold only the first marker, or none.
     */
    public List<MapIconModel> getMapIconModelList(Route route) {
        List<MapIconModel> mapIconModelList = new ArrayList<>(2);
        Stop firstStop = route.getFirstSegment().getFirstStop();
        MarkerOptions firstMarkerOptions;
        try {
            firstMarkerOptions = mapOverlayBuilder
                    .createMapPinWithText(resources.getString(R.string.planner_from),
                            resources.getColor(R.color.primaryText),
                            firstStop.getLat(), firstStop.getLng());

            MapIconModel firstMapIcon = new MapIconModel(firstMarkerOptions, false, null, 0);
            mapIconModelList.add(firstMapIcon);

            MapIconModel lastMapIcon = getLastMapIconModel(route.getLastSegment());
            mapIconModelList.add(lastMapIcon);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return mapIconModelList;
    }

    /**
     * A stationary last segment gets a coloured background marker that carries the segment's icon
     * URL and colour. Any other travel mode gets a plain text pin labelled with planner_to, with
     * no icon URL and colour 0.
     */
    private MapIconModel getLastMapIconModel(Segment lastSegment) {
        Stop lastStop = lastSegment.getLastStop();
        MapIconModel model;
        String travelMode = lastSegment.getTravelMode();
        if ("stationary".equals(travelMode)) {
            String iconUrl = lastSegment.getIconUrl();
            int customPinColor = Color.parseColor(lastSegment.getColor());
            MarkerOptions marker = mapOverlayBuilder
                    .createMapIconBackgroundMarkerOptions(customPinColor, lastStop.getLat(), lastStop.getLng());
            model = new MapIconModel(marker, true, iconUrl, customPinColor);
        } else {
            MarkerOptions marker = mapOverlayBuilder
                    .createMapPinWithText(resources.getString(R.string.planner_to),
                            resources.getColor(R.color.primaryText),
                            lastStop.getLat(), lastStop.getLng());
            model = new MapIconModel(marker, false, null, 0);
        }
        return model;
    }

    private int getDarkenedColor(Segment segment) {
        return ColorUtils.darken(Color.parseColor(segment.getColor()), 0.9f);
    }
}
