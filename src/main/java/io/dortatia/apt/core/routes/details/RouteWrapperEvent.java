/*
 * Immutable pair of a RoutesWrapper and a position, emitted by DetailsView.getRouteWrapper().
 */
package io.dortatia.apt.core.routes.details;

import io.dortatia.apt.core.common.routes.RoutesWrapper;

public class RouteWrapperEvent {
  /**
   * Package-private, so only classes in this package can read these fields.
   */
  final RoutesWrapper routesWrapper;
  final int position;

  public RouteWrapperEvent(RoutesWrapper routesWrapper, int position) {
    this.routesWrapper = routesWrapper;
    this.position = position;
  }
}
