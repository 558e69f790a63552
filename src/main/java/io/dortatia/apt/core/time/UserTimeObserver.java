/*
 * Adapts a stream of user times to a UserTimeHandler, passing on each non-null value and ignoring
 * completion and errors.
 */
package io.dortatia.apt.core.time;

import rx.Observer;

public class UserTimeObserver implements Observer<UserTime> {

    private final UserTimeHandler userTimeHandler;

    public UserTimeObserver(UserTimeHandler userTimeHandler) {
        this.userTimeHandler = userTimeHandler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(UserTime newUserTime) {
        // Null values are dropped, so a handler never receives null.
        if (newUserTime != null) {
            userTimeHandler.handleTimeSet(newUserTime);
        }
    }
}
