package io.dortatia.apt.core.routes.results;

/**
 * This element holds sufficient information to draw the segment view across each journey.
 */
class SegmentModel {

    /**
     * Color ints. color fills the segment background. darkColor is used only for the pressed state
     * when selectors are on.
     */
    final int color;
    final int darkColor;
    final String iconUrl;
    final String name;

    public SegmentModel(int color, int darkColor, String iconUrl, String name) {
        this.color = color;
        this.darkColor = darkColor;
        this.iconUrl = iconUrl;
        this.name = name;
    }
}
