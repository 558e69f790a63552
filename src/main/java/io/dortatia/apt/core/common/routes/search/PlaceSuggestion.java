package io.dortatia.apt.core.common.routes.search;

/**
 * A place proposed by the autocomplete endpoints. In the suggestions list lat/lng can be 0, then
 * the details endpoint (provider + id) gives the coordinates.
 */
public class PlaceSuggestion {

    private String id;
    private String provider;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
