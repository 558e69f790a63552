/*
 * Carries the icon URL for a departure's provider; DepartureProviderView hides its whole provider
 * row when this string is empty.
 */
package io.dortatia.apt.core.departures.details.ui;

public class DepartureProviderModel {

    final String providerIconUrl;

    public DepartureProviderModel(String providerIconUrl) {
        this.providerIconUrl = providerIconUrl;
    }

    public String getProviderIconUrl() {
        return providerIconUrl;
    }
}
