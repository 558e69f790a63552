/*
 * Segment model for a public transport leg. It holds boarding and alighting addresses, real and
 * scheduled times, platforms, direction text, a stop count, a duration and the list of
 * intermediate stops, plus ints for visibility, colors, layout height and line view types. Every
 * display decision arrives as a constructor argument, and nothing is computed here from the other
 * fields.
 */
package io.dortatia.apt.core.routes.details.models.segments;

import java.util.List;

public class PublicTransportSegmentModel extends SegmentModel {

    public final String startAddress;
    public final String startTime;
    /**
     * Kept alongside startTime; scheduledStartTimeVisibility and startTimeColor are separate
     * inputs, so the caller alone decides how the two times relate on screen.
     */
    public final String scheduledStartTime;
    public final String endAddress;
    public final String endTime;
    public final String scheduledEndTime;
    public final String startPlatform;
    public final String endPlatform;
    public final String directionShort;
    public final String directionLong;
    /**
     * A ready-made string, not a count, and it is not derived from stops.size().
     */
    public final String numberOfStops;
    public final String duration;
    /**
     * Stored by reference; stopsVisibility and stopsLayoutHeight are passed in rather than
     * computed from this list, so they are only correct if the caller matched them to it.
     */
    public final List<StopModel> stops;
    public final int stopsVisibility;
    public final int arrowVisibility;
    public final int alertVisibility;
    public final int scheduledStartTimeVisibility;
    public final int scheduledEndTimeVisibility;
    public final int startTimeColor;
    public final int endTimeColor;
    public final int stopsLayoutHeight;
    public final int preStopsLineViewType;
    public final int postStopsLineViewType;
    public final String iconUrl;

    /**
     * Takes 25 positional arguments, with long runs of Strings and then ints, so swapping two
     * values of the same type still compiles; check the order against this signature when calling.
     */
    public PublicTransportSegmentModel(int color, String startAddress, String startTime, String scheduledStartTime, String endAddress, String endTime, String scheduledEndTime, String startPlatform, String endPlatform, String directionShort, String directionLong, String numberOfStops, String duration, List<StopModel> stops, int stopsVisibility, int arrowVisibility, int alertVisibility, int scheduledStartTimeVisibility, int scheduledEndTimeVisibility, int startTimeColor, int endTimeColor, int stopsLayoutHeight, int preStopsLineViewType, int postStopsLineViewType, String iconUrl) {
        super(color);
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.scheduledStartTime = scheduledStartTime;
        this.endAddress = endAddress;
        this.endTime = endTime;
        this.scheduledEndTime = scheduledEndTime;
        this.startPlatform = startPlatform;
        this.endPlatform = endPlatform;
        this.directionShort = directionShort;
        this.directionLong = directionLong;
        this.numberOfStops = numberOfStops;
        this.duration = duration;
        this.stops = stops;
        this.stopsVisibility = stopsVisibility;
        this.arrowVisibility = arrowVisibility;
        this.alertVisibility = alertVisibility;
        this.scheduledStartTimeVisibility = scheduledStartTimeVisibility;
        this.scheduledEndTimeVisibility = scheduledEndTimeVisibility;
        this.startTimeColor = startTimeColor;
        this.endTimeColor = endTimeColor;
        this.stopsLayoutHeight = stopsLayoutHeight;
        this.preStopsLineViewType = preStopsLineViewType;
        this.postStopsLineViewType = postStopsLineViewType;
        // PUBLIC_TRANSPORT (3) identifies this subclass to SegmentModelSerializer.
        this.type = PUBLIC_TRANSPORT;
        this.iconUrl = iconUrl;
    }
}
