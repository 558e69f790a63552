/*
 * Keeps the analytics switch, its stored preference and the analytics controller in step.
 * initialize makes two subscriptions: one refreshes the view from preferences on activity
 * lifecycle events, and the other takes each switch change from the view, stores it and turns
 * analytics on or off through the controller. SettingsActivity emits switch changes through a
 * PublishSubject, so any change made before initialize subscribes is never seen.
 */
package io.dortatia.apt.core.settings;

import android.content.SharedPreferences;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AnalyticsPresenterImp implements AnalyticsPresenter {

    /**
     * Preference key shared by the read on START and the write on each switch change.
     */
    public static final String ANALYTICS = "ANAlYTICS";

    private final LifeCycleHandler lifeCycleHandler;
    private final SharedPreferences sharedPreferences;
    private final AnalyticsController analyticsController;
    private final Scheduler backgroudScheduler;

    @Inject
    public AnalyticsPresenterImp(LifeCycleHandler lifeCycleHandler, SharedPreferences sharedPreferences, AnalyticsController analyticsController, Scheduler backgroudScheduler) {
        this.backgroudScheduler = backgroudScheduler;
        this.lifeCycleHandler = lifeCycleHandler;
        this.sharedPreferences = sharedPreferences;
        this.analyticsController = analyticsController;
    }

    @Override
    public void initialize(final AnalyticsView analyticsView) {

        // On each activity START, reloads the stored switch state into the view. The subscription
        // ends at DESTROY. It is made here, on the main thread, so the first START is not missed.
        lifeCycleHandler.startOnEvent(ActivityEvent.START)
                .compose(lifeCycleHandler.<ActivityEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object onEvent) {
                        // An absent key yields true, so analytics shows as on until the user first
                        // switches it.
                        analyticsView.setAnalyticsSwitch(sharedPreferences.getBoolean(ANALYTICS, true));
                    }
                });

        analyticsView
                .getAnalyticsSwitchObservable()
                .observeOn(backgroudScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnAnalyticsEvent>() {
                    @Override
                    public void call(OnAnalyticsEvent onAnalyticsEvent) {
                        // apply() updates the in-memory preference at once and writes to disk
                        // later, so the stored value is current before the controller is called.
                        sharedPreferences.edit().putBoolean(ANALYTICS, onAnalyticsEvent.isSwitchChecked()).apply();

                        // Checked maps to switchOnAnalytics and unchecked to switchOffAnalytics;
                        // every event, even a repeat of the same value, calls the controller.
                        if(onAnalyticsEvent.isSwitchChecked()) {
                            analyticsController.switchOnAnalytics();
                        }
                        else{
                            analyticsController.switchOffAnalytics();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
