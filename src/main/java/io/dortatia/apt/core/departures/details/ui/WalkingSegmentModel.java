/*
 * Holds the display values for a walking leg of a departure's details: where and when the walk
 * starts, how long it lasts, and the color used to draw it. WalkingSegmentView reads the
 * package-private fields directly; the getters expose the same values outside the package.
 */
package io.dortatia.apt.core.departures.details.ui;

public class WalkingSegmentModel extends SegmentModel {

    final String startAddress;
    final String startTime;
    final String duration;
    final int color;

    public WalkingSegmentModel(String startAddress, String startTime, String duration, int color) {
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.duration = duration;
        this.color = color;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
