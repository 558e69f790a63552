/*
 * Slides a view in from below and back out by animating its bottom margin between minus its
 * measured height and zero over 300 ms. The view's layout params must be MarginLayoutParams, and
 * the view must already be measured for the height to mean anything. Only hide() reports to the
 * supplied listener, so callers learn when the view has left.
 */
package io.dortatia.apt.core.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PermanentBottomAnimation implements AnimatorWrapper {

    public static final int ANIMATION_DURATION = 300;

    private View view;
    private Animation.AnimationListener animationOutListener;

    public PermanentBottomAnimation(View view, Animation.AnimationListener animationOutListener) {
        this.view = view;
        this.animationOutListener = animationOutListener;
    }

    @Override
    public void display() {
        Animation permanentAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The last frame is pinned to exactly 0 so integer truncation cannot leave a gap.
                // For example, a height of 200 at 0.5 gives -200 + 100 = -100.
                if (interpolatedTime == 1) {
                    marginLayoutParams.bottomMargin = 0;
                } else {
                    marginLayoutParams.bottomMargin = -view.getMeasuredHeight() + (int) (view.getMeasuredHeight() * interpolatedTime);
                }
                view.setLayoutParams(marginLayoutParams);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        permanentAnimation.setDuration(ANIMATION_DURATION);
        view.startAnimation(permanentAnimation);
    }

    @Override
    public void hide() {

        Animation permanentAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (interpolatedTime == 1) {
                    marginLayoutParams.bottomMargin = -view.getMeasuredHeight();
                } else {
                    // Grows the negative margin from 0. For example, a height of 200 at 0.25 gives
                    // -50, ending at -200.
                    marginLayoutParams.bottomMargin = -(int) (view.getMeasuredHeight() * interpolatedTime);
                }
                view.setLayoutParams(marginLayoutParams);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        permanentAnimation.setDuration(ANIMATION_DURATION);
        permanentAnimation.setAnimationListener(animationOutListener);
        view.startAnimation(permanentAnimation);
    }

}
