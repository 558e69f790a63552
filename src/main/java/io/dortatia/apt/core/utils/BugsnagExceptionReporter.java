/*
 * Supplies an RxJava error callback that reports each Throwable to Bugsnag as a warning. The
 * Throwable is wrapped in a new Exception whose message is the given tag.
 */
package io.dortatia.apt.core.utils;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;

import rx.functions.Action1;

public class BugsnagExceptionReporter implements ExceptionReporter {
    @Override
    public Action1<Throwable> getAction(final String tag) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Bugsnag.notify(new Exception(tag, throwable), Severity.WARNING);
            }
        };
    }
}
