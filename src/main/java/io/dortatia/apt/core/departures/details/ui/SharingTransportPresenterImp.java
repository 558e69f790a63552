/*
 * Presents the details screen for a shared transport option. getDetails and restoreState both show
 * loading, fetch a DepartureDetailsModel from the DetailsInteractor and deliver it on the main
 * thread to the same success or error action. Each stream is bound to the activity and ends at its
 * DESTROY event. startScrollObservable tracks whether the bottom slider last scrolled up, and
 * segmentIconClicked uses that flag to either focus the segment on the map or highlight it in the
 * overview. Favouriting and picking a next departure do nothing here.
 */
package io.dortatia.apt.core.departures.details.ui;

import android.content.res.Resources;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SharingTransportPresenterImp extends BaseDetailsPresenterImp implements DetailsPresenter {

    private final Resources resources;
    private final LifeCycleHandler lifeCycleHandler;
    private final ExceptionReporter exceptionReporter;
    /**
     * Starts false, so icon clicks highlight the overview until the first scroll event arrives;
     * after that it holds the direction of the latest event.
     */
    boolean isMapVisible;


    @Inject
    public SharingTransportPresenterImp(DetailsInteractor detailsInteractor,
                                        Resources resources,
                                        LifeCycleHandler lifeCycleHandler,
                                        ExceptionReporter exceptionReporter,
                                        LocationSettingsManager locationSettingsManager,
                                        LocationGetter locationGetter) {
        super(locationSettingsManager, detailsInteractor, locationGetter, lifeCycleHandler);
        this.resources = resources;
        this.lifeCycleHandler = lifeCycleHandler;
        this.exceptionReporter = exceptionReporter;
    }

    @Override
    public void restoreState() {
        getView().displayLoading();
        // observeOn moves results to the main thread before the actions touch the view; doOnError
        // reports the error before errorAction runs, and bindUntilEvent ends the subscription when
        // the activity is destroyed.
        getDetailsInteractor()
                .restoreSharingTransportState()
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(sharingTransportAction, errorAction);
    }

    @Override
    public void startScrollObservable() {
        // No observeOn here, so the flag is written on whatever thread the view's scroll
        // observable emits on.
        getView().getScrollObservable()
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(new Action1<ScrollEvent>() {
                    @Override
                    public void call(ScrollEvent scrollEvent) {
                        isMapVisible = scrollEvent.isUp();
                    }
                });
    }

    @Override
    public void segmentIconClicked(int position) {
        if (isMapVisible) {
            getView().focusSegmentOnMap(position);
        } else {
            getView().highlightOverViewSegment(position);
        }
    }

    @Override
    public void favorite() {
        // not needed here
    }

    @Override
    public void unFavorite() {
        // not needed here
    }

    @Override
    public void getDetails() {
        getView().displayLoading();
        // Same pipeline as restoreState with only the source differing, so both end in
        // sharingTransportAction or errorAction.
        getDetailsInteractor()
                .getSharingTransportDetails()
                .compose(lifeCycleHandler.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(sharingTransportAction, errorAction);
    }

    @Override
    public void getDetails(int nextDepartureIndex) {
        //not implemented
    }

    /**
     * Shows the details, sets the timer text to the leave_now string, hides loading and then shows
     * the launch button, in that order.
     */
    private Action1<DepartureDetailsModel> sharingTransportAction = new Action1<DepartureDetailsModel>() {
        @Override
        public void call(DepartureDetailsModel departureDetailsModel) {
            getView().displayDetails(departureDetailsModel);
            getView().displayTimer(resources.getString(R.string.leave_now));
            getView().hideLoading();
            getView().displayLaunchFabButton();
        }
    };

    /**
     * A failure in either fetch hides loading and closes the screen with an error; there is no
     * retry.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            getView().hideLoading();
            getView().finishWithError();
        }
    };
}
