/*
 * Contract for fetching routes for a search as an Observable of RoutesResult and reading back the
 * raw wrapper of the last fetch.
 */
package io.dortatia.apt.core.routes.results;

import io.dortatia.apt.core.common.routes.RoutesWrapper;

import rx.Observable;

public interface RoutesManager {

    Observable<RoutesResult> retrieveRoutes(final String origin, final String destination,
            final double fromLatitude, final double fromLongitude,
            final double toLatitude, final double toLongitude,
            final String type,
            final long epochTimestamp);

    RoutesWrapper getRoutesWrapper();

}
