package io.dortatia.apt.core.common.routes;

/**
 * Body of the ride-sharing POST: the selected route.
 */
public class Journey {

    private Route route;

    public Journey(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
