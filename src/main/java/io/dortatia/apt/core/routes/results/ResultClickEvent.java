/*
 * Carries the clicked result's list position and an optional activity-start options Bundle, which
 * may be null.
 */
package io.dortatia.apt.core.routes.results;

import android.os.Bundle;

public class ResultClickEvent {
    final int position;
    final Bundle options;

    public ResultClickEvent(int position, Bundle options) {
        this.position = position;
        this.options = options;
    }
}
