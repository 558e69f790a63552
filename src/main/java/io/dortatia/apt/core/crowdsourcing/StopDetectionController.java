/*
 * Keeps one subscription to the ObservableProvider's stream alive and remembers in
 * SharedPreferences whether it should be running. start() and stop() write the stored flag, and
 * deviceRestart() and appUpgrade() read it to resume or drop the stream. Each emitted item clears
 * the error counter. Each error is reported to analytics and resubscribes until the counter
 * reaches its limit.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.content.SharedPreferences;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.utils.ActionCounter;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class StopDetectionController {

    /**
     * Preference key for the stored flag; it is read with default false, so a fresh install counts
     * as stopped.
     */
    public static final String IS_RUNNING = "isCrowdSourcingRunning";

    private final ObservableProvider observableProvider;
    private final ActionCounter actionCounter;
    private final AnalyticsSender analyticsSender;
    private final SharedPreferences sharedPreferences;
    /**
     * Replaced on every restart; isRunning() treats null or an unsubscribed subscription as
     * stopped.
     */
    private Subscription subscription;
    private long timer;

    @Inject
    public StopDetectionController(ObservableProvider observableProvider,
                                   ActionCounter actionCounter,
                                   AnalyticsSender analyticsSender, SharedPreferences sharedPreferences) {
        this.observableProvider = observableProvider;
        this.actionCounter = actionCounter;
        this.analyticsSender = analyticsSender;
        this.sharedPreferences = sharedPreferences;
    }


    /**
     * The flag is stored before subscribing, so a restart resumes the stream even if it fails
     * right away. A running stream is kept: a second one would be out of stop()'s reach.
     */
    public void start() {
        sharedPreferences.edit().putBoolean(IS_RUNNING, true).apply();
        if (!isRunning()) {
            startStream();
        }
    }

    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The flag is cleared after unsubscribing, so a later deviceRestart() or appUpgrade() will
        // not resume the stream.
        sharedPreferences.edit().putBoolean(IS_RUNNING, false).apply();
    }

    /**
     * Returns true when the stream was resumed from the stored flag, otherwise false after
     * dropping any current subscription.
     */
    public boolean deviceRestart() {
        if (sharedPreferences.getBoolean(IS_RUNNING, false)) {
            startStream();
            return true;
        } else {
            if(subscription != null)
                subscription.unsubscribe();
            return false;
        }
    }

    public void appUpgrade() {
        if (sharedPreferences.getBoolean(IS_RUNNING, false)) {
            startStream();
        } else {
            if(subscription != null)
                subscription.unsubscribe();
        }
    }

    public boolean isRunning() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    private void startStream() {
        timer = System.currentTimeMillis();
        subscription = observableProvider
                .getObservable()
                .subscribe(getOnNextAction(), getErrorAction());
    }

    private Action1<Object> getOnNextAction() {
        return new Action1<Object>() {
            @Override
            public void call(Object output) {
                timer = System.currentTimeMillis();
                // Resetting on every item means only an unbroken run of errors can reach the
                // limit.
                actionCounter.reset("crowdSourcingError");
            }
        };
    }

    private Action1<Throwable> getErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                analyticsSender.sendCrowdSourcingStreamError();
                actionCounter.increment("crowdSourcingError");
                // Restart the stream until too many consecutive errors occurred
                if (actionCounter.isLimitReached("crowdSourcingError", 10)) {
                    // At the limit the stream stays down. The stored flag stays true, so a later
                    // deviceRestart() or appUpgrade() will try again.
                    analyticsSender.sendCrowdSourcingStoppedError();
                } else {
                    // Resubscribes with a fresh observable from the provider, replacing the failed
                    // subscription.
                    startStream();
                }
            }
        };
    }
}
