/*
 * Declares how callers observe activity lifecycle events and bind other streams so they end at a
 * chosen event.
 */
package io.dortatia.apt.core.utils.lifecycle;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;

public interface LifeCycleHandler {

    Observable<ActivityEvent> receiveActivityEvents();

    Observable<ActivityEvent> startOnEvent(ActivityEvent event);

    <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event);

}
