/*
 * Mutable bean with a setter for each field; each field keeps its default (0.0 or null) until it
 * is set, so an unfilled item reads as coordinate 0, 0 with no address.
 */
package io.dortatia.apt.core.common.geocode;

/**
 * The app's reading of a geocoding result: coordinate, address and city.
 */
public class GeoCoderItem {

    /**
     * Primitive doubles, so there is no unset state apart from 0.0.
     */
    private double latitude;
    private double longitude;
    private String formattedAddress;
    /**
     * city and cityShortName are set separately; nothing here keeps the two consistent.
     */
    private String city;
    private String cityShortName;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityShortName(String cityShortName) {
        this.cityShortName = cityShortName;
    }
}
