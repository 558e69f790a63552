/*
 * Draws a small analog face: a filled circle with hour and minute hands taken from a Calendar
 * snapshot. After a layout that changes the bounds, a self-reposting runnable refreshes the
 * snapshot and redraws every minute. setTime freezes the face on a given instant and reset resumes
 * live time. stop, or detaching from the window, cancels the updates.
 */
package io.dortatia.apt.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.dortatia.apt.core.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class ClockView extends View {

    private int height;
    private int width;
    private float radius;

    private Paint backgroundPaint = new Paint();
    private Paint strokePaint = new Paint();
    private float strokeWidth;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Each run takes a new Calendar, redraws and reposts itself one minute later. calendar,
     * invalidate and postDelayed here all refer to the enclosing ClockView.
     */
    private Runnable timeUpdateRunnable = new ClockRunnable(this) {
        @Override
        public void runWithParent(ClockView view) {
            super.runWithParent(view);
            calendar = Calendar.getInstance();
            invalidate();
            postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public ClockView(Context context) {
        super(context);
        setUp();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {

        // One dp in pixels. It serves as the hand stroke and as the gap between the face and the
        // view bounds.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        backgroundPaint.setColor(getResources().getColor(R.color.secondaryText));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(getResources().getColor(android.R.color.white));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        removeCallbacks(timeUpdateRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        if (changed) {

            height = getHeight();
            width = getWidth();
            setRadius();

            // The first refresh comes 30 seconds after each layout that changes the bounds; after
            // that the runnable reposts every minute.
            postDelayed(timeUpdateRunnable, 30 * DateUtils.SECOND_IN_MILLIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Calendar.HOUR runs 0 to 11 at 30 degrees each. The -90 makes 0 point up, because canvas
        // angles start at three o'clock and grow clockwise. Example: 3 gives 0 degrees, pointing
        // right. The hand jumps only on whole hours.
        int hourAngle = calendar.get(Calendar.HOUR) * 30 - 90;

        // The hour hand reaches two thirds of the radius.
        int hourStartX = (int) (width / 2 + ((radius / 1.5f) * Math.cos(Math.PI * hourAngle / 180)));
        int hourStartY = (int) (height / 2 + ((radius / 1.5f) * Math.sin(Math.PI * hourAngle / 180)));

        canvas.drawCircle(width / 2, height / 2, radius, backgroundPaint);
        canvas.drawLine(width / 2, height / 2, hourStartX, hourStartY, strokePaint);

        // The minute hand stops 1.5 strokes short of the rim, truncated to int. Example: radius 40
        // and stroke 2 give 37.
        int minuteRadius = (int) (radius - 1.5f * strokeWidth);

        // Each minute is 6 degrees, so minute 15 gives 0 and points right.
        int minuteAngle = calendar.get(Calendar.MINUTE) * 6 - 90;

        int minStartX = (int) (width / 2 + (minuteRadius * Math.cos(Math.PI * minuteAngle / 180)));
        int minStartY = (int) (height / 2 + (minuteRadius * Math.sin(Math.PI * minuteAngle / 180)));

        canvas.drawLine(width / 2, height / 2, minStartX, minStartY, strokePaint);
    }

    private void setRadius() {

        if (height < width) {
            // The face is sized from the smaller side, using integer halving, minus one stroke.
            // Example: 100 by 60 with stroke 2 gives radius 28.
            radius = height / 2 - strokeWidth;
        } else {
            radius = width / 2 - strokeWidth;
        }
    }

    public void reset() {

        calendar = Calendar.getInstance();
        postDelayed(timeUpdateRunnable, 30 * DateUtils.SECOND_IN_MILLIS);
        invalidate();
    }

    public void setTime(long timeInMillis) {

        // Changes the existing calendar in place and cancels live updates, so this time stays
        // shown until reset.
        calendar.setTimeInMillis(timeInMillis);
        removeCallbacks(timeUpdateRunnable);
        invalidate();
    }

    public void stop() {

        removeCallbacks(timeUpdateRunnable);
    }

    static class ClockRunnable implements Runnable {

        private final WeakReference<ClockView> clockViewWeakReference;

        ClockRunnable(ClockView clockView) {
            this.clockViewWeakReference = new WeakReference<>(clockView);

        }

        @Override
        public void run() {

            // Calls the hook only while the view is still reachable; once it is collected, the
            // posted run does nothing.
            if (clockViewWeakReference != null) {

                ClockView clockView = clockViewWeakReference.get();

                if (clockView != null) {
                    runWithParent(clockView);
                }
            }
        }

        /**
         * Hook for subclasses; the base class does nothing.
         */
        public void runWithParent(ClockView view) {
        }
    }
}
