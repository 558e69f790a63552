/*
 * CoordinatorLayout behavior that places a FrameLayout directly under the view with id mainLayout
 * and sizes it to fill the height left below that view. layoutDependsOn ties the child to that
 * view, onMeasureChild works out the remaining height once and caches it, and onLayoutChild moves
 * the child down by the dependency's height.
 */
package io.dortatia.apt.core.departures.list;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.dortatia.apt.core.R;

public class SearchMapBehavior extends CoordinatorLayout.Behavior<FrameLayout> {

    /**
     * Holds an EXACTLY measure spec, not raw pixels; 0 means not yet computed. Once set it is
     * reused on every later measure, even if the dependency's height changes.
     */
    private int measuredHeight = 0;

    public SearchMapBehavior() {}

    /**
     * This constructor lets the behavior be declared from XML layout attributes.
     */
    public SearchMapBehavior(Context context, AttributeSet attribute) {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return dependency.getId() == R.id.mainLayout;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, FrameLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        View dependency = parent.getDependencies(child).get(0);

        if (measuredHeight != 0) {
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, measuredHeight, heightUsed);
            return true;
        }

        if (dependency != null && ViewCompat.isLaidOut(dependency)) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // For example, a parent height of 1920 px and a 600 px dependency give an exact 1320
            // px child.
            int height = availableHeight - dependency.getHeight();
            // A zero height is not cached, so the next measure pass tries again; returning false
            // lets CoordinatorLayout measure the child itself.
            if (height == 0) return false;

            measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, measuredHeight, heightUsed);
            return true;
        }

        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FrameLayout child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);

        View dependency = parent.getDependencies(child).get(0);
        if (dependency != null && ViewCompat.isLaidOut(dependency)) {
            int offset = dependency.getHeight();
            // Runs after the normal layout, so the child ends up just below the dependency, e.g.
            // 600 px down.
            child.offsetTopAndBottom(offset);
        }


        return true;
    }
}
