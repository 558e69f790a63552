/*
 * Turns a Route and its provider details into the view model for the route overview header: title,
 * start and end times, duration, price with its visibility, and one entry per displayable segment.
 * getRouteOverViewModel drives the work and delegates the title and the segment conversion to
 * private helpers. The injected DateFormat formats times, and Resources supplies titles and
 * duration text.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.Stop;
import io.dortatia.apt.core.routes.RouteUtils;
import io.dortatia.apt.core.routes.details.models.routeoverview.OverViewSegmentModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.RouteOverViewModel;
import io.dortatia.apt.core.ui.utils.ColorUtils;
import io.dortatia.apt.core.utils.AllyTimesUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RouteOverViewMapper {

    private DateFormat dateFormat;
    private Resources resources;

    @Inject
    public RouteOverViewMapper(DateFormat dateFormat, Resources resources) {
        this.dateFormat = dateFormat;
        this.resources = resources;
    }

    /**
     * Requires at least one segment, because an empty list throws IndexOutOfBoundsException at
     * get(0). Times come from the first stop of the first segment and the last stop of the last
     * segment.
     */
    public RouteOverViewModel getRouteOverViewModel(Route route, ProviderAttribute providerAttribute) {

        String title = getRouteDisplayName(route,providerAttribute);
        Date startTime = route.getSegments().get(0).getFirstStop().getDatetime();
        Date endTime = route.getSegments().get(route.getSegments().size() - 1).getLastStop().getDatetime();
        String formattedStartTime = dateFormat.format(startTime);
        String formattedEndTime = dateFormat.format(endTime);
        // The duration is the millisecond gap between the two times; for example, 08:00 to 09:30
        // passes 5,400,000.
        String formattedDuration = AllyTimesUtils.toDaysHoursAndMinutes(resources, endTime.getTime() - startTime.getTime());
        String formattedPrice = RouteUtils.getFormattedPrice(route.getPrice().getCurrency(),
                route.getPrice().getAmount(),
                route.getPrice().isEstimated());

        // An empty formatted price hides the price view instead of showing a blank.
        int priceVisibility = (formattedPrice.isEmpty()) ? View.GONE : View.VISIBLE;

        List<OverViewSegmentModel> overViewSegmentModelList = getOverViewSegments(route);

        return new RouteOverViewModel(
                title,
                formattedStartTime,
                formattedEndTime,
                formattedDuration,
                priceVisibility,
                formattedPrice,
                overViewSegmentModelList
        );
    }

    /**
     * Fixed route types get a localized title. Every other type takes the provider's display name,
     * so providerAttribute must be non-null for those types.
     */
    private String getRouteDisplayName(Route route,ProviderAttribute providerAttribute) {
        String title;
        switch (route.getType()) {
            case "walk":
                title = resources.getString(R.string.walk);
                break;
            case "private_bike":
                title = resources.getString(R.string.cycle);
                break;
            case "taxi":
                title = resources.getString(R.string.taxi);
                break;
            case "park_and_ride":
                title = resources.getString(R.string.park_ride);
                break;
            case "public_transport":
                title = resources.getString(R.string.public_transport);
                break;
            default:
                title=providerAttribute.getDisplayName();
        }
        return title;
    }

    // Converts a route's segments to a set of view models for the overview bar and segment list
    private List<OverViewSegmentModel> getOverViewSegments(Route route) {
        // Two counters hold each segment's index among map items and among list rows. A
        // displayable segment is tagged with the counts of the segments before it, because both
        // increments happen after its model is built.
        int mapPositionTag = 0;
        int segmentListPositionTag = 0;
        List<OverViewSegmentModel> overViewSegmentModelList = new ArrayList<>();
        for (Segment segment : route.getSegments()) {
            if (Segment.isDisplayableSegment(segment)) {

                String shortTitle = "";
                if (segment.getShortName() != null) {
                    shortTitle = segment.getShortName();
                }

                String urlToGetLineColorIcon = segment.getIconUrl();
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // each displayable segment needs a parsable color.
                int lineColor = Color.parseColor(segment.getColor());
                int darkerLineColor = ColorUtils.darken(lineColor, 0.8f);

                PositionTagModel positionTagModel = new PositionTagModel(segmentListPositionTag,
                        mapPositionTag);

                OverViewSegmentModel overViewSegmentModel =
                        new OverViewSegmentModel(shortTitle, urlToGetLineColorIcon, lineColor, darkerLineColor, positionTagModel);

                overViewSegmentModelList.add(overViewSegmentModel);
            }

            // The counters advance for every segment, displayable or not, so hidden segments still
            // shift later positions. For example, a walk segment with a polyline, then a setup
            // segment with no points, then a displayable bus segment gives the bus list tag 1 and
            // map tag 1.
            if (segmentContainsMapPoints(segment)) {
                mapPositionTag++;
            }

            // Setup and parking segments get no list row, so they never advance the list counter.
            if (!"setup".equals(segment.getTravelMode()) &&
                    !"parking".equals(segment.getTravelMode())) {
                segmentListPositionTag++;
            }
        }
        return overViewSegmentModelList;
    }


    /**
     * A segment has map points if its polyline is non-empty or, lacking one, if any stop has a
     * non-zero latitude; a stop at latitude exactly 0 does not count.
     */
    private boolean segmentContainsMapPoints(Segment segment) {
        if (segment.getPolyline() == null || segment.getPolyline().isEmpty()) {
            for (Stop stop : segment.getStops()) {
                LatLng latLng = new LatLng(stop.getLat(), stop.getLng());
                if (latLng.latitude != 0) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }
}
