/*
 * Shared presenter logic for a details screen's map location features and external app launch;
 * subclasses reach the view and interactor through package-private getters. Binding a view with
 * setView starts listening to location settings, so the map's my-location layer follows them until
 * the activity is destroyed. The my-location button does one of three things, depending on the
 * LocationSettingsManager state: centers the map on the first real location fix, shows a rationale
 * dialog, or requests permission.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.location.Location;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseDetailsPresenterImp implements BaseDetailsPresenter {
    public static final String TAG = BaseDetailsPresenter.class.getName();
    /**
     * Set only by setView, and dereferenced by myLocationButtonClicked and the location callbacks,
     * so setView must run first.
     */
    private DetailsView detailsView;
    private final DetailsInteractor detailsInteractor;
    private final LocationSettingsManager locationSettingsManager;
    private final LocationGetter locationGetter;
    private final LifeCycleHandler lifeCycleHandler;

    public BaseDetailsPresenterImp(LocationSettingsManager locationSettingsManager, DetailsInteractor detailsInteractor, LocationGetter locationGetter, LifeCycleHandler lifeCycleHandler) {
        this.locationSettingsManager = locationSettingsManager;
        this.detailsInteractor = detailsInteractor;
        this.locationGetter = locationGetter;
        this.lifeCycleHandler = lifeCycleHandler;
    }

    DetailsView getView() {
        return detailsView;
    }

    DetailsInteractor getDetailsInteractor() {
        return detailsInteractor;
    }

    @Override
    public void setView(DetailsView view) {
        this.detailsView = view;
        // Each call adds another subscription that lasts until DESTROY, and all of them read the
        // current detailsView field.
        subscribeToLocationSettingsChanges();
    }

    @Override
    public void myLocationButtonClicked() {
        // Order matters: location already on wins, then the rationale dialog, and only otherwise
        // the permission request.
        if (locationSettingsManager.isLocationServicesOn()) {
            focusMapOnCurrentLocation();
        } else if (locationSettingsManager.shouldAskForPermissionRationale()) {
            detailsView.showCustomLocationPermissionDialog();
        } else {
            locationSettingsManager.handleLocationPermissionRequest();
        }
    }

    private void subscribeToLocationSettingsChanges() {
        // The callback touches the map view, so it is moved to the main thread; the lifecycle
        // binding ends the subscription at DESTROY.
        locationSettingsManager.getLocationSettingsObservable().compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLocationServicesOn) {
                        if (isLocationServicesOn) {
                            detailsView.enableMyLocationOnTheMap();
                        } else {
                            detailsView.disableMyLocationOnTheMap();
                        }
                    }
                }, ErrorAction1.get(TAG));
    }

    private void focusMapOnCurrentLocation() {
        // first() takes one fix and then unsubscribes, so the map is centered once per click
        // rather than following later updates.
        locationGetter.getRealLocationUpdates().compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .first()
                .subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {
                        detailsView.focusMapOnLocation(location.getLatitude(), location.getLongitude());
                    }
                }, ErrorAction1.get(TAG));
    }

    @Override
    public void launchApp() {
        detailsInteractor.launchExternalApp();
    }
}
