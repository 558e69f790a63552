/*
 * Runs the trip-planner map screen. Once the map is ready it adds hidden start and end pins. Long
 * clicks and suggestion updates move the selected pin, and long-clicked points are reverse
 * geocoded, with the outcome republished through three subjects. When places are enabled and the
 * camera is zoomed past 14, it keeps place markers in step with the interactor's results.
 * markerPlacesMap decides whether a clicked marker is a place or a search pin. suggestionSelection
 * is shared state: marker clicks set it, long clicks may reassign it, and geocoding callbacks
 * capture its value at click time. Padding and a current-location suggestion that arrive early are
 * stored and applied in onMapReady.
 */
package io.dortatia.apt.core.planner.map.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.planner.map.model.MarkerHolder;
import io.dortatia.apt.core.planner.map.view.PlannerMapView;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class PlannerMapPresenterImp implements PlannerMapPresenter {
    private static final String TAG = PlannerMapPresenterImp.class.getSimpleName();
    /**
     * Place markers are fetched only when the camera zoom is strictly greater than this. At
     * exactly 14 or below, every displayed place marker is removed.
     */
    private static final int MAX_ZOOM_LEVEL = 14;

    private final PlannerMapView plannerMapView;
    private final PlannerMapInteractor plannerMapInteractor;
    private final FeatureConfiguration featureConfiguration;
    private final ImageLoader imageLoader;
    private final MapOverlayBuilder mapOverlayBuilder;
    private final Resources resources;
    private final LifeCycleHandler lifeCycleHandler;
    private final AnalyticsSender analyticsSender;
    private final LocationSettingsManager locationSettingsManager;
    private final LocationGetter locationGetter;

    /**
     * Both holders are null until searchMarkersAdded runs. Long-click, marker-click and placement
     * checks read them directly, so they rely on that callback having run first.
     */
    private MarkerHolder startMarkerHolder;
    private MarkerHolder endMarkerHolder;

    /**
     * PublishSubject gives a subscriber only items emitted after it subscribes. All three subjects
     * are fed from mapLongClicked and its geocoding callbacks.
     */
    private Subject<SuggestionModel, SuggestionModel> reverseGeocodedSuggestionModelSubject;
    private Subject<SuggestionSelection, SuggestionSelection> failedReverseGeocodingSubject;
    private Subject<SuggestionSelection, SuggestionSelection> reverseGeocodingStartedSubject;

    /**
     * Keys are the place markers currently on the map. Any marker that is a key here counts as a
     * place marker everywhere in this class, and each entry removed here is paired with removing
     * its marker from the map.
     */
    private Map<Marker, MapPlaceModel> markerPlacesMap;
    // Strong references to pending Picasso targets so they are not garbage collected
    private Set<Target> targets;
    /**
     * Names the search pin that the next long click or geocode result applies to. It starts as
     * START_SELECTED.
     */
    private SuggestionSelection suggestionSelection;

    private boolean isMapReady = false;
    /**
     * Holds the last padding requested by departureListStateUpdated, so onMapReady can apply a
     * value that arrived before the map existed.
     */
    private int mapBottomPadding = 0;
    /**
     * A current-location suggestion that came before the map was ready; placed in onMapReady.
     */
    private SuggestionModel currentLocationSuggestionModelBeforeMapReady;

    @Inject
    public PlannerMapPresenterImp(PlannerMapView plannerMapView,
                                  PlannerMapInteractor plannerMapInteractor,
                                  FeatureConfiguration featureConfiguration,
                                  ImageLoader imageLoader,
                                  MapOverlayBuilder mapOverlayBuilder,
                                  Resources resources,
                                  LifeCycleHandler lifeCycleHandler,
                                  AnalyticsSender analyticsSender,
                                  LocationSettingsManager locationSettingsManager,
                                  LocationGetter locationGetter) {
        reverseGeocodedSuggestionModelSubject = PublishSubject.create();
        failedReverseGeocodingSubject = PublishSubject.create();
        reverseGeocodingStartedSubject = PublishSubject.create();
        markerPlacesMap = new HashMap<>();
        targets = new HashSet<>();
        suggestionSelection = SuggestionSelection.START_SELECTED;
        this.plannerMapView = plannerMapView;
        this.plannerMapInteractor = plannerMapInteractor;
        this.featureConfiguration = featureConfiguration;
        this.imageLoader = imageLoader;
        this.mapOverlayBuilder = mapOverlayBuilder;
        this.resources = resources;
        this.lifeCycleHandler = lifeCycleHandler;
        this.analyticsSender = analyticsSender;
        this.locationSettingsManager = locationSettingsManager;
        this.locationGetter = locationGetter;
    }

    /**
     * Both search markers are created hidden at 0,0 so they exist before either is placed. Their
     * holders are built in searchMarkersAdded, called back from addSearchMarkersToMap. Long and
     * marker clicks come only after this; a current-location suggestion may come earlier and is
     * placed here.
     */
    @Override public void onMapReady() {
        isMapReady = true;
        MarkerOptions startMarkerOptions = mapOverlayBuilder.createStartMapPinMarkerOptions(0, 0);
        MarkerOptions endMarkerOptions = mapOverlayBuilder.createEndMapPinMarkerOptions(0, 0);

        startMarkerOptions.visible(false);
        endMarkerOptions.visible(false);
        plannerMapView.addSearchMarkersToMap(startMarkerOptions, endMarkerOptions);
        // Applies padding that may have been stored while the map was not ready.
        plannerMapView.setMapBottomPadding(mapBottomPadding);
        if (currentLocationSuggestionModelBeforeMapReady != null) {
            handleSuggestionModelUpdated(currentLocationSuggestionModelBeforeMapReady);
        }
        // Starts the settings subscription only once the map is ready, so the view's my-location
        // calls come after that. The subscription ends on activity DESTROY.
        subscribeToLocationSettingsChanges();
    }

    /**
     * Called after the camera moves. It does nothing when places are disabled in the feature
     * configuration.
     */
    @Override public void userInteractedWithMap(CameraPosition newCameraPosition) {
        if (featureConfiguration.isPlacesEnabled()) {
            if (newCameraPosition.zoom > MAX_ZOOM_LEVEL) {
                LatLng newLatLng = newCameraPosition.target;
                // Example: a zoom of 15.2 fetches places around the camera target, while a zoom of
                // 14.0 takes the else branch and clears every place marker. Results are handled on
                // the main thread, and the subscription ends on activity DESTROY.
                plannerMapInteractor.getMapPlaceModelsObservable(newLatLng.latitude, newLatLng.longitude)
                        .compose(lifeCycleHandler.<List<MapPlaceModel>>bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<MapPlaceModel>>() {
                            @Override
                            public void call(List<MapPlaceModel> mapPlaceModelList) {
                                // Order matters here. Stale markers are removed first, then models
                                // already shown are dropped, so the view only receives new places.
                                // Example: with {A, B} displayed and [B, C] fetched, A's marker is
                                // removed, B is dropped from the list and only C is added. Both
                                // steps rely on MapPlaceModel equality.
                                removeDisplayedPlaceMarkersThatAreOutOfBounds(mapPlaceModelList);
                                filterOutRepeatedElementsFromMapPlaceModelList(mapPlaceModelList);
                                plannerMapView.addPlacesAsMarkersToMap(mapPlaceModelList);
                            }
                        }, ErrorAction1.get(TAG));
            } else {
                removeAllDisplayedPlaceMarkers();
            }
        }
    }

    private void subscribeToLocationSettingsChanges() {
        locationSettingsManager.getLocationSettingsObservable()
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLocationServicesOn) {
                        if (isLocationServicesOn) {
                            plannerMapView.enableMyLocationOnTheMap();
                        } else {
                            plannerMapView.disableMyLocationOnTheMap();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Once the map is cleared, isPlaceMarker returns false for these markers and PlaceTarget no
     * longer sets their icons.
     */
    private void removeAllDisplayedPlaceMarkers() {
        for (Marker marker : markerPlacesMap.keySet()) {
            marker.remove();
        }
        markerPlacesMap.clear();
    }

    private void removeDisplayedPlaceMarkersThatAreOutOfBounds(List<MapPlaceModel> mapPlaceModelList) {
        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Marker, MapPlaceModel>> markerPlacesIterator = markerPlacesMap.entrySet().iterator();
        while (markerPlacesIterator.hasNext()) {
            Map.Entry<Marker, MapPlaceModel> markerMapPlaceModelEntry = markerPlacesIterator.next();
            Marker marker = markerMapPlaceModelEntry.getKey();
            MapPlaceModel displayedMapPlaceModel = markerMapPlaceModelEntry.getValue();
            if (!mapPlaceModelList.contains(displayedMapPlaceModel)) {
                marker.remove();
                markerPlacesIterator.remove();
            }
        }
    }

    /**
     * Mutates the caller's list in place, so the list must support Iterator.remove. containsValue
     * scans every displayed model for each element.
     */
    private void filterOutRepeatedElementsFromMapPlaceModelList(List<MapPlaceModel> mapPlaceModelList) {
        Iterator<MapPlaceModel> mapPlaceModelIterator = mapPlaceModelList.iterator();
        while (mapPlaceModelIterator.hasNext()) {
            MapPlaceModel mapPlaceModel = mapPlaceModelIterator.next();
            if (markerPlacesMap.containsValue(mapPlaceModel)) {
                mapPlaceModelIterator.remove();
            }
        }
    }

    /**
     * Called back by the view after addSearchMarkersToMap, and it makes the pins usable by every
     * handler below.
     */
    @Override
    public void searchMarkersAdded(Marker startMarker, Marker endMarker) {
        startMarkerHolder = new MarkerHolder(startMarker);
        endMarkerHolder = new MarkerHolder(endMarker);
    }

    /**
     * Pairs markers and models by index, so the view must return markers in the same order as the
     * models it was given. The loop runs over markerList.size(), so mapPlaceModelList needs at
     * least that many entries.
     */
    @Override
    public void placesMarkersAdded(List<Marker> markerList, List<MapPlaceModel> mapPlaceModelList) {
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            MapPlaceModel mapPlaceModel = mapPlaceModelList.get(i);
            markerPlacesMap.put(marker, mapPlaceModel);
            // Each marker gets its own target, which removes itself from targets when its load
            // finishes.
            Target target = new PlaceTarget(marker);
            targets.add(target);
            imageLoader.loadPlaceMapIcon(mapPlaceModel.getIconUrl(), target);
        }
    }

    /**
     * Steps run in this order: move the chosen pin, announce that geocoding started, send
     * analytics, then reverse geocode the point.
     */
    @Override
    public void mapLongClicked(LatLng latLng) {
        moveSelectedMarkerAfterLongClick(latLng);
        // Captures the selection now, so a result that arrives after a later marker click still
        // goes to the pin that was long-clicked.
        final SuggestionSelection suggestionSelectionToBeSent = suggestionSelection;
        reverseGeocodingStartedSubject.onNext(suggestionSelectionToBeSent);
        trackMapLongClickedAnalytics(suggestionSelectionToBeSent);
        // On success the model is tagged with the captured selection and emitted. On failure the
        // selection is emitted on the failure subject and that pin is unplaced.
        plannerMapInteractor.getReverseGeocodedSuggestionModelObservable(latLng.latitude, latLng.longitude)
                .compose(lifeCycleHandler.<SuggestionModel>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getGeocodeSuggestionAction1(suggestionSelectionToBeSent),
                        getGeocodeSuggestionErrorAction1(suggestionSelectionToBeSent));
    }

    /**
     * Chooses the pin automatically. An unplaced start pin wins unless the end pin is selected;
     * otherwise an unplaced end pin wins unless the start pin is selected; if neither rule
     * applies, the current selection is kept. Example: on a fresh map the first long click moves
     * start, and with start placed and nothing selected the next one moves end.
     */
    private void moveSelectedMarkerAfterLongClick(LatLng latLng) {
        if (!startMarkerHolder.isPlaced() && !endMarkerHolder.isSelected()) {
            suggestionSelection = SuggestionSelection.START_SELECTED;
        } else if (!endMarkerHolder.isPlaced() && !startMarkerHolder.isSelected()) {
            suggestionSelection = SuggestionSelection.END_SELECTED;
        }
        moveSelectedMarker(latLng, suggestionSelection);
    }

    /**
     * Any other selection value moves no pin.
     */
    private void moveSelectedMarker(LatLng latLng, SuggestionSelection suggestionSelection) {
        if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
            plannerMapView.moveMarkerBouncing(startMarkerHolder, latLng);
        } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
            plannerMapView.moveMarkerBouncing(endMarkerHolder, latLng);
        }
    }

    private Action1<SuggestionModel> getGeocodeSuggestionAction1(
            final SuggestionSelection suggestionSelection) {
        return new Action1<SuggestionModel>() {
            @Override
            public void call(SuggestionModel suggestionModel) {
                // Overwrites the model's selection with the long-clicked pin, so subscribers know
                // which end the address belongs to.
                suggestionModel.setSuggestionSelection(suggestionSelection);
                reverseGeocodedSuggestionModelSubject.onNext(suggestionModel);
            }
        };
    }

    private Action1<Throwable> getGeocodeSuggestionErrorAction1(
            final SuggestionSelection suggestionSelection) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Listeners are told about the failure before the pin is unplaced.
                failedReverseGeocodingSubject.onNext(suggestionSelection);
                if (SuggestionSelection.START_SELECTED.equals(suggestionSelection)) {
                    startMarkerHolder.unplace();
                } else if (SuggestionSelection.END_SELECTED.equals(suggestionSelection)) {
                    endMarkerHolder.unplace();
                }
            }
        };
    }

    /**
     * Place markers are checked first, so clicking a marker in markerPlacesMap never changes the
     * pin selection. Clicking a search pin selects it and calls makeOpaque on the other pin.
     */
    @Override public void markerClicked(Marker marker) {
        if (isPlaceMarker(marker)) {
            handlePlaceMarkerClick(marker);
        } else if (isStartMarker(marker)) {
            startMarkerHolder.setSelected();
            endMarkerHolder.makeOpaque();
            suggestionSelection = SuggestionSelection.START_SELECTED;
        } else if (isEndMarker(marker)) {
            startMarkerHolder.makeOpaque();
            endMarkerHolder.setSelected();
            suggestionSelection = SuggestionSelection.END_SELECTED;
        }
    }

    private void handlePlaceMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // The caller has already confirmed that the marker is a key, so get returns its model.
        // Unknown place types log no event.
        String placeType = markerPlacesMap.get(marker).getType();
        switch (placeType) {
            case "public_transport":
                analyticsSender.sendPlannerMapExpandStopDetailsPublicTransportEvent();
                break;

            case "bike_sharing":
                analyticsSender.sendPlannerMapExpandStopDetailsBikeSharingEvent();
                break;

            case "car_sharing":
                analyticsSender.sendPlannerMapExpandStopDetailsCarSharingEvent();
                break;

            default:
                break;
        }
    }

    private boolean isPlaceMarker(Marker marker) {
        return markerPlacesMap.containsKey(marker);
    }

    private boolean isStartMarker(Marker marker) {
        // Requires searchMarkersAdded to have run.
        return startMarkerHolder.getMarker().equals(marker);
    }

    private boolean isEndMarker(Marker marker) {
        return endMarkerHolder.getMarker().equals(marker);
    }

    /**
     * Together, these three checks choose the camera move in suggestionModelUpdated and
     * handleSuggestionModelUpdated.
     */
    private boolean areBothSearchMarkersPlaced() {
        return startMarkerHolder.isPlaced() && endMarkerHolder.isPlaced();
    }

    private boolean areBothSearchMarkersUnplaced() {
        return !startMarkerHolder.isPlaced() && !endMarkerHolder.isPlaced();
    }

    private boolean isOnlyStartMarkerPlaced() {
        return startMarkerHolder.isPlaced() && !endMarkerHolder.isPlaced();
    }

    @Override
    public void myLocationButtonClicked() {
        analyticsSender.sendPlannerMyLocationTapEvent();
        // first() takes the first real fix (the cached value may be null) and then completes.
        // This subscription is not bound to the activity lifecycle.
        locationGetter.getRealLocationUpdates()
                .first(new Func1<Location, Boolean>() {
                    @Override public Boolean call(Location location) {
                        return location != null;
                    }
                })
                .subscribe(new Action1<Location>() {
                    @Override public void call(Location location) {
                        // No observeOn is applied, so this runs on whichever thread emits the
                        // location.
                        plannerMapView.focusMapOnLocation(location.getLatitude(), location.getLongitude());
                    }
                }, ErrorAction1.get(TAG));
    }

    /**
     * Uses the same type switch as handlePlaceMarkerClick, but for taps on an open info window.
     * The bike-sharing and car-sharing events also carry the marker title as the provider. The
     * marker must be a key in markerPlacesMap.
     */
    @Override
    public void trackInfoWindowClick(Marker marker) {
        String placeType = markerPlacesMap.get(marker).getType();
        String provider = marker.getTitle();
        switch (placeType) {
            case "public_transport":
                analyticsSender.sendPlannerMapExpandedStopDetailsTapPublicTransportEvent();
                break;

            case "bike_sharing":
                analyticsSender.sendPlannerMapExpandedStopDetailsTapBikeSharingEvent(provider);
                break;

            case "car_sharing":
                analyticsSender.sendPlannerMapExpandedStopDetailsCarSharing(provider);
                break;

            default:
                break;
        }
    }

    /**
     * Moves the pin first, then checks placement to choose the camera move. If both pins are
     * placed, the map animates to bounds covering both. If only start is placed, the map centres
     * on the new suggestion. Otherwise it does nothing beyond what handleSuggestionModelUpdated
     * did.
     */
    @Override
    public void suggestionModelUpdated(SuggestionModel suggestionModel) {
        handleSuggestionModelUpdated(suggestionModel);
        if (areBothSearchMarkersPlaced()) {
            // Including two points yields the smallest box spanning both. For example, pins at
            // (52.50, 13.40) and (52.52, 13.45) give south-west (52.50, 13.40) and north-east
            // (52.52, 13.45).
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(startMarkerHolder.getPosition())
                    .include(endMarkerHolder.getPosition())
                    .build();
            plannerMapView.animateMapToShowSearchMarkersBounds(latLngBounds);
        } else if (isOnlyStartMarkerPlaced()) {
            plannerMapView.focusMapOnLocation(suggestionModel.getLat(), suggestionModel.getLng());
        }
    }

    @Override
    public void currentLocationSuggestionModelUpdated(SuggestionModel currentLocationSuggestionModel) {
        // Before the map is ready, only the latest such suggestion is kept; each call overwrites
        // the previous one, and onMapReady replays it.
        if (isMapReady) {
            handleSuggestionModelUpdated(currentLocationSuggestionModel);
        } else {
            currentLocationSuggestionModelBeforeMapReady = currentLocationSuggestionModel;
        }
    }

    private void handleSuggestionModelUpdated(SuggestionModel suggestionModel) {
        // Centres the camera only when neither pin is placed. The pin named by the model's own
        // selection is then moved, whatever the presenter's current selection.
        if (areBothSearchMarkersUnplaced()) {
            plannerMapView.focusMapOnLocation(suggestionModel.getLat(), suggestionModel.getLng());
        }
        LatLng latLng = new LatLng(suggestionModel.getLat(), suggestionModel.getLng());
        moveSelectedMarker(latLng, suggestionModel.getSuggestionSelection());
    }

    @Override
    public void departureListStateUpdated(Boolean isDisabled) {
        // When isDisabled is true the padding is 0; when false it is the departure header height
        // in pixels. A null Boolean would throw when unboxed.
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.departure_header_size);
        mapBottomPadding = isDisabled ? 0 : dimensionPixelSize;
        // Before the map is ready the value is only stored, and onMapReady applies it.
        if (isMapReady) {
            plannerMapView.setMapBottomPadding(mapBottomPadding);
        }
    }

    @Override
    public Observable<SuggestionModel> getReverseGeocodedSuggestionModelObservable() {
        // asObservable hides the subject, so callers can subscribe but cannot emit.
        return reverseGeocodedSuggestionModelSubject.asObservable();
    }

    @Override
    public Observable<SuggestionSelection> getFailedReverseGeocodingObservable() {
        return failedReverseGeocodingSubject.asObservable();
    }

    @Override
    public Observable<SuggestionSelection> getReverseGeocodingStartedObservable() {
        return reverseGeocodingStartedSubject.asObservable();
    }

    private void trackMapLongClickedAnalytics(SuggestionSelection suggestionSelectionToBeSent) {
        // Any selection other than START_SELECTED is reported as a destination selection.
        analyticsSender.sendPlannerSelectMapEvent(SuggestionSelection.START_SELECTED.equals(suggestionSelectionToBeSent) ?
                "origin_select" : "destination_select");
    }

    /**
     * A Picasso target that sets a downloaded bitmap as the icon of one place marker.
     */
    private class PlaceTarget implements Target {
        private Marker marker;

        PlaceTarget(Marker marker) {
            this.marker = marker;
        }

        @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Skips markers no longer in markerPlacesMap, so an icon never lands on a marker
            // already taken off the map.
            if (marker != null && isPlaceMarker(marker)) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                targets.remove(this);
            }
        }

        @Override public void onBitmapFailed(Drawable errorDrawable) {
            // A failed load only drops the target and leaves the marker's icon unchanged.
            targets.remove(this);
        }

        /**
         * No placeholder is shown while the icon loads.
         */
        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
