/*
 * Coordinates two vertically stacked views inside a CoordinatorLayout: the view this behavior is
 * attached to, kept as plannerView, and a DepartureListView that slides up over it like a bottom
 * sheet. The list sheet moves between three resting tops: fully collapsed with only its header
 * showing (departuresActualTop), resting just below the planner (plannerActualBottom), and fully
 * open (0). While it moves, the planner is pushed up so that the two never overlap, and it is let
 * back down as space opens. Nested scrolls from the list move the sheet before the list content
 * scrolls. When a scroll or fling ends, the sheet is animated to the nearest stop in the direction
 * of travel, by a Scroller driven one frame at a time.
 */
package io.dortatia.apt.core.departures.list;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import io.dortatia.apt.core.R;

import java.util.List;

public class DepartureListBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Length of each snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 300;
    private final Scroller scroller;
    /**
     * Non-null only while a snap animation is running; animateOffsetTo starts nothing new while it
     * is set.
     */
    private ScrollRunnable scrollRunnable;

    private View plannerView;
    private View departuresView;

    /**
     * -1 means not measured yet; both values are set during layout and used afterwards as fixed
     * reference points.
     */
    private int plannerActualBottom = -1;
    private int departuresActualTop = -1;

    /**
     * Last offsets applied; they are reapplied in every onLayoutChild, because a new layout pass
     * puts the children back at their default spots.
     */
    private int plannerCurrentTop;
    private int departuresCurrentTop;
    private float flingVelocityY;
    private int departuresHeaderHeight;
    /**
     * The sheet's top when a nested scroll starts; comparing against it decides which way the
     * sheet snaps when the scroll stops.
     */
    private int departuresTopBeforeScroll;

    public DepartureListBehavior(Context context, AttributeSet attributeSet) {
        scroller = new Scroller(context);
        departuresHeaderHeight = context.getResources().getDimensionPixelSize(R.dimen.departure_header_size);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View plannerView, View dependency) {
        return dependency instanceof DepartureListView;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View plannerView, int layoutDirection) {
        // Lets CoordinatorLayout lay out the planner normally first, then shifts it by the stored
        // offset.
        parent.onLayoutChild(plannerView, layoutDirection);
        this.plannerView = plannerView;

        plannerActualBottom = plannerView.getHeight();
        ViewOffsetHelper.offsetTopAndBottom(plannerView, plannerCurrentTop);

        List<View> dependencies = parent.getDependencies(plannerView);
        // The dependencies come from layoutDependsOn, so the first one is taken to be the
        // DepartureListView.
        departuresView = dependencies.get(0);

        if (departuresView != null && ViewCompat.isLaidOut(departuresView)) {

            // The collapsed top is measured only once, so a later layout keeps wherever the user
            // left the sheet. Example: with a sheet 1000 px tall and a 120 px header it starts at
            // 880.
            if (departuresActualTop < 0) {
                // Initially collapsed so that only the list header is visible
                departuresActualTop = departuresView.getHeight() - departuresHeaderHeight;
                departuresCurrentTop = departuresActualTop;
            }

            ViewOffsetHelper.offsetTopAndBottom(departuresView, departuresCurrentTop);
        }

        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View plannerView, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical scrolls that come from outside the planner are handled. Any running snap
        // is cancelled so the finger takes over straight away.
        boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && plannerView != directTargetChild;

        if (started) {
            cancelScrollAnimation();
            departuresTopBeforeScroll = departuresView.getTop();
        }

        return started;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View plannerView, View target, int dx, int dy, int[] consumed) {
        // While the sheet is not fully open, an upward drag (dy > 0) lifts the sheet instead of
        // scrolling the list, and the distance used is reported through consumed[1].
        if (departuresView.getTop() > 0 && dy > 0) {
            consumed[1] = moveDeparturesView(dy);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View plannerView, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A downward drag that the list could not use because its content is already at its top
        // pulls the sheet back down toward collapsed.
        if (departuresView.getTop() < departuresActualTop && dyUnconsumed < 0) {
            moveDeparturesView(dyUnconsumed);
        }
    }

    /**
     * Moving the sheet up pushes the planner up by exactly the overlap. Moving it down lets the
     * planner come back into the gap, but never below its laid-out bottom.
     */
    private void movePlannerView(int dy) {
        if (dy > 0) {
            int overlap = plannerView.getBottom() - departuresView.getTop();
            if (overlap > 0) {
                ViewOffsetHelper.offsetTopAndBottom(plannerView, -overlap);
            }
        } else if (dy < 0 && plannerActualBottom > plannerView.getBottom()) {
            int gap = departuresView.getTop() - plannerView.getBottom();

            if (gap > 0) {
                int offset = Math.min(gap, plannerActualBottom - plannerView.getBottom());
                ViewOffsetHelper.offsetTopAndBottom(plannerView, offset);
            }
        }
        plannerCurrentTop = plannerView.getTop();
    }

    private int moveDeparturesView(int dy) {
        // Keeps the new top between 0 and departuresActualTop. Example: top 500, collapsed top
        // 880, dy 100 gives clamp(-100, -500, 380) = -100, so the top becomes 400; dy 600 would be
        // cut to -500.
        int offset = clamp(-dy, -departuresView.getTop(), departuresActualTop - departuresView.getTop());
        ViewOffsetHelper.offsetTopAndBottom(departuresView, offset);
        ((DepartureListView) departuresView).updateHeaderColor(getDistanceRatio(departuresView.getTop()));

        // The planner is moved by the same amount the sheet actually moved, with the sign flipped
        // back to a scroll delta.
        movePlannerView(-offset);

        departuresCurrentTop = departuresView.getTop();

        // Returns the distance actually moved, in the caller's dy sign, so that onNestedPreScroll
        // reports exactly what was consumed.
        return -offset;
    }

    /**
     * Gives 0 when the sheet is at or above the planner's bottom, and rises linearly to 1 at the
     * collapsed top. Example: planner bottom 300, collapsed top 880, current top 590 gives 290 /
     * 580 = 0.5.
     */
    private float getDistanceRatio(int currentTop) {
        return currentTop <= plannerActualBottom ?
                0f : (float) (currentTop - plannerActualBottom) / (departuresActualTop - plannerActualBottom);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View plannerView, View target, float velocityX, float velocityY) {
        flingVelocityY = velocityY;
        // Takes the fling for a snap while the sheet is not fully open; once it is open, the list
        // flings its own content.
        return departuresView.getTop() > 0 && fling();
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View plannerView, View target, float velocityX, float velocityY, boolean consumed) {
        flingVelocityY = velocityY;
        // Snaps only with fling velocity the list did not use up itself.
        return !consumed && fling();
    }

    private boolean fling() {
        // A positive fling velocity (finger moving upward) means snap toward open.
        int target = getTargetPositionForSnap(flingVelocityY > 0, departuresView.getTop());
        return animateOffsetTo(target);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View plannerView, View target) {
        if (departuresView.getTop() > 0) {
            // The snap direction comes from whether the sheet ended above where this scroll began,
            // not from the speed of the last move.
            animateOffsetTo(getTargetPositionForSnap(departuresView.getTop() < departuresTopBeforeScroll, departuresView.getTop()));
        }
    }

    private int getTargetPositionForSnap(boolean snapUp, int currentPos) {
        // Up: above the planner's bottom go fully open (0), below it stop at the planner's bottom.
        // Down: below the planner's bottom collapse, above it stop at the planner's bottom.
        // Example with planner bottom 300: snapping up from 500 gives 300, and snapping up from
        // 200 gives 0.
        return snapUp ? (currentPos > plannerActualBottom ? plannerActualBottom : 0) : (currentPos > plannerActualBottom ? departuresActualTop : plannerActualBottom);
    }

    public boolean isClosed() {
        return departuresView.getTop() == departuresActualTop;
    }

    public void cancelScrollAnimation() {
        if (scrollRunnable != null) {
            departuresView.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
    }

    public void openWithAnimation() {
        animateOffsetTo(plannerActualBottom);
    }

    public void closeWithAnimation() {
        animateOffsetTo(departuresActualTop);
    }

    /**
     * Starts a snap only if none is running, so a new target is ignored until the current
     * animation ends. Returns true in every case, which reports a fling as consumed.
     */
    private boolean animateOffsetTo(int target) {
        if (departuresView != null) {
            int current = departuresView.getTop();

            if (current == target) {
                return true;
            } else if (scrollRunnable == null) {
                // The Scroller only computes positions; ScrollRunnable reads them on each frame
                // and applies them.
                scroller.startScroll(0, departuresView.getTop(), 0, target - current, SNAP_DURATION);
                scrollRunnable = new ScrollRunnable();
                ViewCompat.postOnAnimation(departuresView, scrollRunnable);
            }
        }
        return true;
    }

    private int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Each frame, moves the sheet by the difference between the Scroller's current Y and the
     * sheet's real top, through moveDeparturesView, so the planner and the header color follow as
     * well. It keeps posting itself until the Scroller finishes.
     */
    private class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int offset = scroller.getCurrY() - departuresView.getTop();
                moveDeparturesView(-offset);
                ViewCompat.postOnAnimation(departuresView, this);
            } else {
                // Clearing the runnable lets the next animateOffsetTo call start a new snap.
                scrollRunnable = null;
            }
        }
    }
}
