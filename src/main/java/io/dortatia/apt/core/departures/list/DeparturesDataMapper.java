/*
 * Turns one DepartureWrapper into the list of row models the departures list shows, as an RxJava
 * Func1 so it can sit in a map step. call walks the departures in order and, for each one, asks
 * the private init and get helpers for the line name, stations, colors, time texts and icon
 * background, then builds a DepartureItemModel. Most helpers branch on the departure's type
 * string, handling "public_transport", "bike_sharing" and "car_sharing" and falling back to
 * defaults for anything else. Times are measured against the injected Clock, so the current time
 * can be fixed from outside.
 */
package io.dortatia.apt.core.departures.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.departures.Departure;
import io.dortatia.apt.core.common.departures.DepartureWrapper;
import io.dortatia.apt.core.common.routes.Alert;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.AllyTimesUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Func1;

public class DeparturesDataMapper implements Func1<DepartureWrapper, List<DepartureItemModel>> {

    private final Context context;
    private final Clock clock;
    private final FavoriteSaver favoriteSaver;
    /**
     * Formats the scheduled vehicle time that public transport rows show in parentheses.
     */
    private final DateFormat dateFormat;

    @Inject
    public DeparturesDataMapper(Context context, Clock clock, FavoriteSaver favoriteSaver, DateFormat dateFormat) {
        this.context = context;
        this.clock = clock;
        this.favoriteSaver = favoriteSaver;
        this.dateFormat = dateFormat;
    }

    @Override
    public List<DepartureItemModel> call(DepartureWrapper departureWrapper) {
        // Sized to the input count, but the result can be shorter because equal items are dropped
        // below.
        List<DepartureItemModel> items = new ArrayList<>(departureWrapper.getDepartures().size());

        for (int i = 0; i < departureWrapper.getDepartures().size(); i++) {

            Departure departure = departureWrapper.getDepartures().get(i);

            String id = departure.getId();
            String iconUrl = departure.getIcon();
            String lineName = initLineName(departure, departureWrapper.getProviderAttributes());
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which aborts mapping of the whole wrapper.
            int lineColor = Color.parseColor(departure.getColor());
            String originStation = initOriginStation(context, departure);
            String destinationStation = initDestinationStation(context, departure);
            int destinationDrawable = initDestinationDrawable(departure);
            String informationText = initInformationText(context, departure, clock);
            Drawable iconBackground = initIconBackground(context, lineColor);
            // INVISIBLE keeps the favorite button's space in the row when the feature is off,
            // unlike the alert icon below, which uses GONE and frees its space.
            int favoritesVisibility = departureWrapper.getFeatures().contains("favorites") ? View.VISIBLE : View.INVISIBLE;
            // 1 = public transport, 2 = bike sharing, 3 = car sharing
            int vehicleType;
            switch (departure.getType()) {
                case "bike_sharing":
                    vehicleType = DepartureItemModel.BIKE_SHARING;
                    break;
                case "car_sharing":
                    vehicleType = DepartureItemModel.CAR_SHARING;
                    break;
                // Any type not matched above, including "public_transport" and unknown types,
                // counts as public transport here.
                default:
                    vehicleType = DepartureItemModel.PUBLIC_TRANSPORT;
            }

            // Computed before the departure time string because that string embeds this color as
            // hex.
            int informationColor = getInformationColor(context, departure, clock);
            List<Alert> alerts = departure.getProperties().getAlerts();
            String vehicleDepartureTime = initVehicleDepartureTime(departure, informationColor, alerts);
            // A null alerts list and an empty one both hide the alert icon.
            boolean hasAlert = alerts != null && !alerts.isEmpty();
            int alertVisibility = hasAlert ? View.VISIBLE : View.GONE;

            // i is the index in the source list, not in items, so after a skipped duplicate the
            // two differ.
            DepartureItemModel item = new DepartureItemModel(vehicleType, id, iconUrl, iconBackground, informationColor, lineName,
                    originStation, destinationStation, vehicleDepartureTime, informationText, lineColor,
                    destinationDrawable, i, favoritesVisibility, favoriteSaver.isFavored(departure.getId()),
                    alertVisibility);

            // Relies on DepartureItemModel equality, so an item equal to one already added is
            // dropped and the first one is kept.
            if (items.contains(item)) {
                continue;
            }

            items.add(item);
        }
        return items;
    }

    /**
     * Uses the walk departure time, i.e. when the user must leave. toMinutes truncates, so
     * anything under 60,000 ms, including any negative difference, gives 0 and turns a public
     * transport row to the alert color: 45,000 ms gives 0 and the alert color, 90,000 ms gives 1
     * and the primary text color. Other types always get the primary text color.
     */
    private int getInformationColor(Context context, Departure departure, Clock clock) {
        long timeDifference = getTimeDifference(departure.getWalkDepartureTime(), clock);
        if ("public_transport".equals(departure.getType()) && TimeUnit.MILLISECONDS.toMinutes(timeDifference) < 1) {
            return context.getResources().getColor(R.color.alert);
        }
        return context.getResources().getColor(R.color.primaryText);
    }

    /**
     * Public transport shows its own line; other types look up the provider's display name in the
     * wrapper's map, so the provider needs an entry there or get returns null and the call throws.
     */
    private String initLineName(Departure departure, HashMap<String, ProviderAttribute> map) {
        switch (departure.getType()) {
            case "public_transport":
                return departure.getProperties().getLine();
            default:
                return map.get(departure.getProvider()).getDisplayName();
        }
    }

    /**
     * Milliseconds, positive while the date is in the future and negative once it has passed.
     */
    private long getTimeDifference(Date date, Clock clock) {
        long now = clock.systemTimeMillis();
        long then = date.getTime();
        return then - now;
    }

    /**
     * Public transport counts down to the walk departure time through the shared timer formatter.
     * Sharing vehicles count to the vehicle time instead, with a fixed under-one-minute text below
     * 60,000 ms (past times included) and otherwise a days, hours and minutes string wrapped in
     * the time_away text.
     */
    private String initInformationText(Context context, Departure departure, Clock clock) {
        if ("public_transport".equals(departure.getType())) {
            long timeDifferenceWithWalkTime = getTimeDifference(departure.getWalkDepartureTime(), clock);
            return AllyTimesUtils.getDepartureListTimerString(context.getResources(), timeDifferenceWithWalkTime);
        } else {
            long timeDifferenceWithoutWalkTime = getTimeDifference(departure.getVehicleDepartureTime(), clock);
            if (TimeUnit.MILLISECONDS.toMinutes(timeDifferenceWithoutWalkTime) < 1) {
                return context.getString(R.string.less_than_one_min);
            }
            String timeString = AllyTimesUtils.toDaysHoursAndMinutes(context.getResources(), timeDifferenceWithoutWalkTime);
            return context.getString(R.string.time_away, timeString);
        }
    }

    /**
     * Only public transport gets the from_destination format; sharing locations show the bare
     * name.
     */
    private String initOriginStation(Context context, Departure departure) {
        if ("public_transport".equals(departure.getType())) {
            return context.getString(R.string.from_destination, departure.getLocationName());
        } else {
            return departure.getLocationName();
        }
    }

    /**
     * Unknown types give an empty string rather than null.
     */
    private String initDestinationStation(Context context, Departure departure) {
        switch (departure.getType()) {
            case "public_transport":
                return departure.getProperties().getDestination();
            case "bike_sharing":
                return getAvailableBikesString(context, departure.getProperties().getAvailableBikes());
            case "car_sharing":
                return departure.getProperties().getModel();
            default:
                return "";
        }
    }

    /**
     * Builds an HTML font-tag fragment: the scheduled time in parentheses in the row's text color,
     * with a middle segment in the alert color. Departures of other types get an empty string.
     */
    private String initVehicleDepartureTime(Departure departure, int textColor, List<Alert> alerts) {
        String timeToDisplay = "";
        if ("public_transport".equals(departure.getType())) {
            String alertText = "";
            timeToDisplay = String.format("<font color=%s>(%s</font><font color=%s>%s</font><font color=%s>) </font>",
                    intToHexColor(textColor), dateFormat.format(departure.getVehicleDepartureTime()),
                    intToHexColor(context.getResources().getColor(R.color.alert)), alertText, intToHexColor(textColor));
        }
        return timeToDisplay;
    }

    /**
     * Drops the alpha byte so the value fits a six-digit HTML color: 0xFFFF0000 becomes "#FF0000".
     */
    private String intToHexColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    private int initDestinationDrawable(Departure departure) {
        // 0 means sharing rows get no direction arrow.
        return "public_transport".equals(departure.getType()) ? R.drawable.direction_arrow : 0;
    }

    /**
     * Any count other than 0 or 1, negatives included, uses the plural text.
     */
    private String getAvailableBikesString(Context context, int bikes) {
        String availableBikes;
        switch (bikes) {
            case 0:
                availableBikes = context.getString(R.string.no_bike_available);
                break;
            case 1:
                availableBikes = context.getString(R.string.one_bike_available, bikes);
                break;
            default:
                availableBikes = context.getString(R.string.many_bikes_available, bikes);
                break;
        }
        return availableBikes;
    }

    /**
     * Tints the row's icon background with the line color; SRC_IN keeps the drawable's shape and
     * replaces its color.
     */
    private Drawable initIconBackground(Context context, int lineColor) {
        Drawable iconBackground = ContextCompat.getDrawable(context, R.drawable.departure_item_bg);
        iconBackground.setColorFilter(lineColor, PorterDuff.Mode.SRC_IN);
        return iconBackground;
    }

}
