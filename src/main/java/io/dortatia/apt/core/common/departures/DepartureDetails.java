package io.dortatia.apt.core.common.departures;

import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;

import java.util.HashMap;

/**
 * Response of a departure's details link: the route of that departure and the attributes of its
 * provider.
 */
public class DepartureDetails {

    private Route route;
    private HashMap<String, ProviderAttribute> providerAttributes = new HashMap<>();

    public Route getRoute() {
        return route;
    }

    public HashMap<String, ProviderAttribute> getProviderAttributes() {
        return providerAttributes;
    }
}
