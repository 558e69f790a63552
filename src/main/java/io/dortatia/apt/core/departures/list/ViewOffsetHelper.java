package io.dortatia.apt.core.departures.list;

import android.graphics.Rect;
import android.view.View;

public class ViewOffsetHelper {

    /**
     * One shared Rect for all calls, so this is only used from the UI thread.
     */
    private static final Rect DIRTY = new Rect();

    /**
     * The parent must be a View, or the cast throws ClassCastException.
     */
    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);

        // Get the visible rect after moving the view
        view.getGlobalVisibleRect(DIRTY);
        // Invalidate the view and its parent over that area
        view.invalidate(DIRTY);
        ((View) view.getParent()).invalidate(DIRTY);
    }
}
