package io.dortatia.apt.core.ui.utils;

import android.graphics.Color;

public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Keeps the given fraction of the colour's brightness: the HSV value is multiplied by factor,
     * while hue, saturation and alpha stay. For example 0.8 gives a colour 20% darker.
     */
    public static int darken(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
