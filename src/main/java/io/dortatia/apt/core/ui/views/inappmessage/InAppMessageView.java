/*
 * Hosts in-app messages at the bottom of its parent, one message view at a time, and implements
 * MessageContainer for InAppMessageQueueHelper. The public add and replace methods wrap a caller's
 * view in an InAppMessage: notifications get HIGH_PRIORITY and a TemporaryBottomAnimation,
 * call-to-action messages get MEDIUM_PRIORITY, and banners get LOW_PRIORITY, both of these with a
 * PermanentBottomAnimation. Every animation shares animationOutListener, so finishing a hide moves
 * the helper on to the next message. When the helper attaches a view, the container is offset by
 * its measured height before the message's display animation starts.
 */
package io.dortatia.apt.core.ui.views.inappmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import io.dortatia.apt.core.ui.utils.AnimatorWrapper;
import io.dortatia.apt.core.ui.utils.PermanentBottomAnimation;
import io.dortatia.apt.core.ui.utils.TemporaryBottomAnimation;

public class InAppMessageView extends FrameLayout implements InAppMessageQueueHelper.MessageContainer {

    private InAppMessageQueueHelper inAppMessageQueueHelper;

    public InAppMessageView(Context context) {
        super(context);
        setUp();
    }

    public InAppMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    /**
     * Pairs a message view with its priority and the animator that shows and hides it. The
     * creation time set in the constructor breaks priority ties in the comparator.
     */
    public static class InAppMessage {
        public static final int HIGH_PRIORITY = 300;
        public static final int MEDIUM_PRIORITY = 200;
        public static final int LOW_PRIORITY = 100;

        private View view;
        private int priority;
        private long timeStamp;
        private AnimatorWrapper animatorWrapper;

        public InAppMessage(View view, int priority, AnimatorWrapper animatorWrapper) {
            this.view = view;
            this.priority = priority;
            this.animatorWrapper = animatorWrapper;
            timeStamp = System.currentTimeMillis();
        }

        public int getPriority() {
            return priority;
        }

        public View getView() {
            return view;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void display() {
            animatorWrapper.display();
        }

        public void hide() {
            animatorWrapper.hide();
        }

        /**
         * The tag lives on the wrapped view, so callers tag a view with setTag before adding it,
         * if they want to find, replace or remove it later.
         */
        public Object getTag() {
            return view.getTag();
        }
    }

    private void setUp() {
        inAppMessageQueueHelper = new InAppMessageQueueHelper(this);
    }

    /**
     * Shared by every message's animator. The end of an out animation is the signal that lets the
     * helper attach a pending or queued message.
     */
    private Animation.AnimationListener animationOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            inAppMessageQueueHelper.handleNextMessage();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private InAppMessage createNotificationInAppMessage(View view) {
        return new InAppMessage(view, InAppMessage.HIGH_PRIORITY, new TemporaryBottomAnimation(this, animationOutListener));
    }

    private InAppMessage createCallToActionInAppMessage(View view) {
        return new InAppMessage(view, InAppMessage.MEDIUM_PRIORITY, new PermanentBottomAnimation(this, animationOutListener));
    }

    private InAppMessage createBannerInAppMessage(View view) {
        return new InAppMessage(view, InAppMessage.LOW_PRIORITY, new PermanentBottomAnimation(this, animationOutListener));
    }

    public void addNotification(View view) {
        inAppMessageQueueHelper.handleNewMessage(createNotificationInAppMessage(view));
    }

    public void addCallToAction(View view) {
        inAppMessageQueueHelper.handleNewMessage(createCallToActionInAppMessage(view));
    }

    public void addBanner(View view) {
        inAppMessageQueueHelper.handleNewMessage(createBannerInAppMessage(view));
    }

    public void replaceTagMessageWithNotification(View view, Object tag) {
        inAppMessageQueueHelper.replaceMessageWithTag(createNotificationInAppMessage(view), tag);
    }

    public void replaceTagMessageWithCallToAction(View view, Object tag) {
        inAppMessageQueueHelper.replaceMessageWithTag(createCallToActionInAppMessage(view), tag);
    }

    public void replaceTagMessageWithBanner(View view, Object tag) {
        inAppMessageQueueHelper.replaceMessageWithTag(createBannerInAppMessage(view), tag);
    }

    public boolean containsMessageWithTag(Object tag) {
        return inAppMessageQueueHelper.getMessageWithTag(tag) != null;
    }

    public void removeMessageWithTag(Object tag) {
        inAppMessageQueueHelper.removeMessageWithTag(tag);
    }

    public void removeMessageWithTagAnimating(Object tag) {
        inAppMessageQueueHelper.removeMessageWithTagAnimating(tag);
    }

    @Override
    public void add(View child) {
        // Drops the previous message view first, so the new one is the only child that add leaves
        // behind.
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        addView(child);
        displayCurrentMessage();
    }

    @Override
    public void remove() {
        // Expects a message view to still be attached. Resetting the margin to 0 undoes the offset
        // set by displayCurrentMessage.
        removeViewAt(0);
        moveInToTheScreen();
    }

    /**
     * Needs an attached parent with a known width and MarginLayoutParams, otherwise the casts or
     * the measure fail. Width is exact and height unspecified, so the measured height is the
     * message's natural height. For example, a 120-pixel message sets bottomMargin to -120 before
     * display runs its animation.
     */
    private void displayCurrentMessage() {
        ViewGroup parent = (ViewGroup) getParent();
        measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(parent.getHeight(), MeasureSpec.UNSPECIFIED));
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        marginLayoutParams.bottomMargin = -getMeasuredHeight();
        setLayoutParams(marginLayoutParams);
        inAppMessageQueueHelper.getCurrentMessage().display();
    }

    private void moveInToTheScreen() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getLayoutParams();
        marginLayoutParams.bottomMargin = 0;
        setLayoutParams(marginLayoutParams);
    }

}
