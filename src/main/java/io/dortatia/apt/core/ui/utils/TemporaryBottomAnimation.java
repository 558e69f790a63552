/*
 * Shows a view as a temporary message by moving it up by its measured height, then reverses the
 * move after 2500 ms. display() slides the view in and posts a runnable that calls hide(). hide()
 * slides the view back to its resting position and reports to the supplied listener.
 */
package io.dortatia.apt.core.ui.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TemporaryBottomAnimation implements AnimatorWrapper {

    public static final int ANIMATION_DURATION = 300;
    public static final int TEMPORAL_MESSAGE_DURATION = 2500; // milliseconds

    private View view;
    private Animation.AnimationListener animationOutListener;

    public TemporaryBottomAnimation(View view, Animation.AnimationListener animationOutListener) {
        this.view = view;
        this.animationOutListener = animationOutListener;
    }

    @Override
    public void display() {
        Animation temporaryAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setTranslationY(-view.getMeasuredHeight());
                } else {
                    // Moves the view up in step with progress. For example, a height of 120 at 0.5
                    // gives -60, ending at -120.
                    view.setTranslationY(-view.getMeasuredHeight() * interpolatedTime);
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        temporaryAnimation.setDuration(ANIMATION_DURATION);
        view.startAnimation(temporaryAnimation);
        // The delay is counted from the start of the 300 ms slide, so the view stays fully shown
        // for about 2200 ms.
        view.postDelayed(temporaryMessageRunnable, TEMPORAL_MESSAGE_DURATION);
    }

    @Override
    public void hide() {
        Animation temporaryAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setTranslationY(0);
                } else {
                    // Reverses display. For example, a height of 120 at 0.25 gives -90, reaching 0
                    // at the end.
                    view.setTranslationY(-view.getMeasuredHeight() * (1 - interpolatedTime));
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        temporaryAnimation.setDuration(ANIMATION_DURATION);
        temporaryAnimation.setAnimationListener(animationOutListener);
        view.startAnimation(temporaryAnimation);
    }

    private Runnable temporaryMessageRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
}
