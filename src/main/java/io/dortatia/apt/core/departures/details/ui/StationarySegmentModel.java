/*
 * Immutable holder for one segment's display values: address, time, provider and property text, a
 * colour, an int for the property's visibility, a line type and an icon URL. The constructor
 * stores each argument as given, and each getter returns its field.
 */
package io.dortatia.apt.core.departures.details.ui;

public class StationarySegmentModel extends SegmentModel {

    final String address;
    final String time;
    final String provider;
    final String property;
    final int color;
    final int propertyVisibility;
    final int lineType;
    final String iconUrl;

    /**
     * Fields are package-private and final, so code in this package can read them directly and
     * none can change after construction.
     */
    public StationarySegmentModel(String address, String time, String provider, String property,
                                  int color, int propertyVisibility, int lineType,
                                  String iconUrl) {
        this.address = address;
        this.time = time;
        this.provider = provider;
        this.property = property;
        this.color = color;
        this.propertyVisibility = propertyVisibility;
        this.lineType = lineType;
        this.iconUrl = iconUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public String getProperty() {
        return property;
    }

    public int getColor() {
        return color;
    }

    public int getPropertyVisibility() {
        return propertyVisibility;
    }

    public int getLineType() {
        return lineType;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
