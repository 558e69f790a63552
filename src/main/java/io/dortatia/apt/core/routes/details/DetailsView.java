/*
 * Defines what the details screen must offer its presenter. The void methods let the presenter
 * push state into the view: results, button visibility, map focus, location display and dialogs.
 * The Observable getters let the presenter subscribe to user and layout events such as scrolls,
 * taps on taxis, segments, launch or feedback, and route changes.
 */
package io.dortatia.apt.core.routes.details;

import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;

import java.util.List;

import rx.Observable;

public interface DetailsView {

  /**
   * Replaces the shown result list with these models and uses startPosition as the index of the
   * entry to show first.
   */
  void setResults(List<DetailsFragmentModel> detailsFragmentModelList, int startPosition);

  void setLaunchVisibility(boolean visible);

  void setBuyTicketsVisibility(boolean visible);

  void setFeedbackVisibility(boolean visible);

  Observable<ScrollEvent> getScrollObservable();

  Observable<Integer> getOnGlobalLayoutObservable();

  Observable<Integer> getPositionObservable();

  /**
   * Each TaxiEvent carries both the index of the tapped taxi company and a second position value.
   */
  Observable<TaxiEvent> getTaxiObservable();

  Observable<Void> getLaunchAppObservable();

  Observable<Void> getFeedbackObservable();

  Observable<PositionTagModel> getSegmentObservable();

  Observable<RouteWrapperEvent> getRouteWrapper();

  /**
   * focusOnDetailSegment and focusOnMapSegment both take a position index, one for the detail list
   * and one for the map.
   */
  void focusOnDetailSegment(int position);

  void focusOnMapSegment(int position);

  void enableMyLocationOnTheMap();

  void disableMyLocationOnTheMap();

  void hideViewPager();

  void showCustomLocationPermissionDialog();

  void openWebViewActivity(String url, int titleResId);

  void showExpandableFabTooltip();

  void focusMapOnLocation(double latitude, double longitude);

  void focusOnRoute(DetailsMapModel detailsMapModel);
}
