/*
 * Callback that receives each user-selected time delivered through a UserTimeObserver.
 */
package io.dortatia.apt.core.time;

public interface UserTimeHandler {
    void handleTimeSet(UserTime newUserTime);
}
