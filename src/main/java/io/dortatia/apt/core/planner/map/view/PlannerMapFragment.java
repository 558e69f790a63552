/*
 * Hosts the planner's Google map and connects it to PlannerMapPresenter in both directions: map
 * events such as long clicks, marker clicks, info window clicks and user-driven camera moves go to
 * the presenter, and the presenter drives the map back through the PlannerMapView methods.
 * onCreateView wraps the map's view in a TouchableMapWrapper. onViewCreated reads dimensions,
 * injects the presenter and requests the map. onMapReady stores the map, registers listeners and
 * starts the camera subscription before telling the presenter. googleMap stays null until
 * onMapReady, so the view methods rely on being called only after that point.
 */
package io.dortatia.apt.core.planner.map.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.planner.map.dagger.DaggerPlannerMapComponent;
import io.dortatia.apt.core.planner.map.dagger.PlannerMapModule;
import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.planner.map.model.MarkerHolder;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.ui.fragments.BaseMapFragment;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class PlannerMapFragment extends BaseMapFragment implements PlannerMapView,
        GoogleMap.OnMapLongClickListener,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraChangeListener,
        GoogleMap.OnInfoWindowClickListener {

    /**
     * Passed to ErrorAction1 for errors from the camera movement stream.
     */
    private static final String TAG = PlannerMapFragment.class.getSimpleName();

    /**
     * Duration in milliseconds of the camera animation in focusMapOnLocation.
     */
    private static final int ANIMATION_DURATION = 250;
    /**
     * Duration in milliseconds of the marker drop in moveMarkerBouncing.
     */
    private static final int BOUNCE_ANIMATION_DURATION = 800;
    private static final float DEFAULT_ZOOM = 15f;

    /**
     * Left package-private because PlannerMapFragment_MembersInjector assigns it directly during
     * injectDependencies.
     */
    @Inject
    PlannerMapPresenter plannerMapPresenter;

    private GoogleMap googleMap;

    /**
     * Each camera change is published here. A PublishSubject does not replay, so changes made
     * before subscribeToMapMovements runs are lost.
     */
    private Subject<CameraPosition, CameraPosition> mapMovementSubject = PublishSubject.create();

    /**
     * Kept so onDestroyView can end the stream. It is null before onMapReady and after
     * onDestroyView.
     */
    private Subscription mapMovementSubscription;

    /**
     * Pixel distances read in setUpViews. The bounce height sets how far above its target a marker
     * starts, and the padding is the margin around search marker bounds.
     */
    int animationBounceHeight;
    int mapPaddingAfterAnimating;

    private TouchableMapWrapper touchableMapWrapper;
    /**
     * The map's own view, as opposed to the wrapper that the framework receives as the fragment
     * root.
     */
    private View originalContentView;

    private void setUpViews() {
        // The casts drop fractional pixels from the dimension values.
        animationBounceHeight = (int) (getResources().getDimension(R.dimen.map_marker_bounce_height));
        mapPaddingAfterAnimating = (int) (getResources().getDimension(R.dimen.ten_column));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        originalContentView = super.onCreateView(inflater, parent, savedInstanceState);

        touchableMapWrapper = new TouchableMapWrapper(getActivity());
        // Because the map view is a child of the wrapper, every touch passes through
        // TouchableMapWrapper.dispatchTouchEvent before it reaches the map.
        touchableMapWrapper.addView(originalContentView);

        return touchableMapWrapper;
    }

    /**
     * Returns the inner map view rather than the wrapper that onCreateView handed to the
     * framework.
     */
    @Override
    public View getView() {
        return originalContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
        // Injection happens before getMapAsync, so plannerMapPresenter is set by the time
        // onMapReady uses it.
        injectDependencies();

        getMapAsync(this);
    }

    private void injectDependencies() {
        DaggerPlannerMapComponent.builder()
            .applicationComponent(AllryderApplication.getApplication().getApplicationComponent())
            .plannerMapModule(new PlannerMapModule(this))
            .build()
            .injectPlannerMapFragment(this);
    }

    public PlannerMapPresenter getPlannerMapPresenter() {
        return plannerMapPresenter;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored before anything else so that view methods the presenter calls from
        // onMapReady can use it.
        googleMap = map;
        setUpGoogleMap();
        subscribeToMapMovements();
        plannerMapPresenter.onMapReady();
    }

    private void setUpGoogleMap() {
        googleMap.setOnMapLongClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        // Hides the built-in zoom, toolbar and location controls.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        mapMovementSubject.onNext(cameraPosition);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        plannerMapPresenter.mapLongClicked(latLng);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        plannerMapPresenter.markerClicked(marker);
        // Returning true consumes the click, so the map skips its default behaviour of centring on
        // the marker and opening its info window.
        return true;
    }

    // Only camera movements that end with the user's finger lifted are reported as user interaction
    private void subscribeToMapMovements() {
        // withLatestFrom emits nothing until the wrapper has reported at least one touch. For
        // example, a drag emits false on finger down, so camera changes during the drag become
        // null. Once the finger lifts and true is emitted, later camera changes pass through.
        mapMovementSubscription = mapMovementSubject.withLatestFrom(touchableMapWrapper.getTouchUpObservable(), new Func2<CameraPosition, Boolean, CameraPosition>() {
            @Override
            public CameraPosition call(CameraPosition cameraPosition, Boolean isTouchUp) {
                return (isTouchUp) ? cameraPosition : null;
            }
        })
                .filter(new Func1<CameraPosition, Boolean>() {
                    @Override
                    public Boolean call(CameraPosition cameraPosition) {
                        return cameraPosition != null;
                    }
                })
                .subscribe(new Action1<CameraPosition>() {
                    @Override
                    public void call(CameraPosition newCameraPosition) {
                        plannerMapPresenter.userInteractedWithMap(newCameraPosition);
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onMapReady ran. Clearing the field
        // prevents a second unsubscribe.
        if (mapMovementSubscription != null) {
            mapMovementSubscription.unsubscribe();
            mapMovementSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void focusMapOnLocation(double lat, double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM);
        // A null callback means no notification when the animation finishes or is cancelled.
        googleMap.animateCamera(cameraUpdate, ANIMATION_DURATION, null);
    }

    @Override
    public void addSearchMarkersToMap(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
        Marker startMarker = googleMap.addMarker(startMarkerOptions);
        Marker endMarker = googleMap.addMarker(endMarkerOptions);
        // The Marker objects exist only once they are added, so they go back to the presenter for
        // later use.
        plannerMapPresenter.searchMarkersAdded(startMarker, endMarker);
    }

    @Override
    public void addPlacesAsMarkersToMap(List<MapPlaceModel> mapPlaceModelList) {
        // Markers are added in list order, so markerList index i belongs to mapPlaceModelList
        // index i.
        List<Marker> markerList = new ArrayList<>(mapPlaceModelList.size()) ;
        for (MapPlaceModel mapPlaceModel : mapPlaceModelList) {
            Marker marker = googleMap.addMarker(mapPlaceModel.getMarkerOptions());
            markerList.add(marker);
        }
        plannerMapPresenter.placesMarkersAdded(markerList, mapPlaceModelList);
    }

    @Override
    public void moveMarkerBouncing(MarkerHolder markerHolder, LatLng latLng) {
        markerHolder.makeOpaque();
        // The start point is computed before setPosition and animate, so the marker is placed
        // before the 800 ms BounceInterpolator animation moves it onto latLng.
        LatLng latLngBeforeAnimating = getAnimationStart(latLng);
        markerHolder.setPosition(latLng, latLngBeforeAnimating);
        markerHolder.animate(latLng, BOUNCE_ANIMATION_DURATION, new BounceInterpolator());
    }

    @Override
    public void setMapBottomPadding(int bottomPadding) {
        // setPadding sets all four sides, so any left, top or right padding is reset to 0.
        googleMap.setPadding(0, 0, 0, bottomPadding);
    }

    @Override
    public void animateMapToShowSearchMarkersBounds(LatLngBounds latLngBounds) {
        // Fits the bounds with mapPaddingAfterAnimating pixels kept free on every side.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, mapPaddingAfterAnimating));
    }

    @Override
    public void enableMyLocationOnTheMap() {
        // The blue location dot is shown but the button stays hidden. The Maps API requires
        // location permission for this call.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void disableMyLocationOnTheMap() {
        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    // Position above the target by the bounce height, from which the marker drops
    private LatLng getAnimationStart(LatLng latLng) {
        Point initialPoint = googleMap.getProjection().toScreenLocation(latLng);
        // Screen y grows downward, so subtracting moves the point up. For example, a target at
        // y=500 with a 40 px bounce height gives 460.
        initialPoint.y -= animationBounceHeight;
        return googleMap.getProjection().fromScreenLocation(initialPoint);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        plannerMapPresenter.trackInfoWindowClick(marker);
    }
}
