/*
 * Draws a vertical line with a column of stops. Each stop gets a white dot on the line, its time
 * right-aligned to the left of the line and its name left-aligned to the right, cut with an
 * ellipsis to fit. Sizes and positions come from the IntermediateStopsView styled attributes, read
 * once in initialise, and width and height are cached in onLayout. Callers fill the parallel times
 * and names lists with addStop, clear them with removeAllStops and set colours with setLineColor
 * and setTimesTextColor. Each stop's row sits stopHeight below the one before.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.dortatia.apt.core.R;

import java.util.ArrayList;
import java.util.List;

public class IntermediateStopsView extends View {
    /**
     * Radius of each stop dot in pixels, reset to 3dp (truncated to an int) on every pass of the
     * times loop in onDraw.
     */
    public float radius;

    private float width;
    private float height;

    private Paint linePaint = new Paint();
    private Paint stopPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint timesTextPaint = new TextPaint();

    /**
     * Parallel lists filled by addStop: index i of both belongs to the stop drawn in row i.
     */
    private List<String> times = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    /**
     * Baseline of the first row's text, 0.7 of stopHeight; with the default 48 that is 33.6.
     */
    private float topMargin;
    private float linePadding;
    /**
     * x of the vertical line; names, times and dots are all placed relative to it.
     */
    private float lineCenter;
    private float stopHeight;
    /**
     * y of the first stop dot; each later dot is stopHeight lower.
     */
    private float stopCenter;

    public IntermediateStopsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public IntermediateStopsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {

        textPaint.setColor(getResources().getColor(R.color.primaryText));
        textPaint.setAntiAlias(true);

        timesTextPaint.setColor(getResources().getColor(R.color.primaryText));
        timesTextPaint.setAntiAlias(true);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IntermediateStopsView,
                0, 0);

        try {
            // Defaults passed to getDimension are raw pixel values, used only when the attribute
            // is missing.
            linePaint.setStrokeWidth(a.getDimension(R.styleable.IntermediateStopsView_linesWidth, 24));
            linePadding = a.getDimension(R.styleable.IntermediateStopsView_linePadding, 14);
            lineCenter = a.getDimension(R.styleable.IntermediateStopsView_lineCenter, 148);
            stopHeight = a.getDimension(R.styleable.IntermediateStopsView_stopHeight, 48);
            stopCenter = a.getDimension(R.styleable.IntermediateStopsView_stopCenter, 30);
            topMargin = (float) (stopHeight * 0.7);
            textPaint.setTextSize(a.getDimension(R.styleable.IntermediateStopsView_textSize, 16));
            textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

            // Reads the same textSize attribute as the names, so times and names share one size
            // whenever it is set; the defaults 16 and 42 apply only when it is absent.
            timesTextPaint.setTextSize(a.getDimension(R.styleable.IntermediateStopsView_textSize, 42));
            timesTextPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

            // Dots take the line's width attribute and are always white, whatever colour the line
            // is given.
            stopPaint.setStrokeWidth(a.getDimension(R.styleable.IntermediateStopsView_linesWidth, 24));
            stopPaint.setColor(Color.WHITE);
        } finally {
            a.recycle();
        }

    }


    /**
     * Only linePaint changes; until this is called the line uses a new Paint's default colour,
     * black.
     */
    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTimesTextColor(int color) {
        timesTextPaint.setColor(color);
        invalidate();
    }

    /**
     * Adds to both lists so they stay the same length. There is no invalidate here, so new stops
     * show on the next redraw; removeAllStops behaves the same way.
     */
    public void addStop(String time, String name) {
        times.add(time);
        names.add(name);
    }

    public void removeAllStops() {
        times.clear();
        names.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        height = getHeight();
        width = getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn as two halves meeting at height / 2, which together cover the full
        // height.
        canvas.drawLine(lineCenter, 0, lineCenter, height / 2, linePaint);
        canvas.drawLine(lineCenter, height / 2, lineCenter, height, linePaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
        // Names start one stroke width plus linePadding right of the line's centre; with the
        // defaults, 148 + (24 + 14) = 186.
        final float nameStart = lineCenter + (linePaint.getStrokeWidth() + linePadding);

        for (int i = 0; i < names.size(); i++) {

            // Shortens the name with an ellipsis to fit the space between nameStart and the right
            // edge.
            CharSequence newName = TextUtils.ellipsize(names.get(i), textPaint, width - nameStart, TextUtils.TruncateAt.END);

            // Row i's baseline is topMargin + i * stopHeight; with the defaults, row 2 sits at
            // 33.6 + 96 = 129.6.
            canvas.drawText(newName.toString(), nameStart, topMargin + i * stopHeight, textPaint);

        }
        timesTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Times end the same distance left of the line, 148 - 38 = 110 with the defaults, and are
        // right-aligned so that longer text grows leftwards.
        final float timeEnd = lineCenter - (linePaint.getStrokeWidth() + linePadding);
        for (int i = 0; i < times.size(); i++) {
            canvas.drawText(times.get(i), timeEnd, topMargin + i * stopHeight, timesTextPaint);

            // Draw stop circle
            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            // One dot is drawn per time entry, so the dots follow the times list rather than the
            // names.
            drawWhiteStopCircle(canvas, i);
        }
    }

    /**
     * The dot centre is stopCenter + stopNumber * stopHeight; with the defaults, stop 2 sits at 30
     * + 96 = 126, just above its text baseline of 129.6.
     */
    private void drawWhiteStopCircle(Canvas canvas, int stopNumber) {
        canvas.drawCircle(lineCenter, stopCenter + stopNumber * stopHeight, radius, stopPaint);
    }
}
