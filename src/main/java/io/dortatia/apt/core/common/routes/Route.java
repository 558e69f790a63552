package io.dortatia.apt.core.common.routes;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a routes response. The type names the kind of trip, e.g. "public_transport",
 * "walk", "taxi", "bike_sharing", "car_sharing" or "ride_sharing".
 */
public class Route {

    private static final String TYPE_PUBLIC_TRANSPORT = "public_transport";
    private static final String TYPE_RIDE_SHARING = "ride_sharing";

    private String type;
    private String provider;
    private List<Segment> segments = new ArrayList<>();
    private Price price;
    private RouteProperties properties;

    /**
     * True for a route of type "public_transport".
     */
    public static boolean isPTRoute(Route route) {
        return TYPE_PUBLIC_TRANSPORT.equals(route.getType());
    }

    /**
     * True for a route of type "ride_sharing".
     */
    public static boolean isRideShareRoute(Route route) {
        return TYPE_RIDE_SHARING.equals(route.getType());
    }

    public String getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    /**
     * The route must have at least one segment.
     */
    public Segment getFirstSegment() {
        return segments.get(0);
    }

    public Segment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public Price getPrice() {
        return price;
    }

    public RouteProperties getProperties() {
        return properties;
    }

    public void setProperties(RouteProperties properties) {
        this.properties = properties;
    }
}
