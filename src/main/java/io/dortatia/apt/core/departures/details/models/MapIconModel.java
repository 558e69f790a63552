/*
 * Immutable holder pairing Google Maps MarkerOptions with settings for a custom marker icon: a
 * flag for whether a custom icon applies, its image URL and its color as an int. All four values
 * are fixed at construction and exposed only through getters.
 */
package io.dortatia.apt.core.departures.details.models;

import com.google.android.gms.maps.model.MarkerOptions;

public class MapIconModel {
    private final MarkerOptions markerOptions;
    private final boolean customIcon;
    private final String customIconUrl;
    private final int customIconColor;

    public MapIconModel(MarkerOptions markerOptions, boolean customIcon, String customIconUrl, int customIconColor) {
        this.markerOptions = markerOptions;
        this.customIcon = customIcon;
        this.customIconUrl = customIconUrl;
        this.customIconColor = customIconColor;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public boolean isCustomIcon() {
        return customIcon;
    }

    public String getCustomIconUrl() {
        return customIconUrl;
    }

    public int getCustomIconColor() {
        return customIconColor;
    }
}
