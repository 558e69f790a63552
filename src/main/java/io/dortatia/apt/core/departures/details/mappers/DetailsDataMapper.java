/*
 * Turns a DepartureDetails response into the DepartureDetailsModel behind the departure details
 * screen. That model holds one view model per segment, a compact overview strip, the provider
 * icon, map overlays built by MapDataMapper, the time left until the first departure, and the
 * favourite and provider-app flags. getSegments walks the route's segments in order and dispatches
 * each by travel mode to a walking, stationary or public-transport builder. Those builders share
 * the isFirstSegment field through getCorrectStartAddress, so the first segment shows the origin
 * address read from DataPasser and later segments show their own first stop's name. Because that
 * field is instance state, two map calls running at once on one instance would corrupt each
 * other's start addresses.
 */
package io.dortatia.apt.core.departures.details.mappers;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.departures.DepartureDetails;
import io.dortatia.apt.core.common.routes.Alert;
import io.dortatia.apt.core.common.routes.NextDeparture;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RouteProperties;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.Stop;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.details.models.AlertModel;
import io.dortatia.apt.core.departures.details.models.MapIconModel;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsModel;
import io.dortatia.apt.core.departures.details.ui.DepartureMapModel;
import io.dortatia.apt.core.departures.details.ui.DepartureProviderModel;
import io.dortatia.apt.core.departures.details.ui.OverViewSegmentModel;
import io.dortatia.apt.core.departures.details.ui.PublicTransportSegmentModel;
import io.dortatia.apt.core.departures.details.ui.SegmentModel;
import io.dortatia.apt.core.departures.details.ui.StationarySegmentModel;
import io.dortatia.apt.core.departures.details.ui.StopModel;
import io.dortatia.apt.core.departures.details.ui.WalkingSegmentModel;
import io.dortatia.apt.core.routes.details.ui.LineView;
import io.dortatia.apt.core.utils.AllyTimesUtils;
import io.dortatia.apt.core.utils.DataPasser;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsDataMapper {

    private final DateFormat dateFormat;
    private final Resources resources;
    /**
     * Origin label, fetched once at construction under the "departureOrigin" key and kept for the
     * life of this instance; it is shown as the start of whichever segment is mapped first in each
     * pass.
     */
    private final String startAddress;
    private final FavoriteSaver favoriteSaver;
    private final MapDataMapper mapDataMapper;
    private final Application application;

    /**
     * Set to true at the start of each getSegments pass and cleared by the first
     * getCorrectStartAddress call of that pass; nothing else reads or writes it.
     */
    private boolean isFirstSegment;

    @Inject
    public DetailsDataMapper(DateFormat dateFormat,
                             Resources resources,
                             DataPasser dataPasser,
                             FavoriteSaver favoriteSaver,
                             MapDataMapper mapDataMapper,
                             Application application) {
        this.dateFormat = dateFormat;
        this.resources = resources;
        startAddress = dataPasser.getObject("departureOrigin", String.class);
        this.favoriteSaver = favoriteSaver;
        this.mapDataMapper = mapDataMapper;
        this.application = application;
    }

    /**
     * Builds the whole screen model; id is used only for the favourite lookup. The provider
     * attribute is looked up by the route's provider key and used without a null check, so the
     * attribute map must contain that key or getProviderModel throws a NullPointerException.
     */
    public DepartureDetailsModel map(String id, DepartureDetails departureDetails) {
        Route route = departureDetails.getRoute();
        ProviderAttribute providerAttribute = departureDetails.getProviderAttributes().get(route.getProvider());

        // Segments are mapped first. getSegments resets the start-address flag itself, so every
        // map call starts again from the origin address, however many calls came before.
        List<SegmentModel> segmentModels = getSegments(departureDetails);
        List<OverViewSegmentModel> overViewSegments = getOverViewSegments(route);
        DepartureProviderModel providerModel = getProviderModel(providerAttribute);
        DepartureMapModel mapModel = getMapModel(route);
        long initialWaitingTime = getInitialWaitingTime(route.getFirstSegment());
        boolean isFavored = favoriteSaver.isFavored(id);
        // True only for a non-null, non-empty Android package name; a null or "" name reports no
        // provider app.
        boolean isProviderExist = providerAttribute.getAndroidPackageName() != null
                && !providerAttribute.getAndroidPackageName().isEmpty();

        return new DepartureDetailsModel(segmentModels, overViewSegments, providerModel, mapModel,
                initialWaitingTime, isFavored, isProviderExist);
    }

    /**
     * Returns the next departures of the first segment that Segment.isPTSegment accepts, so any
     * later public-transport segments are ignored. If no segment qualifies, it returns a new empty
     * list rather than null.
     */
    public List<NextDeparture> getNextDepartures(DepartureDetails departureDetails) {
        for (Segment segment : departureDetails.getRoute().getSegments()) {
            if (Segment.isPTSegment(segment)) {
                return segment.getNextDepartures();
            }
        }
        return new ArrayList<>();
    }

    private List<SegmentModel> getSegments(DepartureDetails departureDetails) {
        // The first mapped segment starts at the departure origin
        isFirstSegment = true;
        List<SegmentModel> segments = new ArrayList<>();
        Route route = departureDetails.getRoute();
        // One model per segment, kept in route order. That order decides which segment receives
        // the origin address.
        for (Segment segment : route.getSegments()) {
            segments.add(getCorrectSegment(departureDetails, segment));
        }
        return segments;
    }

    /**
     * Any travel mode other than "walking" or "stationary" goes to the public-transport builder,
     * including unknown modes. A null travel mode throws a NullPointerException, because a switch
     * on a String dereferences it.
     */
    private SegmentModel getCorrectSegment(DepartureDetails departureDetails, Segment segment) {
        SegmentModel segmentModel;
        switch (segment.getTravelMode()) {
            case "walking":
                segmentModel = getWalkingSegment(segment);
                break;
            case "stationary":
                segmentModel = getStationarySegment(departureDetails, segment);
                break;
            default:
                segmentModel = getPublicTransportSegment(departureDetails.getRoute(), segment);
                break;
        }
        return segmentModel;
    }

    /**
     * The duration is the scheduled last-stop time minus the scheduled first-stop time. For
     * example, 10:00 to 10:12 gives 720000 ms, which AllyTimesUtils then formats. The segment
     * colour must be a string that Color.parseColor accepts, such as "#RRGGBB", or that call
     * throws an IllegalArgumentException.
     */
    private WalkingSegmentModel getWalkingSegment(Segment walkingSegment) {
        String startAddress = getCorrectStartAddress(walkingSegment);
        String startTime = dateFormat.format(walkingSegment.getFirstStop().getDatetime());

        long durationLong = walkingSegment.getLastStop().getDatetime().getTime() - walkingSegment.getFirstStop().getDatetime().getTime();
        String duration = AllyTimesUtils.toDaysHoursAndMinutes(resources, durationLong);
        int color = Color.parseColor(walkingSegment.getColor());

        return new WalkingSegmentModel(startAddress, startTime, duration, color);
    }

    /**
     * Keeps only each alert's description, one model per alert, in the original order.
     */
    private List<AlertModel> getAlertsFromSegment(Segment segment) {
        List<AlertModel> alerts = new ArrayList<>(segment.getAlerts().size());
        for (Alert segmentAlert : segment.getAlerts()) {
            AlertModel alertModel = new AlertModel(segmentAlert.getDescription());
            alerts.add(alertModel);
        }
        return alerts;
    }

    /**
     * The start time uses the first stop's scheduled datetime. The provider display name comes
     * from the same provider-attribute lookup as in map, so it has the same requirement that the
     * key exist.
     */
    private StationarySegmentModel getStationarySegment(DepartureDetails departureDetails, Segment segment) {
        Route route = departureDetails.getRoute();
        String address = getCorrectStartAddress(segment);
        String time = dateFormat.format(segment.getFirstStop().getDatetime());
        String provider = departureDetails.getProviderAttributes().get(route.getProvider()).getDisplayName();
        String property = "";
        int propertyVisibility = View.GONE;
        RouteProperties routeProperties = route.getProperties();

        // The property line is filled and shown only for "bike_sharing" (a bike-count text) and
        // "car_sharing" (the vehicle model text). Every other route type leaves it as "" and GONE.
        // getType() is the receiver of equals, so a null route type throws.
        if (route.getType().equals("bike_sharing")) {
            int availableBikes = routeProperties.getAvailableBikes();
            property = getAvailableBikesString(availableBikes);
            propertyVisibility = View.VISIBLE;
        } else if (route.getType().equals("car_sharing")) {
            property = resources.getString(R.string.model, routeProperties.getModel());
            propertyVisibility = View.VISIBLE;
        }
        int color = Color.parseColor(segment.getColor());

        int lineType;
        // The line type depends only on the route's segment count, not on where this segment sits.
        // A one-segment route gets SINGLE_STATIONARY, and any longer route gets PRE_STATIONARY.
        if (route.getSegments().size() == 1) {
            //is last stop
            lineType = LineView.SINGLE_STATIONARY;
        } else {
            lineType = LineView.PRE_STATIONARY;
        }

        return new StationarySegmentModel(address, time, provider, property, color, propertyVisibility, lineType,
                segment.getIconUrl());
    }

    /**
     * The start and end times show the actual datetimes, with the scheduled ones passed alongside.
     * The duration uses scheduled times only, so a delay does not change it.
     */
    private PublicTransportSegmentModel getPublicTransportSegment(Route route, Segment segment) {
        String startAddress = getCorrectStartAddress(segment);
        String startTime = dateFormat.format(segment.getFirstStop().getActualDatetime());
        String scheduledStartTime = dateFormat.format(segment.getFirstStop().getDatetime());
        String endAddress = segment.getLastStop().getName();
        String endTime = dateFormat.format(segment.getLastStop().getActualDatetime());
        String scheduledEndTime = dateFormat.format(segment.getLastStop().getDatetime());
        String startPlatform = getPlatform(segment.getFirstStop());
        String endPlatform = getPlatform(segment.getLastStop());
        String destinationLine;
        String destinationDescription = "";
        int arrowViewVisibility = View.GONE;
        // When the name equals the short name, the label shows it once. Otherwise it shows the
        // short name, a space, then the name; for example "S1" and "Airport" give "S1 Airport".
        // getName() must be non-null here.
        if (segment.getName().equals(segment.getShortName())) {
            destinationLine = segment.getName();
        } else {
            destinationLine = String.format("%s %s", segment.getShortName(), segment.getName());
        }
        // The description and its arrow appear only when the description is non-null; an empty
        // string still counts as present and makes the arrow VISIBLE.
        if (segment.getDescription() != null) {
            destinationDescription = segment.getDescription();
            arrowViewVisibility = View.VISIBLE;
        }
        // getNumberOfStops comes from the segment's own count, while the stops list below is
        // derived from getStops(). So the stop text and the expandable list can disagree if those
        // two sources differ.
        String numberOfStops = getNumberOfStops(segment.getNumberOfStops());
        int stopsVisibility = getStopsVisibility(segment.getNumberOfStops());
        long durationLong = segment.getLastStop().getDatetime().getTime() - segment.getFirstStop().getDatetime().getTime();
        String duration = AllyTimesUtils.toDaysHoursAndMinutes(resources, durationLong);
        int color = Color.parseColor(segment.getColor());
        List<StopModel> stops = getListOfStops(segment);
        List<String> nextDepartures = getListOfNextDepartures(segment);
        // arrowVisibility follows the size of the intermediate-stop list, not getNumberOfStops, so
        // it can differ from stopsVisibility.
        int arrowVisibility = getArrowVisibility(stops.size());
        int nextDeparturesVisibility = getNextDeparturesVisibility(segment.getNextDepartures().size());

        int stopsHeight = calculateStopsHeight(stops.size());

        int preStopsLineType;
        int numberOfSegments = route.getSegments().size();
        // As with the stationary case, only the route's segment count matters. One segment gives
        // FIRST, and any more give PRE_FIRST.
        if (numberOfSegments == 1) {
            //is last stop
            preStopsLineType = LineView.FIRST;
        } else {
            preStopsLineType = LineView.PRE_FIRST;
        }

        List<AlertModel> alerts = getAlertsFromSegment(segment);
        int alertVisibility = alerts != null && !alerts.isEmpty() ? View.VISIBLE : View.GONE;
        return new PublicTransportSegmentModel(startAddress, startTime, scheduledStartTime,
                endAddress, endTime, scheduledEndTime, startPlatform, endPlatform,
                destinationLine, arrowViewVisibility, destinationDescription,
                numberOfStops, duration, color, stops, nextDepartures, stopsVisibility, arrowVisibility,
                nextDeparturesVisibility, stopsHeight, preStopsLineType, alerts, segment.getIconUrl(), alertVisibility);
    }

    /**
     * Only the first call after getSegments sets the flag returns the stored origin; every later
     * call in that pass returns the segment's first stop name. Each of the three builders calls
     * this exactly once per segment, so the segment that comes first in the route gets the origin.
     */
    private String getCorrectStartAddress(Segment segment) {
        String startAddress;
        if (isFirstSegment) {
            isFirstSegment = false;
            startAddress = this.startAddress;
        } else {
            startAddress = segment.getFirstStop().getName();
        }
        return startAddress;
    }

    /**
     * Includes only the segments that Segment.isDisplayableSegment accepts, so this list can be
     * shorter than the segment list. A null short name becomes an empty label.
     */
    private List<OverViewSegmentModel> getOverViewSegments(Route route) {
        List<OverViewSegmentModel> overViewSegments = new ArrayList<>();
        for (Segment segment : route.getSegments()) {
            if (Segment.isDisplayableSegment(segment)) {
                String name = "";
                if (segment.getShortName() != null) {
                    name = segment.getShortName();
                }
                String iconUrl = segment.getIconUrl();
                int color = Color.parseColor(segment.getColor());
                OverViewSegmentModel overViewSegment = new OverViewSegmentModel(name, iconUrl, color);
                overViewSegments.add(overViewSegment);
            }
        }
        return overViewSegments;
    }

    private DepartureProviderModel getProviderModel(ProviderAttribute providerAttribute) {
        String providerIconUrl = providerAttribute.getProviderIconUrl();
        return new DepartureProviderModel(providerIconUrl);
    }

    /**
     * All four parts are delegated to MapDataMapper, and each call decodes the route's polylines
     * separately.
     */
    private DepartureMapModel getMapModel(Route route) {
        List<PolylineOptions> polylineOptionsList = mapDataMapper.getPolyLines(route);
        List<MapIconModel> mapIconModelList = mapDataMapper.getMapIconModelList(route);
        List<LatLngBounds> segmentLatLngBounds = mapDataMapper.getSegmentsLatLngBounds(route);
        LatLngBounds routeLatLngBounds = mapDataMapper.getRouteLatLngBounds(route);
        return new DepartureMapModel(polylineOptionsList, mapIconModelList, segmentLatLngBounds, routeLatLngBounds);
    }

    /**
     * Returns "" when the stop has no properties or has an empty platform. If properties exist,
     * the platform must be non-null, or isEmpty throws.
     */
    private String getPlatform(Stop stop) {
        if (stop.getProperties() != null && !stop.getProperties().getPlatform().isEmpty()) {
            return resources.getString(R.string.platform, stop.getProperties().getPlatform());
        }
        return "";
    }

    /**
     * 0 gives "", 1 uses the singular stop string, and any other value, including a negative one,
     * uses the plural string with the count.
     */
    private String getNumberOfStops(int numberOfStops) {
        String stopsString;
        switch (numberOfStops) {
            case 0:
                stopsString = "";
                break;
            case 1:
                stopsString = resources.getString(R.string.stop, numberOfStops);
                break;
            default:
                stopsString = resources.getString(R.string.stops, numberOfStops);
                break;
        }
        return stopsString;
    }

    /**
     * 0 uses the no-bike text without a count, 1 uses the singular text, and any other count,
     * including a negative one, uses the plural text.
     */
    private String getAvailableBikesString(int availableBikes) {
        String bikesString;
        switch (availableBikes) {
            case 0:
                bikesString = resources.getString(R.string.no_bike_available);
                break;
            case 1:
                bikesString = resources.getString(R.string.one_bike_available, availableBikes);
                break;
            default:
                bikesString = resources.getString(R.string.many_bikes_available, availableBikes);
                break;
        }
        return bikesString;
    }

    /**
     * Uses the scheduled first-stop time, not the actual one. The result is negative once that
     * time has passed; for example, a 10:05 departure read at 10:00 gives 300000 ms, and read at
     * 10:06 gives -60000 ms.
     */
    private long getInitialWaitingTime(Segment segment) {
        long currentTime = System.currentTimeMillis();
        long departureTime = segment.getFirstStop().getDatetime().getTime();
        return departureTime - currentTime;
    }

    private int getStopsVisibility(int numberOfStops) {
        return numberOfStops == 0 ? View.GONE : View.VISIBLE;
    }

    private int getArrowVisibility(int numberOfStops) {
        return numberOfStops == 0 ? View.GONE : View.VISIBLE;
    }

    private int getNextDeparturesVisibility(int numberOfNextDepartures) {
        return numberOfNextDepartures == 0 ? View.GONE : View.VISIBLE;
    }

    // Used to get list of stops, which comes between first and last stop of given segment
    private List<StopModel> getListOfStops(Segment segment) {
        List<StopModel> stops = new ArrayList<>();
        // Indexes run from 1 to size minus 2, which skips the first and last stops. With 5 stops
        // this yields indexes 1, 2 and 3; with 2 or fewer stops the list is empty.
        for (int i = 1; i < segment.getStops().size() - 1; i++) {
            String time = dateFormat.format(segment.getStops().get(i).getDatetime());
            String name = segment.getStops().get(i).getName();
            StopModel stop = new StopModel(time, name);
            stops.add(stop);
        }
        return stops;
    }

    // Used to get list of formatted next departure times of given segment
    private List<String> getListOfNextDepartures(Segment segment) {
        List<String> nextDepartures = new ArrayList<>();
        for (NextDeparture nextDeparture : segment.getNextDepartures()) {
            nextDepartures.add(dateFormat.format(nextDeparture.getDepartureTime()));
        }
        return nextDepartures;
    }

    // Calculates the total height taken by the given number of intermediate stops
    private int calculateStopsHeight(int numOfStops) {
        // The per-stop height is the three_column dimension in pixels. For example, 48 px and 3
        // intermediate stops give 144 px, and 0 stops give 0.
        int stopSegmentHeight = resources.getDimensionPixelSize(R.dimen.three_column);
        return stopSegmentHeight * numOfStops;
    }
}
