package io.dortatia.apt.core.common.userprofile;

/**
 * A user's saved place (home or work) as sent in the user profile.
 */
public class CustomLocation {

    private String text;
    private double lat;
    private double lng;

    public CustomLocation(String text, double lat, double lng) {
        this.text = text;
        this.lat = lat;
        this.lng = lng;
    }
}
