/*
 * Segment model for the end of a route, holding the end address, end time, action name, duration
 * and an int line view type.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class LastSegmentModel extends SegmentModel {

    public final String endAddress;
    public final String endTime;
    public final String actionName;
    public final String duration;
    public final int lineViewType;

    public LastSegmentModel(int color, String endAddress, String endTime, String actionName, String duration, int lineViewType) {
        super(color);
        this.endAddress = endAddress;
        this.endTime = endTime;
        this.actionName = actionName;
        this.duration = duration;
        this.lineViewType = lineViewType;
        // Must stay LAST (1), because deserialization maps type 1 to this class and any other
        // value would return a different subclass.
        this.type = SegmentModel.LAST;
    }
}
