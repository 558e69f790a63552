/*
 * Restarts the app process through ProcessPhoenix. The static call sits behind an injectable
 * instance, so callers depend on an object rather than on ProcessPhoenix directly.
 */
package io.dortatia.apt.core.utils;

import android.content.Context;

import com.jakewharton.processphoenix.ProcessPhoenix;

import javax.inject.Inject;

public class ProcessPhoenixWrapper {

    private final Context context;

    @Inject
    public ProcessPhoenixWrapper(Context context) {
        this.context = context;
    }

    public void triggerRebirth() {
        ProcessPhoenix.triggerRebirth(context);
    }
}
