/*
 * Turns a Route into the layers of the details map: polylines, start and end pins, camera bounds
 * for each segment and for the whole route, and line labels. Each segment is read from its encoded
 * polyline when it has one, and otherwise from its stops, where a stop with latitude 0 counts as
 * missing. getDetailsMapModel calls the builders one after another and packs their results into a
 * DetailsMapModel. Only getPolyLines carries state across segments, which it uses to bridge
 * missing stops with dashed lines.
 */
package io.dortatia.apt.core.routes.details.mappers;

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
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.ui.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsMapMapper {

    /**
     * Foreground line width as a share of the background width; for example, a 10 px background
     * gives a 7 px line on top.
     */
    public static final float POLYLINE_WIDTH_FACTOR = 0.7f;

    /**
     * The higher z-index keeps the foreground lines above the darker, wider background lines,
     * whatever their order in the list.
     */
    private static final float POLYLINE_ZINDEX = 10,
            BACKGROUND_POLYLINE_ZINDEX = 1;

    private final Resources resources;

    private final MapOverlayBuilder mapOverlayBuilder;

    @Inject
    public DetailsMapMapper(Resources resources, MapOverlayBuilder mapOverlayBuilder) {
        this.resources = resources;
        this.mapOverlayBuilder = mapOverlayBuilder;
    }

    public DetailsMapModel getDetailsMapModel(Route route) {
        List<PolylineOptions> polylineOptionsList = getPolyLines(route);
        List<MarkerOptions> markerOptionsList = getMarkerOptions(route);
        List<LatLngBounds> segmentLatLngBounds = getSegmentsLatLngBounds(route);
        LatLngBounds routeLatLngBounds = getRouteLatLngBounds(route);
        List<MarkerOptions> labelMarkerOptions = getLabelMarkerOptions(route);
        return new DetailsMapModel(polylineOptionsList, markerOptionsList, segmentLatLngBounds,
                routeLatLngBounds, labelMarkerOptions);
    }

    /**
     * Draws each segment twice: a wider darkened background line and a narrower foreground line in
     * the segment colour. lastLatLng and shouldDash persist across segments, so a gap left by a
     * missing stop is bridged by a dashed line from the last drawn point to the next one. When
     * that next point is in a later segment, the dash takes the later segment's colours. Dashed
     * pieces enter the list before the segment's own two lines.
     */
    private List<PolylineOptions> getPolyLines(Route route) {
        LatLng lastLatLng = new LatLng(0d, 0d);
        boolean shouldDash = false;
        int lineWidth = resources.getDimensionPixelSize(R.dimen.one_column);
        // Two solid lines per segment; dashed pieces only grow the list beyond this capacity.
        List<PolylineOptions> polylineOptionsList = new ArrayList<>(route.getSegments().size() * 2);
        for (Segment segment : route.getSegments()) {
            PolylineOptions backgroundPolyLineOptions = createPolylineBaseOptions(lineWidth,
                    getDarkenedColor(segment), BACKGROUND_POLYLINE_ZINDEX);
            PolylineOptions polyLineOptions = createPolylineBaseOptions(lineWidth * POLYLINE_WIDTH_FACTOR,
                    Color.parseColor(segment.getColor()), POLYLINE_ZINDEX);

            if (segment.getPolyline() == null || segment.getPolyline().isEmpty()) {
                for (Stop stop : segment.getStops()) {
                    LatLng latLng = new LatLng(stop.getLat(), stop.getLng());
                    // A zero latitude is treated as a stop without coordinates: it is left out of
                    // both lines and only flags a gap.
                    if (latLng.latitude == 0) {
                        shouldDash = true;
                    } else {
                        polyLineOptions.add(latLng);
                        backgroundPolyLineOptions.add(latLng);
                        if (shouldDash) {
                            addDashedLine(lastLatLng, latLng, lineWidth, segment, polylineOptionsList);
                            shouldDash = false;
                        }
                        // Only points that are actually drawn can become the start of a later
                        // dash.
                        lastLatLng = latLng;
                    }
                }
            } else {
                // Decoded polyline points are all drawn without a zero check, but a gap flagged by
                // an earlier stop-based segment is still bridged to the first of them.
                List<LatLng> latLngs = PolyUtil.decode(segment.getPolyline());
                for (LatLng latLng : latLngs) {
                    polyLineOptions.add(latLng);
                    backgroundPolyLineOptions.add(latLng);

                    if (shouldDash) {
                        addDashedLine(lastLatLng, latLng, lineWidth, segment, polylineOptionsList);
                        shouldDash = false;
                    }
                    lastLatLng = latLng;
                }
            }
            polylineOptionsList.add(backgroundPolyLineOptions);
            polylineOptionsList.add(polyLineOptions);
        }
        return polylineOptionsList;
    }

    /**
     * Returns a base color for segment, which is a bit darkened
     *
     * @param segment for which need to construct base color
     * @return darkened color from color provided by segment
     */
    private int getDarkenedColor(Segment segment) {
        float darkenFactor = 0.9f;
        return ColorUtils.darken(Color.parseColor(segment.getColor()), darkenFactor);
    }

    private PolylineOptions createPolylineBaseOptions(float lineWidth, int color, float zIndex) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(lineWidth);
        polylineOptions.color(color);
        polylineOptions.zIndex(zIndex);
        return polylineOptions;
    }

    /**
     * This method first builds dashed line with darkened segment color (it creates the
     * background under the main line) and then it builds dashed line with the segment color,
     * but with width * POLYLINE_WIDTH_FACTOR
     */
    private void addDashedLine(LatLng firstLatLng, LatLng lastLatLng, int lineWidth,
                               Segment segment, List<PolylineOptions> polylineOptionsList) {
        // Both halves span the same two points and use the same widths, colours and z-indexes as
        // the solid lines, so a dash and a solid line share one styling.
        ArrayList<PolylineOptions> dashedLine = MapOverlayBuilder
                .createDashedLine(firstLatLng, lastLatLng, lineWidth,
                        getDarkenedColor(segment), BACKGROUND_POLYLINE_ZINDEX);
        dashedLine.addAll(MapOverlayBuilder
                .createDashedLine(firstLatLng, lastLatLng,
                        lineWidth * POLYLINE_WIDTH_FACTOR, Color.parseColor(segment.getColor()),
                        POLYLINE_ZINDEX));
        for (PolylineOptions polylineOptions : dashedLine) {
            polylineOptionsList.add(polylineOptions);
        }
    }

    /**
     * One bounds entry for each segment that has at least one usable point. A segment whose stops
     * all have latitude 0 adds nothing, so later entries shift down and the list can be shorter
     * than the segment list.
     */
    private List<LatLngBounds> getSegmentsLatLngBounds(Route route) {
        List<LatLngBounds> segmentLatLngBounds = new ArrayList<>(route.getSegments().size());
        for (Segment segment : route.getSegments()) {
            LatLngBounds.Builder builder;
            boolean hasPoints = false;
            builder = new LatLngBounds.Builder();
            if (segment.getPolyline() == null || segment.getPolyline().isEmpty()) {
                for (Stop stop : segment.getStops()) {
                    LatLng latLng = new LatLng(stop.getLat(), stop.getLng());
                    if (latLng.latitude != 0) {
                        builder.include(latLng);
                        hasPoints = true;
                    }
                }
            } else {
                List<LatLng> latLngs = PolyUtil.decode(segment.getPolyline());
                for (LatLng latLng : latLngs) {
                    builder.include(latLng);
                    hasPoints = true;
                }
            }
            // The skip is needed because LatLngBounds.Builder.build throws IllegalStateException
            // when no point was included.
            if (hasPoints) {
                segmentLatLngBounds.add(builder.build());
            }
        }
        return segmentLatLngBounds;
    }

    /**
     * Covers every usable point of every segment, the same points that getSegmentsLatLngBounds
     * uses. The whole route needs at least one such point, or build throws IllegalStateException.
     */
    private LatLngBounds getRouteLatLngBounds(Route route) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Segment segment : route.getSegments()) {
            if (segment.getPolyline() == null || segment.getPolyline().isEmpty()) {
                for (Stop stop : segment.getStops()) {
                    LatLng latLng = new LatLng(stop.getLat(), stop.getLng());
                    if (latLng.latitude != 0) {
                        builder.include(latLng);
                    }
                }
            } else {
                List<LatLng> latLngs = PolyUtil.decode(segment.getPolyline());
                for (LatLng latLng : latLngs) {
                    builder.include(latLng);
                }
            }
        }
        return builder.build();
    }

    /**
     * Adds one label for each PT segment, showing the segment's short name in its colour. Only
     * marker creation and colour parsing sit inside the try, so a failure there skips just that
     * label; the position is computed before the try.
     */
    private List<MarkerOptions> getLabelMarkerOptions(Route route) {
        List<MarkerOptions> markerOptionsList = new ArrayList<>(route.getSegments().size());
        for (Segment segment : route.getSegments()) {
            if (Segment.isPTSegment(segment)) {
                LatLng latLng = getLabelPositionOnSegment(segment);
                try {
                    MarkerOptions markerOptions = mapOverlayBuilder.createDetailsTextSignMarkerOptions(
                            segment.getShortName(),
                            Color.parseColor(segment.getColor()), latLng.latitude, latLng.longitude);
                    markerOptionsList.add(markerOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return markerOptionsList;
    }

    /**
     * Places the label halfway between the two stops around the middle of the list: 5 stops use
     * indices 1 and 2, and 4 stops also use 1 and 2. If one of them has no coordinate, the label
     * is placed on the other. Needs at least two stops; with fewer, the index is out of range.
     */
    private LatLng getLabelPositionOnSegment(Segment segment) {
        int numberOfStops = segment.getStops().size();
        int toStopPosition = (int) Math.floor(numberOfStops / 2);
        int fromStopPosition = toStopPosition - 1;
        Stop fromStop = segment.getStops().get(fromStopPosition);
        Stop toStop = segment.getStops().get(toStopPosition);
        // If both stops have latitude 0, fromStop becomes toStop and the label sits on toStop's
        // own coordinates.
        if (fromStop.getLat() == 0) {
            fromStop = toStop;
        } else if (toStop.getLat() == 0) {
            toStop = fromStop;
        }

        return getMidPoint(fromStop.getLat(), toStop.getLat(),
                fromStop.getLng(), toStop.getLng());
    }

    private LatLng getMidPoint(double latStart, double latEnd, double lngStart,
                               double lngEnd) {
        double midLat = getMidCoordinate(latStart, latEnd);
        double midLng = getMidCoordinate(lngStart, lngEnd);
        return new LatLng(midLat, midLng);
    }

    /**
     * A plain average of the two values, not a great-circle midpoint; for example, start 10 and
     * end 20 give (20 - 10) * 0.5 + 10 = 15.
     */
    private double getMidCoordinate(double start, double end) {
        return (end - start) * 0.5 + start;
    }

    /**
     * Pins the first stop of the first segment and the last stop of the last segment, labelled
     * with the two planner strings. Both markers are added only after both are built, so the list
     * holds either two markers or none.
     */
    private List<MarkerOptions> getMarkerOptions(Route route) {
        List<MarkerOptions> markerOptionsList = new ArrayList<>(2);
        Stop firstStop = route.getFirstSegment().getFirstStop();
        Stop lastStop = route.getLastSegment().getLastStop();
        try {
            MarkerOptions firstMarkerOptions = generateMarkerOptions(
                    firstStop.getLat(), firstStop.getLng(),
                    resources.getString(R.string.planner_from));
            MarkerOptions lastMarkerOptions =
                    generateMarkerOptions(lastStop.getLat(), lastStop.getLng(),
                            resources.getString(R.string.planner_to));
            markerOptionsList.add(firstMarkerOptions);
            markerOptionsList.add(lastMarkerOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markerOptionsList;
    }

    /**
     * Every pin gets the primaryText colour along with its text.
     */
    private MarkerOptions generateMarkerOptions(double latitude, double longitude,
                                                String text) {
        return mapOverlayBuilder
                .createMapPinWithText(text, resources.getColor(R.color.primaryText),
                        latitude, longitude);
    }
}
