/*
 * Turns its last child into a toggle that slides the other children out from it, or back to it,
 * with a translation animation. Sizes are measured once after the first layout: the toggle's
 * height plus its margins, and the summed heights of the other children. Each expand or collapse
 * flips isExpanded, cancels the running set, resizes this layout and shifts margins, then builds
 * one ObjectAnimator per moving child and plays them together. shouldAnimateToBottom picks whether
 * children move down (positive translation) or up (negative) on expand.
 */
package io.dortatia.apt.core.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

import java.util.ArrayList;
import java.util.List;

public class ExpandableView extends FrameLayout implements View.OnClickListener {

    /**
     * Duration in milliseconds of every translation animator.
     */
    protected static final int ANIMATION_DURATION = 250;

    /**
     * Holds the most recently played set so cancelAnimation stops whatever is still running; it
     * starts empty, so cancelling before the first toggle has nothing to stop.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Must be set before the first click, because onClick calls it on both branches without a null
     * check.
     */
    private AnalyticsSender analyticsSender;

    private boolean isExpanded = false;

    private boolean shouldAnimateToBottom = true;

    /**
     * Height plus top and bottom margin of the last child; used both as the collapsed layout
     * height and as the base distance of every translation.
     */
    private int expandableViewSize = 0;

    /**
     * Sum of the heights of all children except the last; it stays 0 until a layout with non-zero
     * heights, which also makes onLayout retry the measurement.
     */
    private int expandedHeight = 0;

    public ExpandableView(Context context) {
        super(context);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnalyticsSender(AnalyticsSender analyticsSender) {
        this.analyticsSender = analyticsSender;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child is the toggle; the earlier children are only moved, never given a
        // listener here.
        getChildAt(getChildCount() - 1).setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Measure the sizes once, after the first layout that has real child heights
        if (changed && expandedHeight == 0) {
            expandableViewSize = getViewVerticalSize(getChildAt(getChildCount() - 1));
            calculateExpandedHeight();
        }
    }

    /**
     * Adds to the current value rather than assigning it, relying on onLayout calling it only
     * while expandedHeight is 0.
     */
    private void calculateExpandedHeight() {
        int i = 0;
        while (i < getChildCount() - 1) {
            expandedHeight += getChildAt(i).getHeight();
            i++;
        }
    }

    @Override
    public void removeView(View view) {
        // Only a view found by its id in this hierarchy is removed, so removing an absent view
        // changes neither the children nor expandedHeight; the height subtracted is the view's
        // height at that moment.
        if (findViewById(view.getId()) != null) {
            expandedHeight -= view.getHeight();
            super.removeView(view);
        }
    }

    @Override
    public void addView(View view, int index) {
        // A view whose id is already present is ignored, so it is not counted twice; the height
        // added is the view's current height, which is 0 before it has been laid out.
        if (findViewById(view.getId()) == null) {
            expandedHeight += view.getHeight();
            super.addView(view, index);
        }
    }

    private int getViewVerticalSize(View view) {
        int viewHeight = view.getHeight();
        // The cast requires the child's layout params to carry margins, as FrameLayout children's
        // params do.
        ViewGroup.MarginLayoutParams viewLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int viewVerticalMargin = viewLayoutParams.topMargin + viewLayoutParams.bottomMargin;
        return viewHeight + viewVerticalMargin;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setShouldAnimateToBottom(boolean shouldAnimateToBottom) {
        this.shouldAnimateToBottom = shouldAnimateToBottom;
    }

    @Override
    public void onClick(View v) {
        if (!isExpanded) {
            startExpandAnimation();
            analyticsSender.sendResultDetailsFabButtonInteractionOpenFabEvent();
        } else {
            startCollapseAnimation();
            analyticsSender.sendResultDetailsFabButtonInteractionCloseFabEvent();
        }
    }

    public void startExpandAnimation() {

        // The flag is flipped before the other steps because changeLayoutParams and
        // createTranslationAnimator read it to choose expanded targets; the guard turns repeated
        // calls into no-ops.
        if (!isExpanded) {
            isExpanded = true;
            // Stopping the running set first keeps two sets from animating the same children at
            // once.
            cancelAnimation();
            changeLayoutParams();
            // Expanding with animateToBottom pairs with animateToTop on collapse, and vice versa;
            // on collapse every target is 0, so the order only changes which offset is computed
            // and then ignored.
            if (shouldAnimateToBottom) {
                animateToBottom();
            } else {
                animateToTop();
            }
        }
    }

    public void startCollapseAnimation() {

        if (isExpanded) {
            isExpanded = false;
            cancelAnimation();
            changeLayoutParams();
            if (shouldAnimateToBottom) {
                animateToTop();
            } else {
                animateToBottom();
            }
        }
    }

    private void animateToTop() {
        // Walks from the last moving index down to 0, so the highest index gets the smallest
        // offset: toggle size 56 and three children 48 high give index 2 → 56, 1 → 104, 0 → 152,
        // negated when shouldAnimateToBottom is false.
        int numberOfFabButtonsIndexes = getNumberOfFabButtonsIndexes();
        List<Animator> animatorList = new ArrayList<>();
        int offset = 0;

        for (int i = numberOfFabButtonsIndexes; i >= 0; i--) {
            animatorList.add(createTranslationAnimator(i, offset));
            offset += getChildAt(i).getHeight();
        }
        playAnimatorSet(animatorList);
    }

    private void animateToBottom() {
        // Index 0 gets the smallest offset: with the same sizes, 0 → 56, 1 → 104, 2 → 152.
        int numberOfFabButtonsIndexes = getNumberOfFabButtonsIndexes();
        List<Animator> animatorList = new ArrayList<>();
        int offset = 0;

        for (int i = 0; i <= numberOfFabButtonsIndexes; i++) {
            animatorList.add(createTranslationAnimator(i, offset));
            offset += getChildAt(i).getHeight();
        }
        playAnimatorSet(animatorList);
    }

    private Animator createTranslationAnimator(int index, int offset) {
        int offY = expandableViewSize + offset;
        int translationY;
        if (isExpanded) {
            if (shouldAnimateToBottom) {
                translationY = offY;
            } else {
                translationY = -offY;
            }
        } else {
            translationY = 0;
        }
        // With a single value the animator runs from the child's current translationY, so a toggle
        // that cancels a running set continues from the children's midway positions.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                getChildAt(index), "translationY", translationY
        );
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Protected so a subclass can change how the animators are combined; it also replaces the
     * field.
     */
    protected AnimatorSet initAnimatorSet(List<Animator> animatorList) {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        return animatorSet;
    }

    private void playAnimatorSet(List<Animator> animatorList) {
        animatorSet = initAnimatorSet(animatorList);
        animatorSet.start();
    }

    public void cancelAnimation() {
        animatorSet.cancel();
    }

    /**
     * Last index among the children that move, i.e. child count minus 2 because the last child is
     * the toggle: 4 children give 2, and a lone toggle gives -1 so both loops run zero times.
     */
    protected int getNumberOfFabButtonsIndexes() {
        int numberOfFabButtons = getChildCount() - 1;
        return numberOfFabButtons - 1;
    }

    /**
     * Expanded height is toggle size plus the moving children's heights, e.g. 56 + 144 = 200;
     * collapsed it is 56 again.
     */
    private void changeLayoutParams() {
        if (isExpanded) {
            setLayoutHeight(expandableViewSize + expandedHeight);
            // When growing downward only this layout's margins shift; otherwise every child's
            // margins shift, the toggle included.
            if (shouldAnimateToBottom) {
                setViewMargins(this);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    setViewMargins(getChildAt(i));
                }
            }
        } else {
            setLayoutHeight(expandableViewSize);
            if (shouldAnimateToBottom) {
                restoreViewMargins(this);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    restoreViewMargins(getChildAt(i));
                }
            }
        }
    }

    /**
     * Needs layout params already set, so this only works once the view has been added to a
     * parent.
     */
    private void setLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private void setViewMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The top margin grows by expandedHeight while the bottom margin shrinks by the same
        // amount.
        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + expandedHeight,
                layoutParams.rightMargin,
                layoutParams.bottomMargin - expandedHeight);
        view.setLayoutParams(layoutParams);
    }

    private void restoreViewMargins(View view) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Subtracts the current expandedHeight, so it exactly undoes setViewMargins only if
        // expandedHeight has not changed between expand and collapse.
        layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin - expandedHeight,
                layoutParams.rightMargin,
                layoutParams.bottomMargin + expandedHeight
        );
        view.setLayoutParams(layoutParams);
    }
}
