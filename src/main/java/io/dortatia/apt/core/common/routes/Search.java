/*
 * Fields are set only by the constructor and have no setters, so a Search does not change after it
 * is built.
 */
package io.dortatia.apt.core.common.routes;

/**
 * The parameters of a routes search: by ("departure" or "arrival"), at (milliseconds since the
 * epoch) and the from/to coordinates.
 */
public class Search {

    private String by;
    /**
     * In milliseconds, so a search one minute after the epoch has at = 60000.
     */
    private long at;
    private double fromLatitude;
    private double fromLongitude;
    private double toLatitude;
    private double toLongitude;

    /**
     * Arguments run by, at, then the from pair before the to pair; swapping same-typed doubles
     * still compiles but silently moves the endpoints.
     */
    public Search(String by, long at, double fromLatitude, double fromLongitude,
                  double toLatitude, double toLongitude) {
        this.by = by;
        this.at = at;
        this.fromLatitude = fromLatitude;
        this.fromLongitude = fromLongitude;
        this.toLatitude = toLatitude;
        this.toLongitude = toLongitude;
    }

    public String getBy() {
        return by;
    }

    public long getAt() {
        return at;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }
}
