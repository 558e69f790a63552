/*
 * Contract for turning an error into an RxJava callback tagged with a name. FeatureName groups the
 * four tag strings as a source-retention string-constant annotation for lint checks. getAction
 * itself accepts any String.
 */
package io.dortatia.apt.core.utils;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Action1;

public interface ExceptionReporter {

    String ROUTES_RESULTS = "Non-fatal Routes/Results";
    String ROUTES_DETAILS = "Non-fatal Routes/Details";
    String DEPARTURES_DETAILS = "Non-fatal Departures/Details";
    String DEPARTURES_LIST = "Non-fatal Departures/List";

    @StringDef({
            ROUTES_RESULTS,
            ROUTES_DETAILS,
            DEPARTURES_DETAILS,
            DEPARTURES_LIST
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface FeatureName {
    }

    Action1<Throwable> getAction(String tag);
}
