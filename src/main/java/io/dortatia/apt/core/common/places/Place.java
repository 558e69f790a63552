package io.dortatia.apt.core.common.places;

import io.dortatia.apt.core.common.routes.RouteProperties;

/**
 * A place shown on the planner map: a stop ("public_transport"), a "parking" or a sharing
 * station/vehicle ("bike_sharing", "car_sharing"). Sharing places take their title from the
 * provider attributes and their snippet from the properties.
 */
public class Place {

    private String id;
    private String type;
    private String provider;
    private String name;
    private double lat;
    private double lng;
    private String mapIconUrl;
    private RouteProperties properties;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMapIconUrl() {
        return mapIconUrl;
    }

    public RouteProperties getProperties() {
        return properties;
    }
}
