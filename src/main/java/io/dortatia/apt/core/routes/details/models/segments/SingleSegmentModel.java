/*
 * Segment model for a leg that carries both ends itself: start and end addresses and times, an
 * action name, a duration, a line view type and an icon URL.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class SingleSegmentModel extends SegmentModel {

    public final String startAddress;
    public final String startTime;
    public final String endAddress;
    public final String endTime;
    public final String actionName;
    public final String duration;
    public final int lineViewType;
    public final String iconUrl;

    public SingleSegmentModel(int color, String startAddress, String startTime, String endAddress, String endTime, String actionName, String duration, int lineViewType, String iconUrl) {
        super(color);
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.endAddress = endAddress;
        this.endTime = endTime;
        this.actionName = actionName;
        this.duration = duration;
        this.lineViewType = lineViewType;
        // SINGLE (5) is the type code SegmentModelSerializer maps back to this class.
        this.type = SINGLE;
        this.iconUrl = iconUrl;
    }
}
