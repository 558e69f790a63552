/*
 * A transparent, focusable popup that places its content next to an anchor view.
 * showAnchoredToView stores the anchor, measures both views against the screen width and reads the
 * anchor's window position. Only then does it compute the offsets passed to showAsDropDown. The
 * offset helpers read anchorView, anchorViewPositionInWindow and screenSize, so they give
 * meaningful results only after that sequence. The screen size is read once in the constructor.
 */
package io.dortatia.apt.core.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import io.dortatia.apt.core.R;

public class AnchoredPopupWindow extends PopupWindow {


    protected Context context;


    protected View anchorView;

    protected Point anchorViewPositionInWindow;
    protected Point screenSize;
    private int horizontalMargin;

    private int anchorGravity = Gravity.CENTER;


    public AnchoredPopupWindow(Context context) {

        this.context = context;
        this.screenSize = getScreenSize();
        // A pixel margin that pulls right-gravity popups to the left.
        this.horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.two_column);

        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);

        this.setTouchable(true);
        this.setFocusable(true);
    }

    private Point getScreenSize() {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }


    private void measureViews() {

        // Width is capped at the screen width and height is left open, so getMeasuredHeight gives
        // each view's natural height for the offset math.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);


        getContentView().measure(widthSpec, heightSpec);
        anchorView.measure(widthSpec, heightSpec);
    }


    // Shows the popup below the anchor in the top part of the screen, above it otherwise
    private int calculateVerticalOffset() {

        int verticalOffset;

        if (isAnchorViewInTopPartOfScreen()) {

            // top
            verticalOffset = -anchorView.getPaddingBottom();
        } else {
            // bottom
            int anchorViewHeight = getMeasuredHeightWithPaddings(anchorView);
            int menuViewHeight = getMeasuredHeightWithPaddings(getContentView());
            // showAsDropDown offsets from the anchor's bottom edge, so subtracting both padded
            // heights lifts the popup above the anchor. Example: 48 and 200 give -248.
            verticalOffset = -anchorViewHeight - menuViewHeight;
        }

        return verticalOffset;
    }

    private int calculateHorizontalOffset() {

        switch (anchorGravity) {
            case Gravity.RIGHT:
                // Overflow past the right screen edge. Example: anchor x 900, menu width 300 and
                // screen 1080 give 120; with a 32 px margin the offset is -152. With no overflow,
                // only the margin applies.
                int menuTooBigOnRight = (anchorViewPositionInWindow.x + getContentView().getMeasuredWidth()) - screenSize.x;
                return -(horizontalMargin + (menuTooBigOnRight > 0 ? menuTooBigOnRight : 0));
            default:
                return 0;
        }
    }

    private int getMeasuredHeightWithPaddings(View view) {
        return view.getMeasuredHeight() + view.getPaddingBottom() + view.getPaddingTop();
    }

    protected boolean isAnchorViewInTopPartOfScreen() {
        // Compares the anchor's window y with the height PopupWindow reports as available for this
        // anchor.
        return anchorViewPositionInWindow.y < getMaxAvailableHeight(anchorView);
    }

    public void setWindowParams(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setGravity(int gravity) {
        this.anchorGravity = gravity;
    }

    /**
     * Measurement and position are taken fresh on every call, so the same popup can be re-shown on
     * different anchors.
     */
    public void showAnchoredToView(View anchorView) {

        this.anchorView = anchorView;
        measureViews();
        anchorViewPositionInWindow = getAnchorPositionInWindow();
        showAsDropDown(anchorView, calculateHorizontalOffset(), calculateVerticalOffset());
    }

    private Point getAnchorPositionInWindow() {

        int[] coordinates = new int[2];

        anchorView.getLocationInWindow(coordinates);
        return new Point(coordinates[0], coordinates[1]);
    }

    public void hide() {

        // Does nothing when the popup is already closed, so hide can be called repeatedly.
        if (isShowing()) {
            dismiss();
        }
    }
}
