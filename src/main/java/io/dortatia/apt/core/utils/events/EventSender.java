/*
 * Declares the two analytics events callers can send, plus string constants for event names and
 * transport-mode labels.
 */
package io.dortatia.apt.core.utils.events;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface EventSender {

    String SEARCH_ROUTE = "search_route";
    String OPEN_THIRD_PARTY_APPS = "open_third_party_apps";

    String WALK = "walk";
    String BIKE = "bike";
    String PT = "pt";
    String BIKESHARING = "bikesharing";
    String RIDESHARING = "ridesharing";
    String CARSHARING = "carsharing";

    @StringDef({SEARCH_ROUTE, OPEN_THIRD_PARTY_APPS})
    @Retention(RetentionPolicy.SOURCE)
    @interface Action {
    }

    void searchRoute();

    void openThirdPartyApp();

}
