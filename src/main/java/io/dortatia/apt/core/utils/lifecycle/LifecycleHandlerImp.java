package io.dortatia.apt.core.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * One handler serves the whole application, but every stream it hands out belongs to one activity:
 * the activity that was last created, started or resumed when the stream was asked for, which is
 * the screen whose code is running at that moment. Only that activity's events reach the stream,
 * so when one screen stops or is destroyed the streams of the other screens keep running.
 */
public class LifecycleHandlerImp implements LifeCycleHandler, Application.ActivityLifecycleCallbacks {

    /**
     * An event together with the activity it happened to. Nothing is replayed, so a stream sees
     * only the events after it was subscribed.
     */
    private final Subject<LifecycleEvent, LifecycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * Weak, so a finished activity is never kept in memory by this application-wide handler.
     */
    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public LifecycleHandlerImp(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Events of the current activity. Before any activity exists there is none to tie the stream
     * to, so it then carries the events of every activity.
     */
    @Override
    public Observable<ActivityEvent> receiveActivityEvents() {
        final Activity activity = currentActivity.get();
        final WeakReference<Activity> boundActivity = new WeakReference<>(activity);
        final boolean anyActivity = activity == null;
        return lifecycleSubject
                .filter(new Func1<LifecycleEvent, Boolean>() {
                    @Override
                    public Boolean call(LifecycleEvent lifecycleEvent) {
                        return anyActivity || lifecycleEvent.activity == boundActivity.get();
                    }
                })
                .map(new Func1<LifecycleEvent, ActivityEvent>() {
                    @Override
                    public ActivityEvent call(LifecycleEvent lifecycleEvent) {
                        return lifecycleEvent.event;
                    }
                });
    }

    /**
     * Emits each time the current activity reaches the given event, e.g. on every START.
     */
    @Override
    public Observable<ActivityEvent> startOnEvent(final ActivityEvent event) {
        return receiveActivityEvents()
                .filter(new Func1<ActivityEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityEvent activityEvent) {
                        return activityEvent == event;
                    }
                });
    }

    /**
     * Completes the stream when the current activity reaches the given event. (RxLifecycle's own
     * transformer is not used: this rxlifecycle release was built against an older RxJava 1 and
     * cannot load next to RxJava 1.3.)
     */
    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        // Taken now, so the stream is tied to the activity current at the bind, not at subscription.
        final Observable<ActivityEvent> untilEvent = startOnEvent(event);
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(untilEvent);
            }
        };
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity becomes current before its event goes out, so code run from that event
        // binds to it.
        currentActivity = new WeakReference<>(activity);
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.CREATE));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.START));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.RESUME));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.PAUSE));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.STOP));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Not a lifecycle event of ActivityEvent.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        lifecycleSubject.onNext(new LifecycleEvent(activity, ActivityEvent.DESTROY));
        // A destroyed activity stops being current only if no other activity took its place.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    private static final class LifecycleEvent {
        final Activity activity;
        final ActivityEvent event;

        LifecycleEvent(Activity activity, ActivityEvent event) {
            this.activity = activity;
            this.event = event;
        }
    }
}
