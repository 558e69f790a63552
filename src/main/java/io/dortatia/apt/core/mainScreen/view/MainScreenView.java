/*
 * Lists the calls the main-screen presenter makes to change the screen: swapping the planner and
 * autocomplete, opening other activities, showing dialogs and banners, and resolving location
 * settings. MainScreenActivity implements each of them.
 */
package io.dortatia.apt.core.mainScreen.view;

import com.google.android.gms.common.api.Status;

import io.dortatia.apt.core.favorites.model.FavoriteKey;

public interface MainScreenView {

    void showAutocompleteView();

    void showPlannerView();

    void openResultsActivity(String startAddress, String endAddress, double startLatitude, double startLongitude,
                             double endLatitude, double endLongitude, String by, long at);

    void openDefineFavoriteActivity(FavoriteKey favoriteKey);

    void openDepartureDetailsActivity(String type);

    void openPhoneSettings();

    void closeView();

    void showTimePickerDialog();

    void showNoInternetBanner();

    void hideNoInternetBanner();

    void showCustomLocationPermissionDialog();

    void showLocationPermissionBanner();

    void hideLocationPermissionBanner();

    /**
     * Given a location-settings Status, the implementation starts its resolution flow, and the
     * result returns through the activity's onActivityResult.
     */
    void handleLocationSettingsStatus(Status status);
}
