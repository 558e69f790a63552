package io.dortatia.apt.core.crowdsourcing;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Pairs every item with the one before it: for each item after the first it emits a list holding
 * the current item at index 0 and the previous one at index 1. The first item only becomes the
 * previous of the second, so n items give n - 1 pairs.
 */
class CurrentPreviousOperator<T> implements Observable.Operator<List<T>, T> {

    @Override
    public Subscriber<? super T> call(final Subscriber<? super List<T>> child) {
        return new Subscriber<T>(child) {

            private boolean hasPrevious;
            private T previous;

            @Override
            public void onCompleted() {
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onNext(T current) {
                if (hasPrevious) {
                    List<T> currentAndPrevious = new ArrayList<>(2);
                    currentAndPrevious.add(current);
                    currentAndPrevious.add(previous);
                    previous = current;
                    child.onNext(currentAndPrevious);
                } else {
                    previous = current;
                    hasPrevious = true;
                    // The first item gives no pair, so one more is asked for in its place.
                    request(1);
                }
            }
        };
    }
}
