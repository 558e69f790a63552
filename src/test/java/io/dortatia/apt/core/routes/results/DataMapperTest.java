/*
 * Checks DataMapper's conversion of the parsed routes.json resource into a RoutesResult, the model
 * behind the result cards. The function returned by getModelMapper is applied directly to the
 * wrapper, with no network or scheduler involved. The first three routes are then checked for
 * name, times, duration, price, alert icon and segment chips. Gson and the date format come from
 * the application component, so expected values are formatted as the app formats them.
 */
package io.dortatia.apt.core.routes.results;

import android.graphics.Color;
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

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.dagger.ApplicationComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataMapperTest {

    @Test
    public void mapsEachRouteToItsCard() {
        ApplicationComponent component = ((AllryderApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        Gson gson = component.getGson();
        DateFormat dateFormat = component.getDateFormat();
        RoutesWrapper wrapper = gson.fromJson(new InputStreamReader(getClass().getResourceAsStream(
                "/io/dortatia/apt/core/routes/routes.json"), StandardCharsets.UTF_8), RoutesWrapper.class);

        // getModelMapper returns a function object, and call applies it to the wrapper
        // synchronously.
        RoutesResult result = new DataMapper(RuntimeEnvironment.getApplication(), dateFormat).getModelMapper().call(wrapper);

        assertTrue(result.displayBeta);
        RouteModel car = result.routes.get(0);
        RouteModel transit = result.routes.get(1);
        RouteModel bike = result.routes.get(2);
        // Sharing routes are named by their provider, the known types by the app.
        assertEquals("CarCo", car.displayName);
        assertEquals("Public transport", transit.displayName);
        assertEquals("BikeCo", bike.displayName);
        assertEquals(dateFormat.format(gson.fromJson("\"2026-03-02T08:00:00+0000\"", Date.class)), car.startTime);
        assertEquals(dateFormat.format(gson.fromJson("\"2026-03-02T08:25:00+0000\"", Date.class)), car.endTime);
        // Duration runs from start to end time: 08:00 to 08:25 UTC gives "25 min".
        assertEquals("25 min", car.duration);
        assertEquals("15 min", transit.duration);
        // A price is prefixed with an approximately-equal sign. The transit route has no price, so
        // its text is empty and its price view is gone.
        assertEquals("\u2248€12.50", car.price);
        assertEquals(View.VISIBLE, car.priceViewVisibility);
        assertEquals("", transit.price);
        assertEquals(View.GONE, transit.priceViewVisibility);
        // A delayed stop or a public transport alert shows the alert icon.
        assertEquals(View.VISIBLE, car.alertVisibility);
        assertEquals(View.VISIBLE, transit.alertVisibility);
        assertEquals(View.GONE, bike.alertVisibility);
        // Setup, parking and change steps get no chip.
        assertEquals(2, car.segmentModels.size());
        // The second car chip is coloured #0000FF and has an empty name, while transit's second
        // chip carries its line name.
        assertEquals(Color.parseColor("#0000FF"), car.segmentModels.get(1).color);
        assertEquals("", car.segmentModels.get(1).name);
        assertEquals(3, transit.segmentModels.size());
        assertEquals("S5", transit.segmentModels.get(1).name);
        assertEquals(1, bike.segmentModels.size());
    }
}
