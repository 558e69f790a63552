/*
 * Immutable entry for one segment in the route overview, holding a name, an icon URL, two int
 * colors and a PositionTagModel. That tag links the entry to a place in the segment list and a
 * place on the map.
 */
package io.dortatia.apt.core.routes.details.models.routeoverview;

public class OverViewSegmentModel {

    public final String name;
    public final String iconUrl;
    public final int color;
    public final int darkColor;
    public final PositionTagModel positionTagModel;

    public OverViewSegmentModel(String name, String iconUrl, int color, int darkColor, PositionTagModel positionTagModel) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.color = color;
        this.darkColor = darkColor;
        this.positionTagModel = positionTagModel;
    }
}
