/*
 * Builds an RxJava error callback that logs the Throwable at debug level, using the given class
 * name as the tag, and does not rethrow it.
 */
package io.dortatia.apt.core.utils;

import android.util.Log;

import rx.functions.Action1;

public class ErrorAction1 {
    public static Action1<Throwable> get(final String className) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(className, "Error performing action: ", throwable);
            }
        };
    }
}
