package io.dortatia.apt.core.ui.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that highlights its background when the highlight()
 * method is called and fades the background to white during the
 * highlight animation.
 */
public class HighLightLinearLayout extends LinearLayout {

    public static final String INSTANCE_STATE = "instanceState";

    public static final String COLOR = "color";

    public static final String DURATION = "duration";

    public static final int DEFAULT_HIGHLIGHT_DURATION = 1000;

    private int highLightDuration = DEFAULT_HIGHLIGHT_DURATION;

    private int highLightColor = Color.RED;

    public HighLightLinearLayout(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HighLightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLightLinearLayout(Context context) {
        super(context);
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public int getHighLightDuration() {
        return highLightDuration;
    }

    public void setHighLightDuration(int highLightDuration) {
        this.highLightDuration = highLightDuration;
    }

    /**
     * Highlights the view's background and fades it to white.
     */
    public void highlight() {
        // Starts from the highlight color at half its alpha and ends on opaque white.
        // ArgbEvaluator blends each channel separately; plain int interpolation would not.
        ValueAnimator colorAnim = ObjectAnimator
                .ofInt(this, "backgroundColor", getAlphaColor(0.5f), Color.WHITE);
        colorAnim.setDuration(highLightDuration);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }

    /**
     * Gets the current highlight color with a certain
     * alpha opacity, i.e. half transparent.
     *
     * @param factor the alpha factor from 0 (transparent), to
     *               1 (full opacity)
     * @return the current color with any alpha opacity.
     */
    private int getAlphaColor(float factor) {
        // Example: Color.RED has alpha 255, so 255 × 0.5 = 127.5 rounds to 128.
        int alpha = Math.round(Color.alpha(highLightColor) * factor);
        int red = Color.red(highLightColor);
        int green = Color.green(highLightColor);
        int blue = Color.blue(highLightColor);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state with the two settings. onRestoreInstanceState must unwrap it
        // under INSTANCE_STATE.
        Bundle state = new Bundle(2);
        state.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        state.putInt(COLOR, highLightColor);
        state.putInt(DURATION, highLightDuration);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // These defaults match the field initializers, so a bundle missing a key restores the
            // initial values.
            this.highLightColor = bundle.getInt(COLOR, Color.RED);
            this.highLightDuration = bundle.getInt(DURATION, DEFAULT_HIGHLIGHT_DURATION);
            // Hands the parent its own saved state rather than the wrapping Bundle.
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        super.onRestoreInstanceState(state);
    }
}
