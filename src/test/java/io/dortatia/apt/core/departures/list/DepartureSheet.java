package io.dortatia.apt.core.departures.list;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.stubs.host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen as the splash screen starts it, after a first location fix. */
public final class DepartureSheet {

    public final MainScreenActivity main;
    public final DepartureListFrameLayout sheet;
    public final RecyclerView list;

    private DepartureSheet(MainScreenActivity main) {
        this.main = main;
        this.sheet = (DepartureListFrameLayout) main.findViewById(R.id.departuresListFrameLayout);
        this.list = (RecyclerView) sheet.findViewById(R.id.departures_recyclerview);
    }

    /** Starts the main screen with location allowed, gives it a fix and waits for the rows. */
    public static DepartureSheet open(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final DepartureSheet screen = new DepartureSheet(Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(app, MainScreenActivity.class)).setup().get());
        Host.feedFix(lat, lng);
        Host.waitFor("departure rows", () -> screen.list.getChildCount() > 1, 20000);
        return screen;
    }

    /** The bound row of the departure whose id starts with the prefix, scrolling the list to it. */
    public View row(String idPrefix) {
        list.scrollToPosition(0);
        Host.settle(50);
        for (int page = 0; page < 10; page++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                DepartureItemModel model = model(list.getChildAt(i));
                if (model != null && model.id.startsWith(idPrefix)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            Host.settle(50);
        }
        throw new IllegalStateException("no row " + idPrefix);
    }

    static DepartureItemModel model(View row) {
        return (DepartureItemModel) row.getTag(R.id.departure);
    }
}
