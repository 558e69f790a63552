/*
 * Supplies the stream that StopDetectionController subscribes to and restarts.
 */
package io.dortatia.apt.core.crowdsourcing;

import rx.Observable;

public interface ObservableProvider {
    Observable<Object> getObservable();
}
