package io.dortatia.apt.core.ui.utils;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves map markers over time.
 */
public class MarkerAnimator {

    private static final LatLngInterpolator LAT_LNG_INTERPOLATOR = new LinearLatLngInterpolator();

    private MarkerAnimator() {
    }

    /**
     * Moves the marker from where it is now to toPosition in durationMs milliseconds. The timing
     * interpolator shapes the progress (a BounceInterpolator makes the marker bounce at the end),
     * and each frame's position lies on the straight line between the two points. Must run on a
     * thread with a Looper, normally the main thread.
     */
    public static void animateMarker(final Marker marker, final LatLng toPosition, int durationMs,
                                     Interpolator interpolator) {
        final LatLng startPosition = marker.getPosition();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(durationMs);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                marker.setPosition(LAT_LNG_INTERPOLATOR.interpolate(fraction, startPosition, toPosition));
            }
        });
        valueAnimator.start();
    }
}
