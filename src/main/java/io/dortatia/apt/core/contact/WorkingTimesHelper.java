/*
 * Builds the localized working-times line for the hotline by resolving the days key to a string
 * resource at runtime and inserting it, with the hours, into a format string.
 */
package io.dortatia.apt.core.contact;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import io.dortatia.apt.core.R;

public class WorkingTimesHelper {

    private final Context context;

    public WorkingTimesHelper(Context context) {
        this.context = context;
    }

    @NonNull
    public String getWorkingTimesString(String daysKey, String hours) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // The lookup by name returns 0 when no string resource has that name, and getString then
        // throws.
        int daysId = resources.getIdentifier(daysKey, "string", packageName);
        String days = context.getString(daysId);
        return context.getString(R.string.serviceHotlineWorkingHours, days, hours);
    }

}
