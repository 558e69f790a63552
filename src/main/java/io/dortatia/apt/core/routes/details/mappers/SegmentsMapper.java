/*
 * Turns a route's segments into display models for a route details screen. getSegments walks the
 * segments in order and gives each a position class (single, start, middle, end). It sends each
 * segment to a builder chosen by travel mode and route type. A setup segment and the two segments
 * after it become one sharing model; any other segment becomes one model. The builders format stop
 * names and times with the injected DateFormat, read strings, colors and dimensions from the
 * injected Resources, and turn the position into LineView types so the drawn line joins
 * neighbouring segments.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RouteProperties;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.Stop;
import io.dortatia.apt.core.routes.details.models.segments.FirstSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.LastSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.NeutralSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.PublicTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SharingTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SingleSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.StationarySegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.StopModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.utils.AllyTimesUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SegmentsMapper {

    /**
     * Where a segment sits among the route's segments; the builders map these to LineView shapes.
     */
    private static final int SINGLE = 0;
    private static final int START = 1;
    private static final int MIDDLE = 2;
    private static final int END = 3;

    /**
     * Formats every time shown in the models, both scheduled and actual.
     */
    private DateFormat dateFormat;
    private Resources resources;

    @Inject
    public SegmentsMapper(DateFormat dateFormat, Resources resources) {
        this.dateFormat = dateFormat;
        this.resources = resources;
    }

    /**
     * The result can be shorter than the segment list, because a setup segment uses up the next
     * two segments. The providerAttribute is read only when a stationary segment occurs.
     */
    public List<SegmentModel> getSegments(Route route, ProviderAttribute providerAttribute) {
        int numberOfSegments = route.getSegments().size();
        String routeType = route.getType();

        List<SegmentModel> segmentModelList = new ArrayList<>(numberOfSegments);

        for (int i = 0; i < numberOfSegments; i++) {
            Segment segment = route.getSegments().get(i);
            // Computed from the raw index and total segment count, not from how many models have
            // been produced so far.
            int segmentPosition = getSegmentPosition(numberOfSegments, i);

            // A setup segment needs at least two more segments after it, or the get calls below
            // throw IndexOutOfBoundsException.
            if ("setup".equals(segment.getTravelMode())) {
                // The setup, action and parking segments are shown as one unit, so their position
                // is recomputed to treat the triple as one slot.
                segmentPosition = getSharingTransportSegmentPosition(numberOfSegments, i);

                // A setup segment is followed by the action and parking segments of the same sharing trip
                Segment actionSegment = route.getSegments().get(++i);
                // The two pre-increments move i onto the parking segment, so the loop's own i++
                // continues with the segment after the triple.
                Segment parkingSegment = route.getSegments().get(++i);
                segmentModelList.add(getSharingTransportSegmentModel(routeType, segment, actionSegment, parkingSegment, segmentPosition, route.getProperties()));
            } else if ("stationary".equals(segment.getTravelMode())) {
                segmentModelList.add(getStationarySegmentModel(routeType, segment, segmentPosition, providerAttribute.getDisplayName(), route.getProperties()));
            } else {
                segmentModelList.add(getSegmentModel(routeType, segment, segmentPosition));
            }
        }

        return segmentModelList;
    }

    /**
     * For example, with 3 segments index 0 is START, 1 is MIDDLE and 2 is END; a single segment is
     * always SINGLE.
     */
    private int getSegmentPosition(int numberOfSegments, int position) {
        int segmentPosition = START;

        if (numberOfSegments == 1) {
            segmentPosition = SINGLE;
        } else if (position != 0) {
            segmentPosition = position == numberOfSegments - 1 ? END : MIDDLE;
        }

        return segmentPosition;
    }

    /**
     * The position is the setup segment's index, and the triple ends at position + 2. With 3
     * segments the triple is the whole route, so it is SINGLE. This check runs before the position
     * == 0 check. With 5 segments, a setup at 0 is START, at 1 is MIDDLE, and at 2 is END (2 == 5
     * - 3).
     */
    private int getSharingTransportSegmentPosition(int numberOfSegments, int position) {
        int segmentPosition = END;
        if (numberOfSegments == 3) {
            segmentPosition = SINGLE;
        } else if (position == 0) {
            segmentPosition = START;
        } else if (position != numberOfSegments - 3) {
            segmentPosition = MIDDLE;
        }

        return segmentPosition;
    }

    /**
     * Modes not listed, such as public transport modes, give an empty label. A null travelMode
     * makes the string switch throw NullPointerException.
     */
    private String getTravelModeString(String travelMode) {
        String travelModeString;
        switch (travelMode) {
            case "change":
                travelModeString = resources.getString(R.string.change);
                break;
            case "walking":
                travelModeString = resources.getString(R.string.walk);
                break;
            case "cycling":
                travelModeString = resources.getString(R.string.cycle);
                break;
            case "driving":
                travelModeString = resources.getString(R.string.drive);
                break;
            case "waiting":
                travelModeString = resources.getString(R.string.wait);
                break;
            case "setup":
                travelModeString = resources.getString(R.string.setup);
                break;
            default:
                travelModeString = "";
                break;
        }
        return travelModeString;
    }

    /**
     * The route type picks which travel mode counts as the route's main mode. Taxi, park_and_ride
     * and ride_sharing all use driving. An unknown type passes "", so only a segment whose travel
     * mode is itself empty would match as the main mode.
     */
    private SegmentModel getSegmentModel(String routeType, Segment segment, int position) {
        SegmentModel segmentModel;
        switch (routeType) {
            case "walk":
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "walking");
                break;
            case "private_bike":
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "cycling");
                break;
            case "taxi":
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "driving");
                break;
            case "park_and_ride":
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "driving");
                break;
            case "ride_sharing":
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "driving");
                break;
            default:
                segmentModel = getSimpleTravelModeSegmentModel(segment, position, "");
                break;
        }
        return segmentModel;
    }

    /**
     * Public transport is checked first, so such segments always get the public transport model
     * whatever the route type. A segment in the main mode gets a full single model. Any other
     * segment is a connecting action, such as walking to a stop.
     */
    private SegmentModel getSimpleTravelModeSegmentModel(Segment segment, int position,
                                                         String mainTravelMode) {
        SegmentModel segmentModel;

        if (Segment.isPTSegment(segment)) {
            segmentModel = getPublicTransportSegmentModel(segment, position);
        } else if (mainTravelMode.equals(segment.getTravelMode())) {
            segmentModel = getSingleSegmentModel(segment, position);
        } else {
            segmentModel = getCorrectConnectingActionSegmentModel(segment, position);
        }

        return segmentModel;
    }

    /**
     * A connecting action shows its start stop only when it is first and its end stop only when it
     * is last, and neither in the middle. When it is the only segment, it falls back to the full
     * single model with both ends.
     */
    private SegmentModel getCorrectConnectingActionSegmentModel(Segment segment, int position) {
        SegmentModel segmentModel;

        switch (position) {
            case SINGLE:
                segmentModel = getSingleSegmentModel(segment, position);
                break;
            case START:
                segmentModel = getFirstSegmentModel(segment);
                break;
            case END:
                segmentModel = getLastSegmentModel(segment);
                break;
            default:
                segmentModel = getNeutralSegmentModel(segment);
                break;
        }

        return segmentModel;
    }

    /**
     * Shows both ends using scheduled datetimes. START maps to POST_SINGLE, MIDDLE to
     * MIDDLE_SINGLE and END to PRE_SINGLE, so the line continues toward the neighbouring segments.
     * Color.parseColor throws IllegalArgumentException if the segment color string cannot be
     * parsed.
     */
    private SingleSegmentModel getSingleSegmentModel(Segment segment, int position) {
        String startAddress = segment.getFirstStop().getName();
        String startTime = dateFormat.format(segment.getFirstStop().getDatetime());
        String endAddress = segment.getLastStop().getName();
        String endTime = dateFormat.format(segment.getLastStop().getDatetime());
        String actionName = getTravelModeString(segment.getTravelMode());
        String duration = getSegmentDurationText(segment);
        int color = Color.parseColor(segment.getColor());

        int lineViewType = -1;

        switch (position) {
            case SINGLE:
                lineViewType = LineView.SINGLE;
                break;
            case START:
                lineViewType = LineView.POST_SINGLE;
                break;
            case MIDDLE:
                lineViewType = LineView.MIDDLE_SINGLE;
                break;
            case END:
                lineViewType = LineView.PRE_SINGLE;
                break;
        }

        return new SingleSegmentModel(color, startAddress, startTime, endAddress, endTime, actionName,
                duration, lineViewType, segment.getIconUrl());
    }

    /**
     * Opens the route: only the first stop's name and scheduled time are shown, with a
     * LineView.FIRST line.
     */
    private FirstSegmentModel getFirstSegmentModel(Segment segment) {
        String startAddress = segment.getFirstStop().getName();
        String startTime = dateFormat.format(segment.getFirstStop().getDatetime());
        String actionName = getTravelModeString(segment.getTravelMode());
        String duration = getSegmentDurationText(segment);
        int color = Color.parseColor(segment.getColor());
        int lineViewType = LineView.FIRST;

        return new FirstSegmentModel(color, startAddress, startTime, actionName, duration, lineViewType);
    }

    /**
     * Closes the route: only the last stop's name and scheduled time are shown, with a
     * LineView.LAST line.
     */
    private LastSegmentModel getLastSegmentModel(Segment segment) {
        String endAddress = segment.getLastStop().getName();
        String endTime = dateFormat.format(segment.getLastStop().getDatetime());
        String actionName = getTravelModeString(segment.getTravelMode());
        String duration = getSegmentDurationText(segment);
        int color = Color.parseColor(segment.getColor());
        int lineViewType = LineView.LAST;

        return new LastSegmentModel(color, endAddress, endTime, actionName, duration, lineViewType);
    }

    /**
     * A middle connecting action has no addresses or times, only its label, duration and a plain
     * middle line.
     */
    private NeutralSegmentModel getNeutralSegmentModel(Segment segment) {
        String actionName = getTravelModeString(segment.getTravelMode());
        String duration = getSegmentDurationText(segment);
        int color = Color.parseColor(segment.getColor());
        int lineViewType = LineView.MIDDLE;

        return new NeutralSegmentModel(color, actionName, duration, lineViewType);
    }

    /**
     * Main times use actual datetimes; a scheduled time is added only when it differs. The
     * intermediate stops list drives the arrow visibility and the pixel height reserved for the
     * stops. The stop-count text and its visibility come from segment.getNumberOfStops() instead.
     */
    private PublicTransportSegmentModel getPublicTransportSegmentModel(Segment segment, int position) {
        String startAddress = segment.getFirstStop().getName();
        String startTime = dateFormat.format(segment.getFirstStop().getActualDatetime());
        String endAddress = segment.getLastStop().getName();
        String endTime = dateFormat.format(segment.getLastStop().getActualDatetime());
        String startPlatform = getPlatform(segment.getFirstStop());
        String endPlatform = getPlatform(segment.getLastStop());
        String directionShort = getDirectionShort(segment);
        String directionLong = getDirectionLong(segment);
        String numberOfStops = getNumberOfStops(segment.getNumberOfStops());
        int stopsVisibility = getStopsVisibility(segment.getNumberOfStops());
        String duration = getSegmentDurationText(segment);
        int color = Color.parseColor(segment.getColor());
        List<StopModel> stops = getListOfStops(segment);
        int arrowVisibility = getArrowVisibility(stops.size());
        int alertVisibility = getAlertVisibility(segment);
        int stopsHeight = calculateStopsHeight(stops.size());

        int preStopsLineViewType = -1;

        int postStopsLineViewType = -1;

        // Separate line types above and below the stop list let a public transport segment connect
        // to a previous segment (PRE_FIRST) and a following one (POST_LAST), or end the line with
        // FIRST/LAST at the route's edges.
        switch (position) {
            case SINGLE:
                preStopsLineViewType = LineView.FIRST;
                postStopsLineViewType = LineView.LAST;
                break;
            case START:
                preStopsLineViewType = LineView.FIRST;
                postStopsLineViewType = LineView.POST_LAST;
                break;
            case MIDDLE:
                preStopsLineViewType = LineView.PRE_FIRST;
                postStopsLineViewType = LineView.POST_LAST;
                break;
            case END:
                preStopsLineViewType = LineView.PRE_FIRST;
                postStopsLineViewType = LineView.LAST;
                break;
        }

        String scheduledStartTime = "";
        int scheduledStartTimeVisibility = View.GONE;
        int startTimeColor = resources.getColor(R.color.primaryText);

        // For example, scheduled 10:00 and actual 10:04: startTime shows 10:04 in the alert color,
        // and scheduledStartTime shows the 10:00 time in parentheses.
        if (isDelayed(segment.getFirstStop().getDatetime(), segment.getFirstStop().getActualDatetime())) {
            scheduledStartTime = "(" + dateFormat.format(segment.getFirstStop().getDatetime()) + ")";
            scheduledStartTimeVisibility = View.VISIBLE;
            startTimeColor = resources.getColor(R.color.alert);
        }

        String scheduledEndTime = "";
        int scheduledEndTimeVisibility = View.GONE;
        int endTimeColor = resources.getColor(R.color.primaryText);

        // The arrival side follows the same rule, using the last stop's scheduled and actual
        // datetimes.
        if (isDelayed(segment.getLastStop().getDatetime(), segment.getLastStop().getActualDatetime())) {
            scheduledEndTime = "(" + dateFormat.format(segment.getLastStop().getDatetime()) + ")";
            scheduledEndTimeVisibility = View.VISIBLE;
            endTimeColor = resources.getColor(R.color.alert);
        }

        return new PublicTransportSegmentModel(color, startAddress, startTime, scheduledStartTime,
                endAddress, endTime, scheduledEndTime, startPlatform, endPlatform, directionShort,
                directionLong, numberOfStops, duration, stops, stopsVisibility, arrowVisibility,
                alertVisibility, scheduledStartTimeVisibility, scheduledEndTimeVisibility,
                startTimeColor, endTimeColor, stopsHeight, preStopsLineViewType,
                postStopsLineViewType, segment.getIconUrl());
    }

    /**
     * Merges a sharing trip into one card. The start comes from the setup segment's first stop and
     * the end from the parking segment's last stop; the color and icon come from the action
     * segment.
     */
    private SharingTransportSegmentModel getSharingTransportSegmentModel(String routeType, Segment setupSegment, Segment actionSegment, Segment parkingSegment, int position, RouteProperties routeProperties) {
        String startAddress = setupSegment.getFirstStop().getName();
        String startTime = dateFormat.format(setupSegment.getFirstStop().getDatetime());
        String endAddress = parkingSegment.getLastStop().getName();
        String endTime = dateFormat.format(parkingSegment.getLastStop().getDatetime());
        String setupText = getTravelModeString(setupSegment.getTravelMode()) + " " + getSegmentDurationText(setupSegment);
        String actionName = getTravelModeString(actionSegment.getTravelMode());
        String actionDuration = getSegmentDurationText(actionSegment);
        String propertyText = "";
        String parkingText = "";

        // Visibility uses getDuration, while the shown durations come from end minus start times.
        // A setup or parking step of zero length hides its row even though its text is still
        // built.
        int setupLayoutVisibility = setupSegment.getDuration() > 0 ? View.VISIBLE : View.GONE;
        int propertyVisibility = View.GONE;
        int parkingTimeVisibility = parkingSegment.getDuration() > 0 ? View.VISIBLE : View.GONE;

        // Only bike_sharing and car_sharing fill the property and parking texts. Other route types
        // keep both empty with the property row hidden.
        if (routeType.equals("bike_sharing")) {
            int availableBikes = routeProperties.getAvailableBikes();
            propertyText = getAvailableBikesString(availableBikes);
            propertyVisibility = View.VISIBLE;
            parkingText = resources.getString(R.string.lockup) + " " + getSegmentDurationText(parkingSegment);
        } else if (routeType.equals("car_sharing")) {
            propertyText = resources.getString(R.string.model, routeProperties.getModel());
            propertyVisibility = View.VISIBLE;
            parkingText = resources.getString(R.string.parking) + " " + getSegmentDurationText(parkingSegment);
        }

        int color = Color.parseColor(actionSegment.getColor());

        int lineViewType = -1;

        // Same position-to-line mapping as the single segment model, because the merged triple
        // draws as one block.
        switch (position) {
            case SINGLE:
                lineViewType = LineView.SINGLE;
                break;
            case START:
                lineViewType = LineView.POST_SINGLE;
                break;
            case MIDDLE:
                lineViewType = LineView.MIDDLE_SINGLE;
                break;
            case END:
                lineViewType = LineView.PRE_SINGLE;
                break;
        }

        return new SharingTransportSegmentModel(color, startAddress, startTime, endAddress, endTime,
                setupText, propertyText, actionName, actionDuration, parkingText,
                setupLayoutVisibility, propertyVisibility, parkingTimeVisibility, lineViewType,
                actionSegment.getIconUrl());
    }

    /**
     * Shows only the first stop's name and scheduled time, plus the provider display name. Only
     * SINGLE and END set a line type; START and MIDDLE keep -1.
     */
    private StationarySegmentModel getStationarySegmentModel(String routeType, Segment segment, int position, String provider, RouteProperties routeProperties) {
        String address = segment.getFirstStop().getName();
        String time = dateFormat.format(segment.getFirstStop().getDatetime());
        String property = "";
        int propertyVisibility = View.GONE;

        if (routeType.equals("bike_sharing")) {
            int availableBikes = routeProperties.getAvailableBikes();
            property = getAvailableBikesString(availableBikes);
            propertyVisibility = View.VISIBLE;
        } else if (routeType.equals("car_sharing")) {
            property = resources.getString(R.string.model, routeProperties.getModel());
            propertyVisibility = View.VISIBLE;
        }

        int color = Color.parseColor(segment.getColor());

        int lineViewType = -1;

        switch (position) {
            case SINGLE:
                lineViewType = LineView.SINGLE_STATIONARY;
                break;
            case END:
                lineViewType = LineView.PRE_STATIONARY;
                break;
        }

        return new StationarySegmentModel(color, address, time, provider, property,
                propertyVisibility, lineViewType);
    }

    /**
     * Called with the scheduled and actual datetimes. A missing actual time counts as not delayed.
     * Any millisecond difference counts, including running early.
     */
    private boolean isDelayed(Date startDate, Date endDate) {
        return startDate != null && endDate != null && startDate.getTime() != endDate.getTime();
    }

    /**
     * The trailing space lets the short name be put straight in front of the long direction text.
     */
    private String getDirectionShort(Segment segment) {
        return segment.getShortName().isEmpty() ? "" : segment.getShortName() + " ";
    }

    private String getDirectionLong(Segment segment) {
        String directionLong = "";

        if (!segment.getName().equals(segment.getShortName())) {
            directionLong = segment.getName() + " ";
        }
        if (segment.getDescription() != null) {
            directionLong += segment.getDescription();
        }

        return directionLong;
    }

    /**
     * Uses end minus start time rather than getDuration, and formats the difference as days, hours
     * and minutes.
     */
    private String getSegmentDurationText(Segment segment) {
        long durationLong = segment.getEndTime() - segment.getStartTime();
        return AllyTimesUtils.toDaysHoursAndMinutes(resources, durationLong);
    }

    /**
     * Returns empty text when the stop has no properties or an empty platform, so nothing is
     * shown.
     */
    private String getPlatform(Stop stop) {
        return stop.getProperties() != null && !stop.getProperties().getPlatform().isEmpty() ?
                resources.getString(R.string.platform, stop.getProperties().getPlatform()) : "";
    }

    /**
     * Zero stops gives empty text, matching the GONE visibility from getStopsVisibility. One stop
     * uses the singular string; any other count, including a negative one, uses the plural.
     */
    private String getNumberOfStops(int numberOfStops) {
        String stopsText;
        switch (numberOfStops) {
            case 0:
                stopsText = "";
                break;
            case 1:
                stopsText = resources.getString(R.string.stop, numberOfStops);
                break;
            default:
                stopsText = resources.getString(R.string.stops, numberOfStops);
                break;
        }
        return stopsText;
    }

    /**
     * Zero gives the no-bike text, one the singular string; any other count, negative included,
     * uses the plural string.
     */
    private String getAvailableBikesString(int availableBikes) {
        String bikesText;
        switch (availableBikes) {
            case 0:
                bikesText = resources.getString(R.string.no_bike_available);
                break;
            case 1:
                bikesText = resources.getString(R.string.one_bike_available, availableBikes);
                break;
            default:
                bikesText = resources.getString(R.string.many_bikes_available, availableBikes);
                break;
        }
        return bikesText;
    }

    private int getStopsVisibility(int numberOfStops) {
        return numberOfStops == 0 ? View.GONE : View.VISIBLE;
    }


    /**
     * Called with the size of the intermediate stop list, not the segment's stop count, so a
     * segment with only two stops hides the arrow.
     */
    private int getArrowVisibility(int numberOfStops) {
        return numberOfStops == 0 ? View.GONE : View.VISIBLE;
    }

    /**
     * getAlerts must not be null; any alert makes the alert view visible.
     */
    private int getAlertVisibility(Segment segment) {
        return segment.getAlerts().isEmpty() ? View.GONE : View.VISIBLE;
    }

    /**
     * Skips the first and last stops, because they are already shown as start and end. For
     * example, 5 stops give models for indices 1 to 3; 2 or fewer stops give an empty list. Times
     * use actual datetimes.
     */
    private List<StopModel> getListOfStops(Segment segment) {
        List<StopModel> stops = new ArrayList<>();
        for (int i = 1; i < segment.getStops().size() - 1; i++) {
            String time = dateFormat.format(segment.getStops().get(i).getActualDatetime());
            String name = segment.getStops().get(i).getName();
            stops.add(new StopModel(time, name));
        }

        return stops;
    }

    /**
     * Reserves one three_column dimension per intermediate stop. For example, 3 stops at 48 px
     * each give 144 px, and 0 stops give 0.
     */
    private int calculateStopsHeight(int numOfStops) {
        int stopSegmentHeight = resources.getDimensionPixelSize(R.dimen.three_column);
        return stopSegmentHeight * numOfStops;
    }
}
