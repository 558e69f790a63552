/*
 * Builds a row from an inflated layout that holds a hint TextView and an ImageButton, then fills
 * them from the hint_text and fab_icon XML attributes. Callers attach the click listener to the
 * button and fade the hint in or out; fading in makes the hint visible before raising its alpha,
 * and fading out hides it only once the animation ends.
 */
package io.dortatia.apt.core.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;

/**
 * A layout that holds a hint text and a floating action button.
 * The text hint and the fab icon (src) are set in xml.
 * The text hint can be shown/hidden with fade animations.
 */
public class HintFabView extends LinearLayout {

    /**
     * Milliseconds for both hint fades.
     */
    private static final int ALPHA_ANIMATION_DURATION = 150;

    ImageButton fab;
    TextView hintTextView;

    /**
     * Shared by every fade-out; sets the hint to GONE only after alpha reaches 0, so it stays
     * visible while it fades.
     */
    private Animator.AnimatorListener fadeOutAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            hintTextView.setVisibility(View.GONE);
        }
    };

    /**
     * No single-argument constructor exists, so this view must be created with attributes,
     * typically from XML.
     */
    public HintFabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HintFabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflation must come first so setUpView can find both children before the attributes are
        // applied to them.
        inflate(context);
        setUpView();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.HintFabView, 0, 0);
        // The TypedArray is recycled in finally so it is released even if applying the values
        // throws.
        try {
            String hintText = typedArray.getString(R.styleable.HintFabView_hint_text);
            // Defaults to 0 when the attribute is absent.
            int fabIconId = typedArray.getResourceId(R.styleable.HintFabView_fab_icon, 0);
            setHint(hintText);
            setFabIcon(fabIconId);
        } finally {
            typedArray.recycle();
        }
    }

    private void inflate(Context context) {
        // attachToRoot true puts the inflated children directly inside this layout.
        LayoutInflater.from(context).inflate(R.layout.hint_fab_view, this, true);
    }

    private void setUpView() {
        hintTextView = (TextView) findViewById(R.id.hintTextView);
        fab = (ImageButton) findViewById(R.id.fab);
    }

    public void setHint(String hint) {
        hintTextView.setText(hint);
    }

    public void setFabIcon(int resourceId) {
        fab.setImageResource(resourceId);
        // The resource id is kept as the button's tag so it can be read back from the view later.
        fab.setTag(resourceId);
    }

    public void setFabOnClickListener(View.OnClickListener onClickListener) {
        fab.setOnClickListener(onClickListener);
    }

    public void playHintFadeInAnimator() {
        // Made visible first, since a GONE view would not show the fade.
        hintTextView.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(hintTextView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(ALPHA_ANIMATION_DURATION);
        alphaAnimator.start();
    }

    public void playHintFadeOutAnimator() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(hintTextView, "alpha", 1f, 0f);
        alphaAnimator.setDuration(ALPHA_ANIMATION_DURATION);
        alphaAnimator.addListener(fadeOutAnimatorListener);
        alphaAnimator.start();
    }
}
