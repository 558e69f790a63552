/*
 * Name, icon URL and colour of one segment chip, fixed at construction; DetailsRouteOverView reads
 * the fields directly to fill and colour each chip.
 */
package io.dortatia.apt.core.departures.details.ui;

public class OverViewSegmentModel {

    final String name;
    final String iconUrl;
    final int color;

    public OverViewSegmentModel(String name, String iconUrl, int color) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getColor() {
        return color;
    }

}
