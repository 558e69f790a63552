/*
 * Wraps the location object of a geocoding result; getLocation() returns null when no location was
 * set.
 */
package io.dortatia.apt.core.common.geocode;

public class Geometry {

    private Location location;

    public Location getLocation() {
        return location;
    }

    /**
     * The coordinate of a result.
     */
    public static class Location {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
