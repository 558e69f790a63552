/*
 * Lists what a departure details presenter may ask of its screen: loading and error states, the
 * details content, and the favourite, ticketing and launch buttons. It also covers timer text, map
 * focus and location controls, alert dialogs, and two Observable streams the presenter subscribes
 * to, one for scroll events and one for segment alert taps.
 */
package io.dortatia.apt.core.departures.details.ui;

import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;

import rx.Observable;

public interface DetailsView {

    void displayLoading();

    void hideLoading();

    void displayDetails(DepartureDetailsModel departureDetailsModel);

    void highlightOverViewSegment(int position);

    void displayFavoriteFabButton(boolean favourited);

    void hideFavoriteFabButton();

    void displayTicketingFabButton();

    void displayLaunchFabButton();

    void finishWithError();

    void displayToastError();

    Observable<ScrollEvent> getScrollObservable();

    void displayTimer(String time);

    void focusSegmentOnMap(int position);

    void focusMapOnLocation(double lat, double lng);

    void showCustomLocationPermissionDialog();

    void disableMyLocationOnTheMap();

    void enableMyLocationOnTheMap();

    void displayAlertDialog(PublicTransportSegmentModel segmentModel);

    Observable<PublicTransportSegmentModel> getAlertObservable();

}
