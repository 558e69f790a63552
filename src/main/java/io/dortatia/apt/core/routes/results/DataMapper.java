/*
 * Turns a route search response into display models for the results list. getModelMapper returns
 * an RxJava Func1 that builds one RouteModel per Route: a localized name, formatted start and end
 * times, a duration, a price and its visibility, an alert visibility and the visible segments. It
 * wraps them with a beta flag taken from the region. The private helpers are called only from that
 * function and use the injected Context for strings and resources.
 */
package io.dortatia.apt.core.routes.results;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.Stop;
import io.dortatia.apt.core.routes.RouteUtils;
import io.dortatia.apt.core.ui.utils.ColorUtils;
import io.dortatia.apt.core.utils.AllyTimesUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;

public class DataMapper {

    final private Context context;
    final private DateFormat dateFormat;

    @Inject
    public DataMapper(Context context, DateFormat dateFormat) {
        this.context = context;
        this.dateFormat = dateFormat;
    }

    public Func1<RoutesWrapper, RoutesResult> getModelMapper() {
        return new Func1<RoutesWrapper, RoutesResult>() {
            @Override
            public RoutesResult call(RoutesWrapper routesWrapper) {
                List<RouteModel> routeModels = new ArrayList<>(routesWrapper.getRoutes().size());
                final HashMap<String, ProviderAttribute> providerAttributes = routesWrapper.getProviderAttributes();
                for (Route route : routesWrapper.getRoutes()) {
                    final String displayName = getRouteDisplayName(route, providerAttributes);

                    // Start comes from the first stop of the first segment and end from the last
                    // stop of the last segment, so every route needs at least one segment or
                    // get(0) throws.
                    Date startDate = route.getSegments().get(0).getFirstStop().getDatetime();
                    Date endDate = route.getSegments().get(route.getSegments().size() - 1).getLastStop().getDatetime();
                    String startTime = dateFormat.format(startDate);
                    String endTime = dateFormat.format(endDate);
                    // Duration is the millisecond gap between the two; for example 09:00 to 10:30
                    // passes 5,400,000 to AllyTimesUtils.
                    String duration = AllyTimesUtils.toDaysHoursAndMinutes(context.getResources(), (endDate.getTime() - startDate.getTime()));

                    String price = RouteUtils.getFormattedPrice(route.getPrice().getCurrency(), route.getPrice().getAmount(), route.getPrice().isEstimated());
                    // An empty formatted price hides the price view instead of showing a blank
                    // field.
                    int priceVisibility = price.isEmpty() ? View.GONE : View.VISIBLE;
                    int alertVisibility = getAlertVisibility(route);

                    List<SegmentModel> segmentModels = getSegments(route);

                    RouteModel routeModel = new RouteModel(displayName, startTime, endTime, duration, priceVisibility, price, alertVisibility, segmentModels);
                    routeModels.add(routeModel);
                }

                // Beta is set only when the region's support string equals "beta" exactly, with
                // case mattering.
                final boolean beta = routesWrapper.getRegion().getSupport().equals("beta");

                return new RoutesResult(routeModels, beta);
            }
        };
    }

    /**
     * The five built-in travel types map to fixed string resources; any other type takes its name
     * from the ProviderAttribute stored under route.getProvider().
     */
    private String getRouteDisplayName(Route route, HashMap<String, ProviderAttribute> providerAttributes) {
        final String displayName;
        switch (route.getType()) {
            case "public_transport":
                displayName = context.getString(R.string.public_transport);
                break;
            case "walk":
                displayName = context.getString(R.string.walk);
                break;
            case "taxi":
                displayName = context.getString(R.string.taxi);
                break;
            case "private_bike":
                displayName = context.getString(R.string.cycle);
                break;
            case "park_and_ride":
                displayName = context.getString(R.string.park_ride);
                break;
            default:
                displayName = providerAttributes.get(route.getProvider()).getDisplayName();
                break;
        }
        return displayName;
    }

    /**
     * Returns VISIBLE as soon as a segment that Segment.isPTSegment accepts has a non-empty alert
     * list, or any stop in any segment is delayed; it returns GONE only after every segment has
     * been checked.
     */
    private int getAlertVisibility(Route route) {
        int result = View.VISIBLE;
        for (Segment segment : route.getSegments()) {
            if (Segment.isPTSegment(segment)) {
                if (!segment.getAlerts().isEmpty()) {
                    return result;
                }
            }
            for (Stop stop : segment.getStops()) {
                if (isDelayed(stop.getDatetime(), stop.getActualDatetime())) {
                    return result;
                }
            }
        }
        return View.GONE;
    }

    /**
     * Any millisecond difference counts, so an early stop is flagged too: scheduled 10:00:00.000
     * and actual 10:00:00.500 gives true, while a missing time on either side gives false.
     */
    private boolean isDelayed(Date datetime, Date actualDatetime) {
        return datetime != null && actualDatetime != null && datetime.getTime() != actualDatetime.getTime();
    }

    private List<SegmentModel> getSegments(Route route) {
        final List<SegmentModel> segmentModels = new ArrayList<>(route.getSegments().size());
        for (Segment segment : route.getSegments()) {
            if (displaySegment(segment)) {
                // segment.getColor() must be a string Color.parseColor accepts, such as "#RRGGBB";
                // anything else throws IllegalArgumentException.
                int color = Color.parseColor(segment.getColor());
                int darkerColor = ColorUtils.darken(color, 0.8f);
                String segmentUrl = segment.getIconUrl();
                String shortName = !(segment.getShortName() == null) ? segment.getShortName() : "";
                SegmentModel segmentModel = new SegmentModel(color, darkerColor, segmentUrl, shortName);
                segmentModels.add(segmentModel);
            }
        }
        return segmentModels;
    }


    /**
     * Change, waiting, setup and parking legs are left out of the list; getTravelMode must not
     * return null, since equals is called on it.
     */
    private boolean displaySegment(Segment segment) {
        final String mode = segment.getTravelMode();
        return !mode.equals("change") && !mode.equals("waiting") && !mode.equals("setup") && !mode.equals("parking");
    }
}
