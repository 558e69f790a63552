/*
 * Immutable header data for a route: display name, start time, end time, duration and price as
 * ready-made strings, an int price visibility, and the overview entries for its segments.
 */
package io.dortatia.apt.core.routes.details.models.routeoverview;

import java.util.List;

public class RouteOverViewModel {

    public final String displayName;
    public final String startTime;
    public final String endTime;
    public final String duration;
    /**
     * Stored separately from price; no check links this value to whether price is set.
     */
    public final int priceVisibility;
    public final String price;
    public final List<OverViewSegmentModel> overViewSegmentModelList;

    public RouteOverViewModel(String displayName, String startTime, String endTime, String duration, int priceVisibility, String price, List<OverViewSegmentModel> overViewSegmentModelList) {
        this.displayName = displayName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.priceVisibility = priceVisibility;
        this.price = price;
        this.overViewSegmentModelList = overViewSegmentModelList;
    }
}
