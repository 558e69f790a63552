/*
 * Checks how SegmentsMapper turns each parsed route of the routes.json test resource into the rows
 * of the details list. Gson and the date format come from the application's component, so parsing
 * and time formatting match the app, and expected times are built through that same format via at.
 * Three routes are checked in resource order: a car sharing route, a public transport route and a
 * bike sharing route that starts at a station.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.routes.details.models.segments.FirstSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.LastSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.NeutralSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.PublicTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SharingTransportSegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.StationarySegmentModel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SegmentsMapperTest {

    /**
     * Both fields are filled at the start of the test and are used by at, so at must not be called
     * before that.
     */
    private Gson gson;
    private DateFormat dateFormat;

    /**
     * Parses a UTC instant on the fixed test day with Gson and formats it with the app's date
     * format, so the expected text follows the device time zone and locale just as the mapper's
     * output does; at("08:03") formats the instant 08:03:00 UTC.
     */
    private String at(String time) {
        return dateFormat.format(gson.fromJson("\"2026-03-02T" + time + ":00+0000\"", Date.class));
    }

    @Test
    public void mapsEachKindOfSegmentToItsRow() {
        ApplicationComponent component = ((AllryderApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        gson = component.getGson();
        dateFormat = component.getDateFormat();
        RoutesWrapper wrapper = gson.fromJson(new InputStreamReader(getClass().getResourceAsStream(
                "/io/dortatia/apt/core/routes/routes.json"), StandardCharsets.UTF_8), RoutesWrapper.class);
        SegmentsMapper mapper = new SegmentsMapper(dateFormat, component.getResources());
        List<Route> routes = wrapper.getRoutes();

        // Car sharing: the walk to the car, then setup, drive and parking as one row that ends the route.
        List<SegmentModel> car = mapper.getSegments(routes.get(0), wrapper.getProviderAttributes().get("cars"));
        // Provider attributes are looked up by the route's kind ("cars", "bikes"), while the
        // public transport route gets null. Only two rows are expected here, so no separate
        // last-address row follows the drive.
        assertEquals(2, car.size());
        assertEquals("Home", ((FirstSegmentModel) car.get(0)).startAddress);
        SharingTransportSegmentModel drive = (SharingTransportSegmentModel) car.get(1);
        assertEquals("Set up 2 min", drive.setupText);
        assertEquals("Model: Zoe", drive.propertyText);
        assertEquals(View.GONE, drive.parkingTimeVisibility);
        assertEquals(1, drive.lineViewType);

        // Public transport: walk, the train with its intermediate stops and delay, change, walk.
        List<SegmentModel> transit = mapper.getSegments(routes.get(1), null);
        assertEquals(4, transit.size());
        PublicTransportSegmentModel train = (PublicTransportSegmentModel) transit.get(1);
        // The train shows its actual start time, with the planned time in parentheses beside it;
        // the planned time is visible in this case, where the two times differ.
        assertEquals(at("08:03"), train.startTime);
        assertEquals("(" + at("08:01") + ")", train.scheduledStartTime);
        assertEquals(View.VISIBLE, train.scheduledStartTimeVisibility);
        // The stop count text says three stops while two intermediate stop entries are listed,
        // each with its own formatted time.
        assertEquals("3 stops", train.numberOfStops);
        assertEquals(2, train.stops.size());
        assertEquals("Alexanderplatz", train.stops.get(1).name);
        assertEquals(at("08:08"), train.stops.get(1).time);
        assertEquals(7, train.preStopsLineViewType);
        assertEquals(8, train.postStopsLineViewType);
        assertEquals("Change", ((NeutralSegmentModel) transit.get(2)).actionName);
        assertEquals("Office", ((LastSegmentModel) transit.get(3)).endAddress);

        // Bike sharing from a station only: one stationary row with the free bikes.
        StationarySegmentModel station = (StationarySegmentModel) mapper.getSegments(routes.get(2),
                wrapper.getProviderAttributes().get("bikes")).get(0);
        assertEquals("BikeCo", station.provider);
        assertEquals("3 bikes available", station.property);
        assertEquals(10, station.lineViewType);
    }
}
