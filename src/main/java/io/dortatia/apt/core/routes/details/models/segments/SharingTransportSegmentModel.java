/*
 * Segment model for a shared vehicle leg. It holds start and end addresses and times, setup,
 * property and parking texts, an action name and duration, three int visibilities for those texts,
 * a line view type and an icon URL. The caller supplies every value, including each visibility.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class SharingTransportSegmentModel extends SegmentModel {

    public final String startAddress;
    public final String startTime;
    public final String endAddress;
    public final String endTime;
    public final String setupText;
    public final String propertyText;
    public final String actionName;
    public final String actionDuration;
    public final String parkingText;
    public final int setupLayoutVisibility;
    public final int propertyVisibility;
    public final int parkingTimeVisibility;
    public final int lineViewType;
    public final String iconUrl;

    /**
     * Fifteen positional arguments, including nine Strings in a row and then four ints, so a
     * swapped pair of values of the same type compiles without error.
     */
    public SharingTransportSegmentModel(int color, String startAddress, String startTime, String endAddress, String endTime, String setupText, String propertyText, String actionName, String actionDuration, String parkingText, int setupLayoutVisibility, int propertyVisibility, int parkingTimeVisibility, int lineViewType, String iconUrl) {
        super(color);
        this.startAddress = startAddress;
        this.startTime = startTime;
        this.endAddress = endAddress;
        this.endTime = endTime;
        this.setupText = setupText;
        this.propertyText = propertyText;
        this.actionName = actionName;
        this.actionDuration = actionDuration;
        this.parkingText = parkingText;
        this.setupLayoutVisibility = setupLayoutVisibility;
        this.propertyVisibility = propertyVisibility;
        this.parkingTimeVisibility = parkingTimeVisibility;
        this.lineViewType = lineViewType;
        // SHARING_TRANSPORT (4) lets SegmentModelSerializer rebuild this subclass from JSON.
        this.type = SHARING_TRANSPORT;
        this.iconUrl = iconUrl;
    }
}
