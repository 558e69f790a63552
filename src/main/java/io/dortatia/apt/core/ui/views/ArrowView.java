/*
 * Draws a chevron as two round-capped line segments, centred horizontally in the padded area.
 * Colour, stroke, width and tip position come from XML attributes in setUp. onLayout caches the
 * padded geometry, and onDraw builds both segments from it and arrowPoint, the fraction of the
 * padded height where the tip sits. invert flips the tip between top and bottom and redraws.
 */
package io.dortatia.apt.core.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.dortatia.apt.core.R;

public class ArrowView extends View {

    private Paint paint = new Paint();
    private float arrowWidth;
    private float arrowStroke;
    private int arrowColor;
    private float arrowPoint; //numbers between 0 and 1
    private int paddingBottom;
    private int paddingTop;
    private float arrowLeft;
    private float arrowRight;
    private int width;
    private int height;
    /**
     * Tracks which end invert last moved the tip to. setArrowPoint leaves it untouched.
     */
    private boolean inverted = false;

    public ArrowView(Context context) {
        super(context);
        setUp(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context, attrs);
    }

    private void setUp(Context context, AttributeSet attrs) {

        // Load attributes
        final TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0);

        try {

            arrowColor = attrArray.getColor(R.styleable.ArrowView_arrowColor, Color.BLACK);
            // The defaults 10 and 50 are in raw pixels, since getDimension returns pixels.
            arrowStroke = attrArray.getDimension(R.styleable.ArrowView_arrowStroke, 10);
            arrowWidth = attrArray.getDimension(R.styleable.ArrowView_arrowWidth, 50);
            arrowPoint = attrArray.getFloat(R.styleable.ArrowView_startPoint, 0);

        } finally {

            // The TypedArray is recycled even when reading an attribute throws.
            attrArray.recycle();
        }

        paint.setColor(arrowColor);
        paint.setStrokeWidth(arrowStroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Geometry is recomputed only when the bounds change. Until the first such layout, onDraw
        // works with zero sizes.
        if (changed) {
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();
            width = getWidth() - (getPaddingLeft() + getPaddingRight());
            // width / 2 is integer division. Example: with zero left padding, width 101 and
            // arrowWidth 50 give left 25 and right 75.
            arrowLeft = getPaddingLeft() + (width / 2) - arrowWidth / 2f;
            arrowRight = getPaddingLeft() + (width / 2) + arrowWidth / 2f;
            height = getHeight() - (getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The tip sits at arrowPoint of the height and both ends at the mirrored fraction. So 0
        // points the tip up and 1 points it down. Example: height 100, top padding 0 and
        // arrowPoint 0.2 give tip y 20 and ends y 80; 0.5 draws a flat line.
        float arrowY = (height * arrowPoint) + paddingTop;
        int topY = (int) (height * (-arrowPoint + 1)) + paddingTop;

        // drawLines takes four floats per segment: left end to tip, then tip to right end.
        float[] lines = {arrowLeft, (float) topY, (float) (getPaddingLeft() + width / 2), arrowY, (float) (getPaddingLeft() + width / 2), arrowY, arrowRight, (float) topY};

        canvas.drawLines(lines, paint);
    }


    public void invert() {

        // Jumps to the end opposite the last invert, regardless of any point set through
        // setArrowPoint.
        if (inverted) {
            arrowPoint = 0;
        } else {
            arrowPoint = 1;
        }

        invalidate();

        inverted = !inverted;
    }

    public void setArrowPoint(float point) {
        arrowPoint = point;
        invalidate();
    }

    /**
     * Only the paint changes here, with no invalidate, so the new stroke appears on the next
     * redraw. setArrowColor behaves the same way.
     */
    public void setArrowStrokeSize(int size) {
        arrowStroke = size;
        paint.setStrokeWidth(size);
    }

    public float getArrowPoint() {
        return arrowPoint;
    }

    public void setArrowColor(int color) {
        this.arrowColor = color;
        paint.setColor(color);
    }
}
