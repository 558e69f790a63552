/*
 * Segment model for one fixed point, holding an address, a time, a provider name, a property text
 * with its own int visibility, and a line view type.
 */
package io.dortatia.apt.core.routes.details.models.segments;

public class StationarySegmentModel extends SegmentModel {

    public final String address;
    public final String time;
    public final String provider;
    public final String property;
    /**
     * Passed in by the caller and not derived from whether property is null or empty.
     */
    public final int propertyVisibility;
    public final int lineViewType;

    public StationarySegmentModel(int color, String address, String time, String provider, String property, int propertyVisibility, int lineViewType) {
        super(color);
        this.address = address;
        this.time = time;
        this.provider = provider;
        this.property = property;
        this.propertyVisibility = propertyVisibility;
        this.lineViewType = lineViewType;
        // STATIONARY (6) is the last code the serializer accepts.
        this.type = SegmentModel.STATIONARY;
    }
}
