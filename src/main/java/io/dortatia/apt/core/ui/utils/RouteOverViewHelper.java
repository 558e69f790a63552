/*
 * Static UI helpers: a hit test of a point against a ViewGroup's children, and rounded background
 * drawables that can darken while pressed. Each call builds new drawables, and no state is shared.
 */
package io.dortatia.apt.core.ui.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

public class RouteOverViewHelper {

    /* Checking if coordinates are on one of the view's children */
    public static boolean isOnChildView(ViewGroup parent, float x, float y) {
        // Returns false when the parent has no children. The first child that contains the point
        // ends the loop.
        int segmentCount = parent.getChildCount();
        for (int i = 0; i < segmentCount; i++) {
            if (isOnView(parent.getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOnView(View view, float x, float y) {
        Rect viewRect = new Rect();
        // Uses the visible part of the view in global coordinates, so x and y must be in that same
        // space; both are truncated to whole pixels.
        view.getGlobalVisibleRect(viewRect);
        return viewRect.contains((int) x, (int) y);
    }

    /*
        if setSelectors is true, the drawable will introduce a change when the view is pressed
        */
    public static Drawable createBackgroundDrawable(int backgroundColor, float cornerRadius, boolean setSelectors) {
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setCornerRadius(cornerRadius);
        normalGradientDrawable.setColor(backgroundColor);
        Drawable drawable;
        if (setSelectors) {
            GradientDrawable darkGradientDrawable = new GradientDrawable();
            darkGradientDrawable.setCornerRadius(cornerRadius);
            darkGradientDrawable.setColor(darken(backgroundColor, 0.8f));
            StateListDrawable stateDrawable = new StateListDrawable();
            // The pressed state is added first because a StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, darkGradientDrawable);
            stateDrawable.addState(new int[]{}, normalGradientDrawable);
            drawable = stateDrawable;
        } else {
            drawable = normalGradientDrawable;
        }
        return drawable;
    }

    private static int darken(int color, float fraction) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Scales red, green and blue by fraction and keeps alpha. For example, 200, 100 and 50 at
        // 0.8 become 160, 80 and 40.
        return Color.argb(alpha, Math.max((int)(red * fraction), 0),
                Math.max((int)(green * fraction), 0), Math.max((int)(blue * fraction), 0));
    }


}
