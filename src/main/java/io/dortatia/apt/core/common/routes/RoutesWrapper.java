package io.dortatia.apt.core.common.routes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The routes response. The search is not part of the response; RoutesManagerImp attaches it so
 * that the saved copy still knows which search produced these routes.
 */
public class RoutesWrapper {

    private List<Route> routes = new ArrayList<>();
    private HashMap<String, ProviderAttribute> providerAttributes = new HashMap<>();
    private Region region;
    private Search search;

    public List<Route> getRoutes() {
        return routes;
    }

    /**
     * Keyed by the provider name that routes carry in their provider field.
     */
    public HashMap<String, ProviderAttribute> getProviderAttributes() {
        return providerAttributes;
    }

    public Region getRegion() {
        return region;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }
}
