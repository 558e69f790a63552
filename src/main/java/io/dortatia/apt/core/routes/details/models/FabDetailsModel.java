/*
 * Immutable flags for two buttons, feedback and launch, plus the Android Intent tied to launch;
 * the intent is stored as given and is not checked against launchVisibility.
 */
package io.dortatia.apt.core.routes.details.models;

import android.content.Intent;

public class FabDetailsModel {

    public final boolean feedbackVisibility;
    public final boolean launchVisibility;
    public final Intent launchIntent;

    public FabDetailsModel(boolean feedbackVisibility, boolean launchVisibility, Intent launchIntent) {
        this.feedbackVisibility = feedbackVisibility;
        this.launchVisibility = launchVisibility;
        this.launchIntent = launchIntent;
    }
}
