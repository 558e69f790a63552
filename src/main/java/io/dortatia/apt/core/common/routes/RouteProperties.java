package io.dortatia.apt.core.common.routes;

import java.util.ArrayList;
import java.util.List;

/**
 * Type-specific route data: taxi companies for taxi routes, available bikes for bike sharing and
 * the car model for car sharing. Not final, DepartureProperties extends it.
 */
public class RouteProperties {

    private List<TaxiCompany> companies = new ArrayList<>();
    private int availableBikes;
    private String model;

    public List<TaxiCompany> getCompanies() {
        return companies;
    }

    public int getAvailableBikes() {
        return availableBikes;
    }

    public String getModel() {
        return model;
    }
}
