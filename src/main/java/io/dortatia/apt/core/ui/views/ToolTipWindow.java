/*
 * Shows a popup with a text and a small triangle lined up with the anchor view. The content layout
 * is inflated once in the constructor. Each showAnchoredToView call first lets the superclass run,
 * then right-aligns the text when the anchor leaves room and rebuilds the arrow, sized to the
 * anchor's width and one_column high, and placed at the top or bottom of the container depending
 * on isAnchorViewInTopPartOfScreen.
 */
package io.dortatia.apt.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;

public class ToolTipWindow extends AnchoredPopupWindow {

    private TextView toolTipTv;

    private FrameLayout containerFl;

    private String text;

    /**
     * Pixel size of the one_column dimension, used as the arrow's height.
     */
    private int oneColumn;

    private int toolTipColor;

    private ArrowView arrowView;

    public ToolTipWindow(Context context, String text) {
        super(context);
        // Read from the primaryText color and used to fill the arrow.
        toolTipColor = context.getResources().getColor(R.color.primaryText);

        this.text = text;
        this.oneColumn = context.getResources().getDimensionPixelSize(R.dimen.one_column);
        setContentView(initContentView());
        // Full width, with height wrapping the content.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setText(String text) {
        // Stores the text and shows it in the TextView.
        this.text = text;
        toolTipTv.setText(text);
    }

    private View initContentView() {
        View contentView = View.inflate(context, R.layout.tool_tip_view, null);
        toolTipTv = (TextView) contentView.findViewById(R.id.toolTipTv);
        toolTipTv.setText(text);

        containerFl = (FrameLayout) contentView.findViewById(R.id.containerFl);
        return contentView;
    }

    private void initArrowView() {

        // Removes the previous arrow so repeated shows don't stack arrows in the container.
        if (arrowView != null) {
            containerFl.removeView(arrowView);
        }
        arrowView = new ArrowView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                anchorView.getMeasuredWidth(),
                oneColumn);
        // The right margin is the distance from the anchor's right edge to the screen's right
        // edge, lining the arrow up with the anchor: screen 1080, anchor at x 900 and 120 wide
        // give 60, so the arrow spans 900 to 1020.
        params.rightMargin = this.screenSize.x - anchorViewPositionInWindow.x - anchorView
                .getMeasuredWidth();

        arrowView.setColor(toolTipColor);

        // Points up and sits at the top when the anchor is in the top part of the screen;
        // otherwise points down from the bottom.
        if (isAnchorViewInTopPartOfScreen()) {
            arrowView.setDirection(ArrowView.DIRECTION_UP);
            params.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            arrowView.setDirection(ArrowView.DIRECTION_DOWN);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        arrowView.setLayoutParams(params);
        containerFl.addView(arrowView);
    }

    private void moveToolTipTextIfSmall() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolTipTv.getLayoutParams();
        // Requires the anchor's layout params to carry margins.
        ViewGroup.MarginLayoutParams anchorViewParams =
                (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();
        int anchorViewRightPoint = anchorViewPositionInWindow.x + anchorView.getMeasuredWidth();

        // If the anchor's right edge lies further right than the text is wide, e.g. 1020 > 400,
        // the text is right-aligned and given the anchor's right margin; otherwise its params are
        // set back unchanged.
        if (anchorViewRightPoint > toolTipTv.getMeasuredWidth()) {
            params.gravity = Gravity.RIGHT;
            params.rightMargin = anchorViewParams.rightMargin;
        }
        toolTipTv.setLayoutParams(params);
    }

    @Override
    public void showAnchoredToView(View anchorView) {
        // Text placement and the arrow are adjusted after the superclass call, and the arrow is
        // rebuilt on every call.
        super.showAnchoredToView(anchorView);
        moveToolTipTextIfSmall();
        initArrowView();
    }

    /**
     * Draws a filled triangle centred horizontally, with a base twice as wide as its height.
     */
    private static class ArrowView extends View {
        public static final int DIRECTION_UP = 0;

        public static final int DIRECTION_DOWN = 1;

        private Paint paint = new Paint();

        private Path arrowPath = new Path();

        private int direction;

        private int width, height;

        public ArrowView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Caches the measured size so onDraw can center the arrow on it.
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            invalidate();
        }

        public void setDirection(int direction) {
            this.direction = direction;
            invalidate();
        }

        public void setColor(int color) {
            paint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Example: width 120 and height 24 pointing up give apex (60,0) and base corners
            // (84,24) and (36,24); pointing down mirrors this vertically.
            if (direction == DIRECTION_UP) {
                arrowPath.moveTo(width / 2, 0);
                arrowPath.lineTo(width / 2 + height, height);
                arrowPath.lineTo(width / 2 - height, height);
            } else {
                arrowPath.moveTo(width / 2, height);
                arrowPath.lineTo(width / 2 + height, 0);
                arrowPath.lineTo(width / 2 - height, 0);
            }
            arrowPath.close();

            canvas.drawPath(arrowPath, paint);
        }
    }
}
