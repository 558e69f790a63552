/*
 * An ImageView that pulses a loading icon with a scale animation, starting it on inflation when
 * the XML autoplay attribute is true.
 */
package io.dortatia.apt.core.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.dortatia.apt.core.R;

public class LoadingAnimator extends ImageView {

    private Animation scaleAnimation;

    /**
     * Built from code this way, no icon is set, and the animation is loaded lazily by the first
     * startAnimation() call.
     */
    public LoadingAnimator(Context context) {
        super(context);
    }

    public LoadingAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context, attrs);
    }

    public LoadingAnimator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context, attrs);
    }

    private void setUp(Context context, AttributeSet attrs) {
        setImageResource(R.drawable.loading_icon);
        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_scale_anim);

        // reading custom attributes from xml file
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LoadingAnimator,
                0, 0);
        // Defaults to false when the attribute is absent. The TypedArray is recycled right after,
        // so the value must be read first.
        Boolean isAutoPLay = styledAttributes.getBoolean(R.styleable.LoadingAnimator_autoplay, false);
        styledAttributes.recycle();
        if (isAutoPLay) {
            startAnimation();
        }
    }

    public void startAnimation() {
        // Null only when the one-argument constructor was used, since setUp loads it otherwise.
        if (scaleAnimation == null) {
            scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_scale_anim);
        }
        startAnimation(scaleAnimation);
    }

}
