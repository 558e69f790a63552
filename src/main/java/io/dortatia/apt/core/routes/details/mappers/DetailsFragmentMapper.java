/*
 * Builds the text part of a route's details screen from a Route and its ProviderAttribute.
 * getDetailsFragmentModel hands the overview and the segment list to the injected mappers. It
 * builds the alerts, the disclaimer and the taxi companies itself, then bundles all five into one
 * DetailsFragmentModel.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.dortatia.apt.core.common.routes.Alert;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.common.routes.TaxiCompany;
import io.dortatia.apt.core.routes.details.models.AlertModel;
import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;
import io.dortatia.apt.core.routes.details.models.DisclaimerModel;
import io.dortatia.apt.core.routes.details.models.TaxiCompanyModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.RouteOverViewModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsFragmentMapper {

    private final RouteOverViewMapper routeOverViewMapper;

    private final SegmentsMapper segmentsMapper;

    @Inject
    public DetailsFragmentMapper(RouteOverViewMapper routeOverViewMapper,
                                 SegmentsMapper segmentsMapper) {
        this.routeOverViewMapper = routeOverViewMapper;
        this.segmentsMapper = segmentsMapper;
    }

    public DetailsFragmentModel getDetailsFragmentModel(Route route, ProviderAttribute providerAttribute) {
        RouteOverViewModel routeOverViewModel =
                routeOverViewMapper.getRouteOverViewModel(route, providerAttribute);
        List<AlertModel> alertModelList = getAlertModels(route);
        List<SegmentModel> segmentModelList = segmentsMapper.getSegments(route, providerAttribute);
        DisclaimerModel disclaimerModel = getDisclaimerModel(providerAttribute);
        List<TaxiCompanyModel> taxiCompanyModelList = getTaxiCompanyModels(route);
        return new DetailsFragmentModel(routeOverViewModel, alertModelList, segmentModelList,
                disclaimerModel, taxiCompanyModelList);
    }

    /**
     * Collects alerts from every PT segment in route order; other segments add nothing. Only the
     * first alert of each segment is flagged, so a segment with two alerts followed by one with
     * one alert gives the flags true, false, true.
     */
    private List<AlertModel> getAlertModels(Route route) {
        List<AlertModel> alertModelList = new ArrayList<>();
        for (Segment segment : route.getSegments()) {
            if (Segment.isPTSegment(segment)) {
                for (int i = 0; i < segment.getAlerts().size(); i++) {
                    alertModelList.add(getAlertModel(segment.getAlerts().get(i), i == 0));
                }
            }
        }
        return alertModelList;
    }

    private AlertModel getAlertModel(Alert alert, boolean isFirst) {
        // An empty header stays empty; any other header gets one trailing space, so "Delay"
        // becomes "Delay ".
        String header = alert.getHeader().isEmpty() ? "" : alert.getHeader() + " ";
        String description = alert.getDescription();
        // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
        int alertIconVisibility = isFirst ? View.VISIBLE : View.INVISIBLE;
        return new AlertModel(header, description, alertIconVisibility);
    }

    private DisclaimerModel getDisclaimerModel(ProviderAttribute providerAttribute) {
        String providerIconUrl = providerAttribute.getProviderIconUrl();
        return new DisclaimerModel(providerIconUrl);
    }

    /**
     * Companies are listed only for routes whose type is exactly "taxi"; any other route yields an
     * empty list. Each entry carries an ACTION_DIAL intent, which opens the dialer with the number
     * filled in but does not place the call; for example, phone 555 gives the data tel:555.
     */
    private List<TaxiCompanyModel> getTaxiCompanyModels(Route route) {
        List<TaxiCompanyModel> taxiCompanyModelList = new ArrayList<>();
        if (route.getType().equals("taxi")) {
            for (TaxiCompany taxiCompany : route.getProperties().getCompanies()) {
                String name = taxiCompany.getName();
                String phoneNumber = taxiCompany.getPhone();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                taxiCompanyModelList.add(new TaxiCompanyModel(name, phoneNumber, callIntent));
            }
        }
        return taxiCompanyModelList;
    }
}
