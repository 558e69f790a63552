/*
 * A ScrollView that tells one optional listener when a touch gesture ends, then lets normal
 * scrolling handle the event. The callback fires when the finger lifts, not when a fling settles,
 * so content may still be moving when it runs.
 */
package io.dortatia.apt.core.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AllyScrollView extends ScrollView {

    private OnScrollEndListener onScrollEndListener;

    public AllyScrollView(Context context) {
        super(context);
    }

    public AllyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AllyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Holds one listener only. Setting a new one replaces the old one, and null turns the callback
     * off.
     */
    public void setOnScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        // With no listener nothing is reported. The callback runs before ScrollView handles the
        // lift, so any fling this event starts has not begun yet.
        if (action == MotionEvent.ACTION_UP && onScrollEndListener != null) {
            onScrollEndListener.onScrollEnd();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A single callback, invoked on ACTION_UP of any touch on the view.
     */
    public interface OnScrollEndListener {
        void onScrollEnd();
    }
}
