/*
 * Static helpers used by the main-screen tests. start optionally grants location, brings
 * MainScreenActivity through setup and lets it settle. The other helpers read what the screen
 * shows: a planner field's text, the planner map once its async callback has delivered it, and the
 * message of the dialog currently showing.
 */
package io.dortatia.apt.core.mainScreen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.planner.map.view.PlannerMapFragment;
import io.dortatia.apt.stubs.host.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the main screen as a user would: opens it with the intent the splash screen builds,
 * gives location fixes and reads what the planner, map and dialogs show.
 */
public final class MainScreenRun {

    /**
     * Only static helpers, so no instances.
     */
    private MainScreenRun() {
    }

    public static ActivityController<MainScreenActivity> start(boolean locationAllowed) {
        Application app = RuntimeEnvironment.getApplication();
        // When false, no permission is granted here, and the screen starts with whatever the
        // application already holds.
        if (locationAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // setup runs the activity through create, start and resume, so the screen is live when
        // returned.
        ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(
                MainScreenActivity.class, new Intent(app, MainScreenActivity.class)).setup();
        Host.settle(200);
        return controller;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Text of the planner's From (R.id.startTextView) or To (R.id.endTextView) field. */
    public static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.plannerTextView)).getText().toString();
    }

    public static GoogleMap map(MainScreenActivity activity) {
        // A one-element array so the anonymous callback can hand the map out.
        final GoogleMap[] map = new GoogleMap[1];
        ((PlannerMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.plannerMapFragment))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        // The callback may arrive after getMapAsync returns, so this waits until the map is set.
        Host.waitFor("the planner map", () -> map[0] != null);
        return map[0];
    }

    /** Message of the dialog on screen, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog exists and when the latest one has been dismissed.
        // Otherwise it reads the standard message view.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
