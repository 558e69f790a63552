/*
 * Builds SuggestionModel view models for the suggestion list from several sources: places search
 * results, geocoder results, a resolved current location, stored favorites, and placeholder rows.
 * Each method creates a fresh model, copies coordinates and text from its source, and sets the
 * enabled, current location and favorite flags explicitly. Resources supplies the localized titles
 * and subtitles at mapping time. The enabled flag matters downstream: SuggestionSearchValidator
 * treats a disabled model as an unset origin or destination, so placeholder rows cannot start a
 * search.
 */
package io.dortatia.apt.core.suggestions;

import android.content.res.Resources;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.common.geocode.GeoCoderItem;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestion;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionListWrapper;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionWrapper;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestionMapper {

    /**
     * Stored as a resource name string, not a numeric id, and shared by every current location
     * row.
     */
    private static final String CURRENT_LOCATION_ICON_RES_ID = "current_location_pin";
    /**
     * Shared icon URL for single place and geocoder results.
     */
    private static final String SUGGESTION_ICON_URL = "https://assets.example/places/place.svg";

    private final Resources resources;

    @Inject
    public SuggestionMapper(Resources resources) {
        this.resources = resources;
    }

    public List<SuggestionModel> mapPlaceSuggestionListWrapperToSuggestionViewModels(PlaceSuggestionListWrapper suggestionListWrapper) {
        List<SuggestionModel> suggestionModels = new ArrayList<>();

        // An empty places list yields an empty result list; the output keeps the input order, one
        // model per place.
        for (PlaceSuggestion placeSuggestion : suggestionListWrapper.getPlaces()) {
            SuggestionModel suggestionModel = new SuggestionModel();
            suggestionModel.setId(placeSuggestion.getId());
            suggestionModel.setProvider(placeSuggestion.getProvider());
            suggestionModel.setTitle(placeSuggestion.getName());
            suggestionModel.setSubtitle(placeSuggestion.getAddress());
            // Displayable text repeats the name, not the address; the favorite mapper later copies
            // this text into both its subtitle and its displayable text.
            suggestionModel.setDisplayableText(placeSuggestion.getName());
            suggestionModel.setLat(placeSuggestion.getLat());
            suggestionModel.setLng(placeSuggestion.getLng());
            // Unlike the single place and geocoder mappers, this keeps the icon URL that each
            // place carries.
            suggestionModel.setIconUrl(placeSuggestion.getIconUrl());

            suggestionModel.setEnabled(true);
            suggestionModel.setCurrentLocation(false);
            suggestionModel.setFavorite(false);

            suggestionModels.add(suggestionModel);
        }

        return suggestionModels;
    }

    /**
     * The wrapper holds one place. Its fields map as in the list method, except the icon, which is
     * always the shared constant.
     */
    public SuggestionModel mapPlaceSuggestionWrapperToSuggestionViewModels(PlaceSuggestionWrapper placeSuggestionWrapper) {
        PlaceSuggestion placeSuggestion = placeSuggestionWrapper.getPlace();
        SuggestionModel suggestionModel = new SuggestionModel();
        suggestionModel.setId(placeSuggestion.getId());
        suggestionModel.setProvider(placeSuggestion.getProvider());
        suggestionModel.setTitle(placeSuggestion.getName());
        suggestionModel.setSubtitle(placeSuggestion.getAddress());
        suggestionModel.setDisplayableText(placeSuggestion.getName());
        suggestionModel.setLat(placeSuggestion.getLat());
        suggestionModel.setLng(placeSuggestion.getLng());
        suggestionModel.setIconUrl(SUGGESTION_ICON_URL);

        suggestionModel.setEnabled(true);
        suggestionModel.setCurrentLocation(false);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }

    public SuggestionModel mapGeoCoderItemToSuggestionViewModel(GeoCoderItem geoCoderItem) {
        SuggestionModel suggestionModel = new SuggestionModel();
        // Geocoder results set no id or provider, so those fields keep their SuggestionModel
        // defaults. The full formatted address serves as title and displayable text, with the city
        // beneath it.
        suggestionModel.setTitle(geoCoderItem.getFormattedAddress());
        suggestionModel.setSubtitle(geoCoderItem.getCity());
        suggestionModel.setDisplayableText(geoCoderItem.getFormattedAddress());
        suggestionModel.setLat(geoCoderItem.getLatitude());
        suggestionModel.setLng(geoCoderItem.getLongitude());
        suggestionModel.setIconUrl(SUGGESTION_ICON_URL);

        suggestionModel.setEnabled(true);
        suggestionModel.setCurrentLocation(false);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }

    public SuggestionModel mapGeoCoderItemToCurrentLocationSuggestionViewModel(GeoCoderItem geoCoderItem) {
        SuggestionModel suggestionModel = new SuggestionModel();
        // The title is the localized current location label, and the resolved address moves to the
        // subtitle and displayable text. The icon is a resource name rather than a URL.
        suggestionModel.setTitle(resources.getString(R.string.current_location));
        suggestionModel.setSubtitle(geoCoderItem.getFormattedAddress());
        suggestionModel.setDisplayableText(geoCoderItem.getFormattedAddress());
        suggestionModel.setLat(geoCoderItem.getLatitude());
        suggestionModel.setLng(geoCoderItem.getLongitude());
        suggestionModel.setIconResourceId(CURRENT_LOCATION_ICON_RES_ID);

        suggestionModel.setEnabled(true);
        // Marking the row as current location keeps it out of SuggestionsHistoryManager, which
        // skips such models.
        suggestionModel.setCurrentLocation(true);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }

    /**
     * Turns a stored suggestion into a favorite row. The caller's title and icon replace the
     * source's, and the source's displayable text becomes both subtitle and displayable text.
     * Apart from that, only the coordinates are carried over.
     */
    public SuggestionModel mapSuggestionModelToFavoriteSuggestionViewModel(FavoriteKey key, String title, String iconResId,
            SuggestionModel favoriteSuggestionModel) {
        SuggestionModel suggestionModel = new SuggestionModel();
        suggestionModel.setTitle(title);
        suggestionModel.setSubtitle(favoriteSuggestionModel.getDisplayableText());
        suggestionModel.setDisplayableText(favoriteSuggestionModel.getDisplayableText());
        suggestionModel.setLat(favoriteSuggestionModel.getLat());
        suggestionModel.setLng(favoriteSuggestionModel.getLng());
        suggestionModel.setIconResourceId(iconResId);
        suggestionModel.setShouldAskForPermission(false);

        suggestionModel.setEnabled(true);
        suggestionModel.setCurrentLocation(false);
        // Favorite rows are likewise never recorded in search history.
        suggestionModel.setFavorite(true);
        suggestionModel.setFavoriteKey(key);

        return suggestionModel;
    }

    /**
     * Placeholder for a favorite with no saved place. No coordinates are set and the row is
     * disabled, so the validator rejects it as an origin or destination.
     */
    public SuggestionModel getDefaultFavoriteSuggestionViewModel(FavoriteKey key, String title, String iconResId) {
        SuggestionModel model = new SuggestionModel();
        model.setTitle(title);
        model.setSubtitle(resources.getString(R.string.location_not_set));
        model.setIconResourceId(iconResId);

        model.setEnabled(false);
        model.setCurrentLocation(false);
        model.setFavorite(true);
        model.setFavoriteKey(key);

        return model;
    }

    public SuggestionModel getNoPermissionCurrentLocationSuggestionViewModel() {
        SuggestionModel suggestionModel = getBaseCurrentLocationSuggestionViewModel();
        suggestionModel.setSubtitle(resources.getString(R.string.we_need_your_permission));

        // Disabled and flagged to ask for permission; the checking variant below differs only in
        // that flag and its subtitle.
        suggestionModel.setEnabled(false);
        suggestionModel.setShouldAskForPermission(true);
        suggestionModel.setCurrentLocation(true);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }

    public SuggestionModel getCheckingYourCurrentLocationSuggestionViewModel() {
        SuggestionModel suggestionModel = getBaseCurrentLocationSuggestionViewModel();
        suggestionModel.setSubtitle(resources.getString(R.string.checking_you_current_location));

        suggestionModel.setEnabled(false);
        suggestionModel.setShouldAskForPermission(false);
        suggestionModel.setCurrentLocation(true);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }

    /**
     * Sets just the shared title and icon; callers must set the subtitle and all flags themselves.
     */
    private SuggestionModel getBaseCurrentLocationSuggestionViewModel() {
        SuggestionModel suggestionModel = new SuggestionModel();
        suggestionModel.setTitle(resources.getString(R.string.current_location));
        suggestionModel.setIconResourceId(CURRENT_LOCATION_ICON_RES_ID);

        return suggestionModel;
    }

}
