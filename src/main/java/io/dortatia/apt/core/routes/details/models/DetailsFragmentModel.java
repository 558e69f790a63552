/*
 * Immutable bundle of everything one details screen shows: a route overview, alerts, an ordered
 * list of segment models, a disclaimer and taxi companies. The constructor stores each list by
 * reference without copying it, so a caller that later changes its list changes what these fields
 * show.
 */
package io.dortatia.apt.core.routes.details.models;

import io.dortatia.apt.core.routes.details.models.routeoverview.RouteOverViewModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;

import java.util.List;

public class DetailsFragmentModel {

    public final RouteOverViewModel routeOverViewModel;
    public final List<AlertModel> alertModelList;
    /**
     * Elements are concrete SegmentModel subclasses, and SegmentModelSerializer keeps each
     * element's subclass through a JSON round trip.
     */
    public final List<SegmentModel> segmentModelList;
    public final DisclaimerModel disclaimerModel;
    public final List<TaxiCompanyModel> taxiCompanyModelList;

    public DetailsFragmentModel(RouteOverViewModel routeOverViewModel, List<AlertModel> alertModelList, List<SegmentModel> segmentModelList, DisclaimerModel disclaimerModel, List<TaxiCompanyModel> taxiCompanyModelList) {
        this.routeOverViewModel = routeOverViewModel;
        this.alertModelList = alertModelList;
        this.segmentModelList = segmentModelList;
        this.disclaimerModel = disclaimerModel;
        this.taxiCompanyModelList = taxiCompanyModelList;
    }
}
