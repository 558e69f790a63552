/*
 * Plain mutable holder with one getter and setter per field and no validation; equals and hashCode
 * read the same fields, all but suggestionSelection. Because a model is hashed by its fields,
 * changing one after it went into a HashSet or became a HashMap key leaves it under the wrong
 * hash, where lookups no longer find it.
 */
package io.dortatia.apt.core.suggestions.model;

import io.dortatia.apt.core.favorites.model.FavoriteKey;

/**
 * One row of the autocomplete list and the value of a planner field: a place from a search, a
 * geocoded address, the current location, a favorite (home/work) or a history entry. History and
 * favorites are saved as JSON and read back.
 *
 * Equality is by value over the place data and flags, so a place found again matches its history
 * entry. suggestionSelection only routes a model to the start or end field, so it takes no part in
 * equality: the same place picked for the other field is still the same suggestion.
 */
public class SuggestionModel {

    /**
     * Null when the source gave no id, as for models moved from the legacy suggestions, which set
     * neither id nor provider.
     */
    private String id;
    private String provider;
    private String title;
    private String subtitle;
    private String displayableText;
    /**
     * Compared with Double.compare in equals, so NaN matches NaN and 0.0 differs from -0.0, in
     * step with the bit-based hash.
     */
    private double lat;
    private double lng;
    private String iconUrl;
    /**
     * Name of a drawable (e.g. "home_list"), resolved with Resources.getIdentifier when shown.
     */
    private String iconResourceId;
    private boolean enabled;
    private boolean currentLocation;
    private boolean favorite;
    private boolean shouldAskForPermission;
    /**
     * Null for rows that are not a favorite; equals compares it by identity, which fits an enum
     * constant and treats two nulls as equal.
     */
    private FavoriteKey favoriteKey;
    private SuggestionSelection suggestionSelection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDisplayableText() {
        return displayableText;
    }

    public void setDisplayableText(String displayableText) {
        this.displayableText = displayableText;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(String iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getShouldAskForPermission() {
        return shouldAskForPermission;
    }

    public void setShouldAskForPermission(boolean shouldAskForPermission) {
        this.shouldAskForPermission = shouldAskForPermission;
    }

    public FavoriteKey getFavoriteKey() {
        return favoriteKey;
    }

    public void setFavoriteKey(FavoriteKey favoriteKey) {
        this.favoriteKey = favoriteKey;
    }

    public SuggestionSelection getSuggestionSelection() {
        return suggestionSelection;
    }

    public void setSuggestionSelection(SuggestionSelection suggestionSelection) {
        this.suggestionSelection = suggestionSelection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass instead of instanceof, so an instance of a subclass never equals a plain
        // SuggestionModel and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        SuggestionModel that = (SuggestionModel) o;

        // Double.compare works on the values as bit patterns, matching doubleToLongBits in
        // hashCode, so models that are equal here always hash alike.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (enabled != that.enabled) return false;
        if (currentLocation != that.currentLocation) return false;
        if (favorite != that.favorite) return false;
        if (shouldAskForPermission != that.shouldAskForPermission) return false;
        // Null-safe comparison: two nulls count as equal, a null and a non-null differ, otherwise
        // String.equals decides.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (provider != null ? !provider.equals(that.provider) : that.provider != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (displayableText != null ? !displayableText.equals(that.displayableText) : that.displayableText != null) {
            return false;
        }
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
        if (iconResourceId != null ? !iconResourceId.equals(that.iconResourceId) : that.iconResourceId != null) {
            return false;
        }
        // Last check, reached only when every earlier field matched.
        return favoriteKey == that.favoriteKey;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals in the usual 31 * result pattern, so equal models give
        // equal hashes. suggestionSelection is left out here as well; including it would let two
        // equal models, picked for different fields, hash apart.
        int result;
        long temp;
        // A null field adds 0, so an empty model hashes to 0 before the flags and doubles are
        // mixed in.
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (displayableText != null ? displayableText.hashCode() : 0);
        temp = Double.doubleToLongBits(lat);
        // XOR of the high and low 32 bits of the double's bit pattern, the same formula Double's
        // own hashCode uses, so both halves of the coordinate affect the hash.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (iconResourceId != null ? iconResourceId.hashCode() : 0);
        // Each flag adds 1 when true and 0 when false before the later multiplications by 31, so
        // the same flag set in a different position gives a different hash.
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (currentLocation ? 1 : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (shouldAskForPermission ? 1 : 0);
        result = 31 * result + (favoriteKey != null ? favoriteKey.hashCode() : 0);
        return result;
    }
}
