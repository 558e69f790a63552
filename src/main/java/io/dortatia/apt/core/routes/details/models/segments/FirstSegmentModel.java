/*
 * Segment model for the start of a route, holding the start address, start time, action name,
 * duration and an int line view type.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class FirstSegmentModel extends SegmentModel {

    public final String startAddress;
    public final String startTime;
    public final String actionName;
    public final String duration;
    public final int lineViewType;

    public FirstSegmentModel(int color, String startAddress, String startTime, String actionName, String duration, int lineViewType) {
        super(color);
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.actionName = actionName;
        this.duration = duration;
        this.lineViewType = lineViewType;
        // The constructor sets the inherited type to FIRST (0), so SegmentModelSerializer can
        // choose this class again when reading JSON.
        this.type = SegmentModel.FIRST;
    }
}
