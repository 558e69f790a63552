/*
 * Draws one vertical piece of a route timeline: a coloured line down the horizontal centre, ringed
 * stop circles placed circleVerticalOffset from the top or bottom edge, and short stubs in the
 * walking-segment colour that reach the top or bottom edge. setUp builds every paint once from
 * fixed dp sizes and the lineColor and lineType attributes. onLayout stores the height and centre
 * x, and onDraw picks one private draw method from lineType. setColor and setLineType change that
 * state and call invalidate, so colour and shape can be set at runtime.
 */
package io.dortatia.apt.core.routes.details.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.dortatia.apt.core.R;

public class LineView extends View {

    /**
     * Values for lineType, matched in onDraw and read from the lineType XML attribute as integers;
     * any value outside 0 to 10 makes onDraw draw nothing.
     */
    public static final int SINGLE = 0;
    public static final int PRE_SINGLE = 1;
    public static final int POST_SINGLE = 2;
    public static final int MIDDLE_SINGLE = 3;
    public static final int FIRST = 4;
    public static final int LAST = 5;
    public static final int MIDDLE = 6;
    public static final int PRE_FIRST = 7;
    public static final int POST_LAST = 8;
    public static final int PRE_STATIONARY = 9;
    public static final int SINGLE_STATIONARY = 10;

    private Paint linePaint = new Paint();
    private Paint circlePaint = new Paint();

    /**
     * Paint for the small inner circle drawn over each stop circle, which leaves a ring of the
     * line colour around a white centre.
     */
    private Paint whiteCirclePaint;

    /**
     * Copies of the line and circle paints recoloured to walking_segment_colour, used for the
     * stubs running from a stop circle to the top or bottom edge.
     */
    private Paint greyLinePaint;
    private Paint greyCirclePaint;

    /**
     * Centre x of the view, set in onLayout; every line and circle is drawn at this x.
     */
    private int horizontalMidPoint;

    private int radius;
    private int radiusWhiteCircle;

    /**
     * Distance in pixels from the top edge to the top stop's centre, and from the bottom edge to
     * the bottom stop's centre.
     */
    private int circleVerticalOffset;

    private int paintStroke;

    /**
     * One of the constants above, chosen by the caller; onDraw switches on it.
     */
    private int lineType;

    /**
     * Last laid-out height, zero until onLayout runs.
     */
    private int height;

    private int extendedColor;

    /**
     * Runs setUp with no attributes, so the default colour and line type are used.
     */
    public LineView(Context context) {
        super(context);
        setUp(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context, attrs);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context, attrs);
    }

    /**
     * Recolours only the coloured line and the stop circles; the walking-colour stubs and the
     * white centres keep their colours.
     */
    public void setColor(int color) {
        linePaint.setColor(color);

        circlePaint.setColor(color);

        invalidate();
    }

    /**
     * Takes one of the constants above; any other value leaves the view blank after the redraw.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    private void setUp(Context context, AttributeSet attrs) {
        // Routes this view's drawing through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Colour for the stubs, read once here; setColor never changes it.
        extendedColor = context.getResources().getColor(R.color.walking_segment_colour);

        // Sizes are fixed dp values converted to pixels and truncated by the int cast; at a
        // density of 2.0 they give radius 16, white radius 6, offset 52 and stroke 24.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        radiusWhiteCircle = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        circleVerticalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        paintStroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LineView,
                0, 0);

        try {
            // With no lineColor attribute the line and circles default to red, and with no
            // lineType attribute SINGLE is drawn.
            linePaint.setColor(a.getColor(R.styleable.LineView_lineColor, Color.RED));
            circlePaint.setColor(a.getColor(R.styleable.LineView_lineColor, Color.RED));
            lineType = a.getInteger(R.styleable.LineView_lineType, SINGLE);
        } finally {
            // The TypedArray has to be recycled once it is read; finally does this even if a read
            // throws.
            a.recycle();
        }

        // Copies circlePaint as it stands at this point and turns it white, so only the white
        // centres use it.
        whiteCirclePaint = new Paint(circlePaint);
        whiteCirclePaint.setStrokeWidth(paintStroke);
        whiteCirclePaint.setColor(Color.WHITE);

        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(paintStroke);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(paintStroke);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        // Copied after the anti-alias, stroke width and round cap settings above, so the stubs get
        // the same width and ends as the coloured line.
        greyLinePaint = new Paint(linePaint);
        greyLinePaint.setColor(extendedColor);

        greyCirclePaint = new Paint(circlePaint);
        greyCirclePaint.setColor(extendedColor);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // onDraw reads these cached values; with the example sizes and a height of 200, the two
        // stop circles sit at y 52 and 148 and the coloured line spans 52 to 148.
        height = getHeight();

        horizontalMidPoint = getWidth() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each case draws its lines first and its circles after, so the circles cover the line
        // ends; the default case draws nothing.
        switch (lineType) {
            case SINGLE:
                drawSingleSegmentLine(canvas);
                break;
            case PRE_SINGLE:
                drawPreSingleSegmentLine(canvas);
                break;
            case POST_SINGLE:
                drawPostSingleSegmentLine(canvas);
                break;
            case MIDDLE_SINGLE:
                drawMiddleSingleSegmentLine(canvas);
                break;
            case FIRST:
                drawFirstSegmentLine(canvas);
                break;
            case LAST:
                drawLastSegmentLine(canvas);
                break;
            case MIDDLE:
                drawMiddleSegmentLine(canvas);
                break;
            case PRE_FIRST:
                drawPreFirstSegmentLine(canvas);
                break;
            case POST_LAST:
                drawPostLastSegmentLine(canvas);
                break;
            case PRE_STATIONARY:
                drawPreStationarySegmentLine(canvas);
                break;
            case SINGLE_STATIONARY:
                drawSingleStationarySegmentLine(canvas);
                break;
            default:
                break;
        }

    }

    /**
     * Coloured line between the two stop centres, with a ringed circle at each; the outer circle
     * is drawn before the white one so the white lies on top.
     */
    private void drawSingleSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Same as SINGLE, plus a walking-colour stub from the top edge down to the top stop.
     */
    private void drawPreSingleSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                circleVerticalOffset, greyLinePaint);

        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);

    }

    /**
     * Same as SINGLE, plus a walking-colour stub from the bottom stop down to the bottom edge.
     */
    private void drawPostSingleSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawLine(
                horizontalMidPoint, height - circleVerticalOffset, horizontalMidPoint,
                height, greyLinePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Same as SINGLE with stubs at both ends, so the coloured part sits between walking-colour
     * lines that reach both edges.
     */
    private void drawMiddleSingleSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                circleVerticalOffset, greyLinePaint);

        canvas.drawLine(
                horizontalMidPoint, height - circleVerticalOffset, horizontalMidPoint,
                height, greyLinePaint);

        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Starts at a ringed top stop and runs the coloured line to the bottom edge with no bottom
     * stop, leaving the bottom open.
     */
    private void drawFirstSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height, linePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * The reverse of FIRST: a coloured line from the top edge ends at a single ringed bottom stop.
     */
    private void drawLastSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Coloured line for the full height and no stops.
     */
    private void drawMiddleSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                height, linePaint);
    }

    /**
     * Walking-colour stub from the top edge to a ringed top stop, then the coloured line from
     * there to the bottom edge.
     */
    private void drawPreFirstSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                circleVerticalOffset, greyLinePaint);

        canvas.drawLine(
                horizontalMidPoint, circleVerticalOffset, horizontalMidPoint,
                height, linePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Coloured line from the top edge to a ringed bottom stop, then a walking-colour stub to the
     * bottom edge.
     */
    private void drawPostLastSegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, height - circleVerticalOffset, horizontalMidPoint,
                height, greyLinePaint);

        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                height - circleVerticalOffset, linePaint);

        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, height - circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Walking-colour stub that ends at a ringed top stop, with no coloured line below it.
     */
    private void drawPreStationarySegmentLine(Canvas canvas) {
        canvas.drawLine(
                horizontalMidPoint, 0, horizontalMidPoint,
                circleVerticalOffset, greyLinePaint);

        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

    /**
     * Only the ringed top stop, with no lines at all.
     */
    private void drawSingleStationarySegmentLine(Canvas canvas) {
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radius, circlePaint);
        canvas.drawCircle(horizontalMidPoint, circleVerticalOffset, radiusWhiteCircle, whiteCirclePaint);
    }

}
