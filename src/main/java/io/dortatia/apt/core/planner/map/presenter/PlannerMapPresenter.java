package io.dortatia.apt.core.planner.map.presenter;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;

import java.util.List;

import rx.Observable;

public interface PlannerMapPresenter {

  /**
   * Called when a new SuggestionModel is added
   * as the result of a suggestion from the planner panel
   *
   * @param suggestionModel SuggestionModel object
   */
  void suggestionModelUpdated(SuggestionModel suggestionModel);

  /**
   * Called when the user interacts with the map (animating or dragging)
   *
   * @param cameraPosition CameraPosition object
   */
  void userInteractedWithMap(CameraPosition cameraPosition);

  /**
   * Called when the place markers have been added to the map
   *
   * @param markers           the markers that were added
   * @param mapPlaceModelList the places the markers were generated from
   */
  void placesMarkersAdded(List<Marker> markers, List<MapPlaceModel> mapPlaceModelList);

  void mapLongClicked(LatLng latLng);

  /**
   * Called when the user clicks on a marker
   *
   * @param marker the marker the user clicked on
   */
  void markerClicked(Marker marker);

  /**
   * Reverse geocoding is reported on three separate streams, so following one request means
   * subscribing to all of them.
   */
  Observable<SuggestionSelection> getReverseGeocodingStartedObservable();

  Observable<SuggestionModel> getReverseGeocodedSuggestionModelObservable();

  Observable<SuggestionSelection> getFailedReverseGeocodingObservable();

  /**
   * Called when the user clicks the my location btn
   */
  void myLocationButtonClicked();

  /**
   * Passes the departure list state to the presenter
   *
   * @param isDepartureListPageState the state of the DepartureListPage
   */
  void departureListStateUpdated(Boolean isDepartureListPageState);

  /**
   * Called when a new current location suggestion model is found
   * @param suggestionModel the current location suggestion model
   */
  void currentLocationSuggestionModelUpdated(SuggestionModel suggestionModel);

  /**
   * Called to track a click on a marker's info window
   * @param marker the marker clicked
   */
  void trackInfoWindowClick(Marker marker);

  /**
   * Called when the search markers are added
   * @param startSearchMarker start of search marker
   * @param endSearchMarker end of search marker
   */
  void searchMarkersAdded(Marker startSearchMarker, Marker endSearchMarker);

  /**
   * Called when the map is ready
   */
  void onMapReady();
}
