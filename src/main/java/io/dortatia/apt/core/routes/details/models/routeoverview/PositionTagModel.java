/*
 * Immutable pair of int tags, one for a position in the segment list and one for a position on the
 * map; neither is range-checked.
 */
package io.dortatia.apt.core.routes.details.models.routeoverview;

public class PositionTagModel {

    public final int segmentListPositionTag;
    public final int mapPositionTag;

    public PositionTagModel(int segmentListPositionTag, int mapPositionTag) {
        this.segmentListPositionTag = segmentListPositionTag;
        this.mapPositionTag = mapPositionTag;
    }
}
