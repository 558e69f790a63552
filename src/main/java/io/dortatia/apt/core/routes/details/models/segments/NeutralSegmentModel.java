/*
 * Segment model with only an action name, a duration and a line view type, and no addresses or
 * times.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class NeutralSegmentModel extends SegmentModel {

    public final String actionName;
    public final String duration;
    public final int lineViewType;

    public NeutralSegmentModel(int color, String actionName, String duration, int lineViewType) {
        super(color);
        this.actionName = actionName;
        this.duration = duration;
        this.lineViewType = lineViewType;
        // NEUTRAL (2) is the code SegmentModelSerializer reads back to rebuild this class.
        this.type = SegmentModel.NEUTRAL;
    }
}
