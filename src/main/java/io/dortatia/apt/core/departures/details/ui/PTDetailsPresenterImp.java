/*
 * Drives the public transport departure details screen by loading a DepartureDetailsModel through
 * the DetailsInteractor, either fresh, restored or for a chosen next departure, and delivering it
 * on the main thread. Each successful load runs departuresAction, which shows the details, listens
 * for alert taps, sets up the favourite and ticketing buttons and restarts a countdown timer.
 * Subscriptions are kept in fields so a new load or timer can replace the old one, and every
 * stream ends on activity DESTROY. Scroll events set isMapVisible, which decides how a tapped
 * segment is shown.
 */
package io.dortatia.apt.core.departures.details.ui;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public class PTDetailsPresenterImp
        extends BaseDetailsPresenterImp
        implements DetailsPresenter {

    private final LifeCycleHandler lifeCycleHandler;
    private final ExceptionReporter exceptionReporter;
    /**
     * Starts false, so segment taps highlight the overview until a scroll event with isUp() true
     * arrives.
     */
    private boolean isMapVisible = false;
    private boolean favoriteEnabled;
    /**
     * Starting from Subscriptions.unsubscribed() lets unsubscribe() be called on these three
     * fields before any real subscription exists.
     */
    private Subscription detailsSubscription = Subscriptions.unsubscribed();
    private Subscription alertSubscription = Subscriptions.unsubscribed();
    private Subscription timerSubscription = Subscriptions.unsubscribed();
    private final AnalyticsSender analyticsSender;

    @Inject
    public PTDetailsPresenterImp(
            DetailsInteractor detailsInteractor,
            DataPasser dataPasser,
            LifeCycleHandler lifeCycleHandler,
            ExceptionReporter exceptionReporter,
            LocationSettingsManager locationSettingsManager,
            LocationGetter locationGetter,
            AnalyticsSender analyticsSender) {

        super(locationSettingsManager, detailsInteractor, locationGetter, lifeCycleHandler);
        this.lifeCycleHandler = lifeCycleHandler;
        this.exceptionReporter = exceptionReporter;
        // Read once at construction from DataPasser under the key favorite and unboxed to boolean,
        // so that key must hold a non-null Boolean.
        favoriteEnabled = dataPasser.getObject("favorite", Boolean.class);
        this.analyticsSender = analyticsSender;
    }

    @Override
    public void restoreState() {
        getView().displayLoading();
        // Uses the same pipeline as getDetails(), but the interactor restores saved state; a
        // failure closes the screen through errorAction.
        detailsSubscription = getDetailsInteractor().restorePTState()
                .compose(lifeCycleHandler.<DepartureDetailsModel>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(departuresAction, errorAction);
    }

    private void startAlertObservable(){
        // Drops any previous alert subscription so that each successful load leaves only one
        // listener on the view's alert stream.
        alertSubscription.unsubscribe();
        alertSubscription = getView().getAlertObservable().compose(lifeCycleHandler
                .<PublicTransportSegmentModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<PublicTransportSegmentModel>() {
                    @Override
                    public void call(PublicTransportSegmentModel publicTransportSegmentModel) {
                        getView().displayAlertDialog(publicTransportSegmentModel);
                    }
                }, exceptionReporter.getAction("Non-fatal Departures/Details"));
    }

    @Override
    public void startScrollObservable() {
        getView().getScrollObservable()
                .compose(lifeCycleHandler.<ScrollEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(new Action1<ScrollEvent>() {
                    @Override
                    public void call(ScrollEvent scrollEvent) {
                        // The latest event wins; isMapVisible is only read in segmentIconClicked.
                        isMapVisible = scrollEvent.isUp();
                    }
                });
    }

    @Override
    public void segmentIconClicked(int position) {
        if(isMapVisible){
            getView().focusSegmentOnMap(position);
        } else {
            getView().highlightOverViewSegment(position);
        }
    }

    /**
     * Runs on the main thread for each details result, whether it comes from getDetails(),
     * getDetails(int) or restoreState.
     */
    private Action1<DepartureDetailsModel> departuresAction = new Action1<DepartureDetailsModel>() {
        @Override
        public void call(DepartureDetailsModel departureDetailsModel) {
            getView().hideLoading();
            getView().displayDetails(departureDetailsModel);
            startAlertObservable();
            // Ends the load stream after its first model, so each load delivers at most one result
            // to the view.
            detailsSubscription.unsubscribe();
            // When favoriteEnabled is false the button is hidden, whatever the model's favourited
            // flag says.
            if (favoriteEnabled) {
                getView().displayFavoriteFabButton(departureDetailsModel.favourited);
            } else {
                getView().hideFavoriteFabButton();
            }

            if (departureDetailsModel.isAndroidApplicationAvailable()) {
                getView().displayTicketingFabButton();
            }

            // Cancels the countdown from the previous model before starting one from this model's
            // initialWaitingTime, so only one timer updates the text.
            timerSubscription.unsubscribe();
            timerSubscription = getDetailsInteractor().getTimerObservable(departureDetailsModel.initialWaitingTime)
                    .compose(lifeCycleHandler.<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                    .subscribe(timerAction, ErrorAction1.get(PTDetailsPresenterImp.class.getName()));
        }
    };

    /**
     * Used for the first load and for restore: a failure there hides loading and closes the
     * screen.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            getView().hideLoading();
            getView().finishWithError();
        }
    };

    /**
     * Used only for next-departure loads: a failure hides loading and shows a toast instead of
     * closing the screen.
     */
    private Action1<Throwable> nextDeparturesErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            getView().hideLoading();
            getView().displayToastError();
        }
    };

    @Override
    public void getDetails() {
        getView().displayLoading();
        detailsSubscription = getDetailsInteractor().getPTDepartureDetails()
                .compose(lifeCycleHandler.<DepartureDetailsModel>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(departuresAction, errorAction);
    }

    @Override
    public void getDetails(int nextDepartureIndex) {
        analyticsSender.sendDeparturesTapNextEvent();
        getView().displayLoading();
        // Cancels any load still in flight, so a slow earlier result cannot overwrite the one for
        // this index.
        detailsSubscription.unsubscribe();
        detailsSubscription = getDetailsInteractor().getPTDepartureDetails(nextDepartureIndex)
                .compose(lifeCycleHandler.<DepartureDetailsModel>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Departures/Details"))
                .subscribe(departuresAction, nextDeparturesErrorAction);
    }

    @Override
    public void favorite() {
        // Favouriting goes straight to the interactor; the view's button is not updated here.
        getDetailsInteractor().favorite();
    }

    @Override
    public void unFavorite() {
        getDetailsInteractor().unFavorite();
    }

    private Action1<String> timerAction = new Action1<String>() {
        @Override
        public void call(String timer) {
            getView().displayTimer(timer);
        }
    };

}
