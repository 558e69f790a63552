/*
 * Holds the route models for display and a displayBeta flag, which are read directly as
 * package-private fields.
 */
package io.dortatia.apt.core.routes.results;

import java.util.List;

public class RoutesResult {

    final List<RouteModel> routes;
    final boolean displayBeta;

    public RoutesResult(List<RouteModel> routes, boolean displayBeta) {
        this.routes = routes;
        this.displayBeta = displayBeta;
    }
}
