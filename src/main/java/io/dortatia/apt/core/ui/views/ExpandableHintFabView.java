/*
 * A floating-button group built on ExpandableView whose behaviour follows its child count. When it
 * holds no HintFabView it stays invisible. With exactly one, the toggle button takes that button's
 * icon and forwards clicks to it. With more, the toggle expands or collapses the group while its
 * icon rotates and swaps halfway. It becomes visible only after showFabButton. Hint labels fade
 * out when an animation starts with the view not expanded, and fade in after an uncancelled run
 * that ends expanded.
 */
package io.dortatia.apt.core.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import io.dortatia.apt.core.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableHintFabView extends ExpandableView {

    /**
     * Counts include one child besides the HintFabView entries, so 1 means none and 2 means a
     * single one at index 0.
     */
    public static final int CHILD_COUNT_WHEN_ONLY_ONE = 2;
    private static final int CHILD_COUNT_WHEN_EMPTY = 1;
    private static final int FIRST_CHILD_POSITION = 0;

    ImageButton expandableFab;

    /**
     * Set by showFabButton and never cleared. Until then, adding children never makes the view
     * visible.
     */
    private boolean hasParentRequestdShowing = false;

    public ExpandableHintFabView(Context context) {
        super(context);
    }

    public ExpandableHintFabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHintFabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        expandableFab = (ImageButton) findViewById(R.id.expandableFab);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);

        // Each add or remove through these overrides re-evaluates visibility and the toggle icon.
        handleChildCountChanged();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);

        handleChildCountChanged();
    }

    @Override
    public void onClick(View v) {

        // With a single hint button, the toggle skips expanding and taps that button's fab
        // instead.
        if (getChildCount() == CHILD_COUNT_WHEN_ONLY_ONE) {
            ((HintFabView) getChildAt(FIRST_CHILD_POSITION)).fab.performClick();
        } else {
            super.onClick(v);
        }
    }

    private void handleChildCountChanged() {

        if (getChildCount() == CHILD_COUNT_WHEN_EMPTY) {
            setVisibility(INVISIBLE);
        } else {

            // Only become visible once the parent has asked for it via showFabButton()
            if (hasParentRequestdShowing) {
                setVisibility(VISIBLE);
            }

            if (getChildCount() == CHILD_COUNT_WHEN_ONLY_ONE) {
                ImageButton buttonOfFabButton = ((HintFabView) getChildAt(FIRST_CHILD_POSITION)).fab;
                // The icon resource id is read from the fab's tag, so that tag must hold an
                // Integer drawable id or this cast fails.
                expandableFab.setImageResource((Integer) buttonOfFabButton.getTag());
            } else {
                changeExpandableFabIcon();
            }
        }
    }

    private void changeExpandableFabIcon() {
        if (isExpanded()) {
            expandableFab.setImageResource(R.drawable.close_fab);
        } else {
            expandableFab.setImageResource(R.drawable.more_fab);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void playCircularRevealAnimation() {

        // The reveal grows from the centre to a radius equal to the longer side.
        Animator expandAnimator = ViewAnimationUtils.
                createCircularReveal(this, getWidth() / 2, getHeight() / 2, 0f, Math.max(getWidth(), getHeight()));

        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimator.start();
    }

    private List<Animator> getExpandableFabIconAnimatorList() {

        List<Animator> iconAnimatorList = new ArrayList<>();

        // Each half of the icon turn takes 125 ms, so the whole turn lasts 250 ms.
        int duration = 125;

        // A single-value ObjectAnimator starts from the current rotation. When isExpanded() is
        // true, the icon turns 0 to 112 and then to 225. Otherwise it turns to 112 and then back
        // to 0. In both cases the delayed second half swaps the icon as it starts, at the 112
        // degree midpoint.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(expandableFab, "rotation", isExpanded() ? 112f : 0f);
        animator1.setDuration(duration);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(expandableFab, "rotation", isExpanded() ? 225f : 112f);
        animator2.setDuration(duration);

        if (isExpanded()) {
            animator1.setInterpolator(new AccelerateInterpolator());
            animator2.setInterpolator(new DecelerateInterpolator());
            animator2.setStartDelay(duration);
            animator2.addListener(expandableFabIconAnimatorListener);
        } else {
            animator2.setInterpolator(new AccelerateInterpolator());
            animator1.setInterpolator(new DecelerateInterpolator());
            animator1.setStartDelay(duration);
            animator1.addListener(expandableFabIconAnimatorListener);
        }

        iconAnimatorList.add(animator1);
        iconAnimatorList.add(animator2);

        return iconAnimatorList;
    }

    @Override
    protected AnimatorSet initAnimatorSet(List<Animator> animators) {

        // The icon animators are appended before the base class builds the set, so the returned
        // set includes them.
        animators.addAll(getExpandableFabIconAnimatorList());

        AnimatorSet set = super.initAnimatorSet(animators);
        // animatorListener handles the hint labels around the whole set, not just the icon.
        set.addListener(animatorListener);
        return set;
    }

    @Override
    public void setVisibility(int visibility) {

        // Ignore the case, when its want to set visibility to visible, but its child count isn't bigger than 1
        if (getChildCount() > CHILD_COUNT_WHEN_EMPTY || visibility != VISIBLE) {
            super.setVisibility(visibility);
        }
    }

    public void showFabButton() {
        hasParentRequestdShowing = true;
        // Still ignored while no hint button is present; the flag then lets a later addView make
        // the view visible.
        setVisibility(VISIBLE);
    }

    private Animator.AnimatorListener expandableFabIconAnimatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                    changeExpandableFabIcon();
                }
            };

    private Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
                // Lets onAnimationEnd tell a cancelled set from a finished one. Android calls end
                // after cancel, and the flag is reset there so the next run starts clear.
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (!isExpanded()) {
                        // The loop bound is inclusive, covering children 0 through
                        // getNumberOfFabButtonsIndexes(), each cast to HintFabView.
                        for (int i = 0; i <= getNumberOfFabButtonsIndexes(); i++) {
                            ((HintFabView) getChildAt(i)).playHintFadeOutAnimator();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    boolean wasCancelled = cancelled;
                    cancelled = false;
                    // Only a run that finished uncancelled while expanded fades the hints in, so a
                    // cancelled expansion leaves them hidden.
                    if (isExpanded() && !wasCancelled) {
                        for (int i = 0; i <= getNumberOfFabButtonsIndexes(); i++) {
                            ((HintFabView) getChildAt(i)).playHintFadeInAnimator();
                        }
                    }
                }
            };
}
