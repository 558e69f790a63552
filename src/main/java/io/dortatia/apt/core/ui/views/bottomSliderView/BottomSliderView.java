/*
 * Shows the first child as a bottom sheet: it is laid out below this view's bottom edge with only
 * `overlap` pixels visible, and it can be dragged, flung or tapped up to an expanded position
 * `gap` pixels below the top, then dragged or flung back down. dispatchTouchEvent sees every event
 * first; it drops touches above the collapsed sheet and feeds gestureListener, which fixes the
 * drag direction once per gesture. onInterceptTouchEvent takes vertical drags away from children,
 * and onTouchEvent moves the views and snaps them on release. Anchor views move by the full offset
 * and parallax views by half of it. A TransitionController must be set before touches arrive,
 * because these paths call it without a null check.
 */
package io.dortatia.apt.core.ui.views.bottomSliderView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import io.dortatia.apt.core.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BottomSliderView extends ViewGroup {

    /**
     * Values of scrollDirection. It is reset to NOT_DETECTED on each ACTION_DOWN and set once per
     * gesture in onScroll.
     */
    public static final int NOT_DETECTED = 0;

    public static final int HORIZONTAL = 1;

    public static final int VERTICAL = 2;

    private int scrollDirection = NOT_DETECTED;

    /**
     * Height of the content view left visible above the bottom edge while collapsed. It comes from
     * the overLap attribute and defaults to 0.
     */
    private float overlap;

    /**
     * Distance past the resting position that a drag must cover before release switches state. The
     * attribute default is 100 pixels.
     */
    private float snapBack;

    private View contentView;

    /**
     * Previous Y of the finger, used for incremental drags. A value of 0 means no sample yet, and
     * onTouchEvent skips the move in that case.
     */
    private float lastY;

    private float downY;

    /**
     * Distance from this view's top to the content view's top when expanded.
     */
    private int gap;

    /**
     * Views moved by the full translation. The content view is added here on the first onMeasure.
     */
    private List<View> anchorViews = new ArrayList<>();

    private List<View> parallaxViews = new ArrayList<>();

    private Subject<ScrollEvent, ScrollEvent> scrollEventSubject = PublishSubject.create();

    private boolean isContentViewExpanded = false;

    private boolean isDownOnChildView = false;

    /**
     * When true, dispatchTouchEvent passes nothing on until the next ACTION_UP.
     */
    private boolean shouldIgnoreTouch = false;

    /**
     * Set only by anchor animations through animatorListener. Parallax animations do not touch it.
     */
    private boolean isAnimating = false;

    /**
     * True while a touch that began in the gap strip above the expanded content has stayed inside
     * that strip.
     */
    private boolean isOnGap = false;

    private TransitionController transitionController;

    private TouchInteractionCallback touchInteractionCallback;

    private int touchSlop;

    private int minFlingVelocity;

    private GestureDetectorCompat gestureDetector;

    private GestureDetectorCompat verticalFlingDetector;

    /**
     * One listener shared by every anchor animation, so any single animation ending or cancelling
     * clears isAnimating.
     */
    Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isAnimating = false;
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // Direction is decided only once the finger passes touchSlop on either axis. Example:
            // touchSlop 16, diffX 30, diffY 10 gives HORIZONTAL if the controller allows it. Any
            // other case past the slop becomes VERTICAL.
            if (scrollDirection == NOT_DETECTED) {
                float moveX = moveEvent.getRawX();
                float moveY = moveEvent.getRawY();
                float diffX = Math.abs(downEvent.getRawX() - moveX);
                float diffY = Math.abs(downEvent.getRawY() - moveY);

                if (diffX > touchSlop || diffY > touchSlop) {
                    if (diffX > diffY && transitionController.shouldHorizontalTransition()) {
                        scrollDirection = HORIZONTAL;
                    } else {
                        scrollDirection = VERTICAL;
                    }
                }
            }

            return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // A tap on the collapsed content expands it if the controller accepts the tap's screen
            // coordinates.
            if (isOnChildView(motionEvent) && !isContentViewExpanded && transitionController
                    .shouldVerticalTransitionOnClick(motionEvent.getRawX(), motionEvent.getRawY())) {
                slideUp();
            }
            return super.onSingleTapConfirmed(motionEvent);
        }
    };

    private GestureDetector.SimpleOnGestureListener verticalFlingListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Negative velocityY means an upward fling. Example: minFlingVelocity 50 and velocityY
            // -2000 while collapsed calls slideUp. The method returns true only when a slide
            // started, which makes onTouchEvent stop handling that event.
            boolean isFling = true;
            if (!isContentViewExpanded && velocityY < -minFlingVelocity) {
                slideUp();
            } else if (isContentViewExpanded && velocityY > minFlingVelocity) {
                slideDown();
            } else {
                isFling = false;
            }

            return isFling;
        }
    };

    public BottomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public BottomSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attributeSet) {

        // Attributes are read inside try so the TypedArray is recycled even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.BottomSliderView, 0, 0);

        try {
            overlap = typedArray.getDimension(R.styleable.BottomSliderView_overLap, 0);
            snapBack = typedArray.getDimension(R.styleable.BottomSliderView_snapback, 100);
            isContentViewExpanded = typedArray
                    .getBoolean(R.styleable.BottomSliderView_content_view_expanded, false);
            gap = (int) typedArray.getDimension(R.styleable.BottomSliderView_gap, 0);
        } finally {
            typedArray.recycle();
        }

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Slop used by onScroll before choosing a direction.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        verticalFlingDetector = new GestureDetectorCompat(context, verticalFlingListener);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
    }

    /**
     * Emits ScrollEvent(true) after slideDown and ScrollEvent(false) after slideUp.
     */
    public Observable<ScrollEvent> getScrollObservable() {
        return scrollEventSubject;
    }

    public void addAnchorView(View view) {
        anchorViews.add(view);
    }

    public void addParallaxView(View view) {
        parallaxViews.add(view);
    }

    public TransitionController getTransitionController() {
        return transitionController;
    }

    public void setTransitionController(TransitionController transitionController) {
        this.transitionController = transitionController;
    }

    public void setTouchInteractionCallback(TouchInteractionCallback touchInteractionCallback) {
        this.touchInteractionCallback = touchInteractionCallback;
    }

    public boolean isContentViewExpanded() {
        return isContentViewExpanded;
    }

    // Children are not allowed to prevent this view from intercepting touches.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content view is measured at exactly this view's size. Only child 0 is captured,
        // lazily, so it must exist at the first measure. Other children are neither measured nor
        // laid out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wspec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int hspec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        if (contentView == null) {
            contentView = getChildAt(0);
            addAnchorView(contentView);
        }
        contentView.measure(wspec, hspec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: height 1000 and overlap 120 put the content at 880 to 1880, so 120 pixels show.
        int contentViewTop = (int) (height - overlap);
        contentView.layout(0, contentViewTop, width, height + contentViewTop);

        if (isContentViewExpanded) {
            // A layout pass keeps translations, but the up value depends on the new top, so the
            // expanded offset is applied again.
            performTranslation(getTranslationUpValue());
        }
    }

    private int getTranslationUpValue() {
        // Example: top 880 and gap 50 give -830, which moves the content's top to y = 50.
        return -contentView.getTop() + gap;
    }

    private boolean isOnGap(MotionEvent motionEvent) {
        return motionEvent.getY() > 0 && motionEvent.getY() < gap;
    }

    private boolean isOnChildView(MotionEvent motionEvent) {
        // Compares against the untranslated layout top, so it tests the collapsed position even
        // while expanded.
        return motionEvent.getY() > contentView.getTop();
    }

    private void setShouldIgnoreTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // While collapsed, a down above the visible strip makes this view skip the whole
            // gesture.
            shouldIgnoreTouch = !isOnChildView(motionEvent) && !isContentViewExpanded;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            shouldIgnoreTouch = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean isDispatched = true;
        int action = motionEvent.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDownOnChildView = isOnChildView(motionEvent);
                lastY = motionEvent.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Takes the gesture only for a vertical drag. When collapsed, the down must have
                // been on the content. When expanded, the controller must accept the down position
                // relative to the content's top, and the finger must be moving downward. Returning
                // true routes later events to onTouchEvent.
                if (scrollDirection == VERTICAL && (isContentViewExpanded
                        ? transitionController.shouldVerticalTransition(downY - gap) && lastY < motionEvent.getY()
                        : isDownOnChildView)) {
                    return isDispatched;
                } else {
                    lastY = motionEvent.getY();
                }
                break;

            default:
                break;
        }

        isDispatched = super.onInterceptTouchEvent(motionEvent);
        return isDispatched;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean dispatched = false;

        if (touchInteractionCallback != null) {
            // The callback is notified of every event, including ignored ones.
            touchInteractionCallback.bottomSliderViewTouched();
        }

        setShouldIgnoreTouch(motionEvent);

        if (!shouldIgnoreTouch) {
            gestureDetector.onTouchEvent(motionEvent);

            int action = motionEvent.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    scrollDirection = NOT_DETECTED;
                    downY = motionEvent.getY();
                    lastY = downY;
                    // A down during an animation stops the views where they are and consumes the
                    // event without passing it to children. lastY is already set above, so a drag
                    // can continue from the current position.
                    if (isAnimating) {
                        cancelAnchorAnimations();
                        cancelParallaxAnimations();
                        return true;
                    }
                    break;
                default:
                    break;
            }

            // When the touch is ignored, false is returned, so the gesture goes to whatever lies
            // behind this view.
            dispatched = super.dispatchTouchEvent(motionEvent);
        }

        return dispatched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean dispatched = true;

        // A fling wins over the drag logic below. The detector only sees events that reach
        // onTouchEvent.
        if (verticalFlingDetector.onTouchEvent(motionEvent)) {
            return dispatched;
        }

        int action = motionEvent.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isOnGap = isOnGap(motionEvent);
                lastY = motionEvent.getY();
                // Returning true on the down keeps the rest of the gesture coming here.
                return dispatched;

            case MotionEvent.ACTION_UP:
                // A touch that starts and ends in the gap strip collapses the sheet. Otherwise the
                // sheet snaps by distance. Collapsed with snapBack 100: a translation of -150
                // expands, and -60 animates back to 0. Expanded with an up value of -830: a
                // translation of -700 is more than -730, so the sheet collapses.
                if (isOnGap && isOnGap(motionEvent)) {
                    slideDown();
                } else if (!isContentViewExpanded) {
                    if (contentView.getTranslationY() < -snapBack) {
                        slideUp();
                    } else {
                        performTranslationWithAnimation(0);
                    }
                } else {
                    if (contentView.getTranslationY() > getTranslationUpValue() + snapBack) {
                        slideDown();
                    } else {
                        performTranslationWithAnimation(getTranslationUpValue());
                    }
                }
                isOnGap = false;
                lastY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isOnGap) {
                    // Once the finger leaves the strip, the flag stays false for the rest of the
                    // gesture.
                    isOnGap = isOnGap(motionEvent);
                }

                if (lastY != 0) {
                    // New offset is the current translation plus the finger's movement. Example:
                    // top 880 and gap 50 with newY -900 fails the check 900 > 830, so it is
                    // clamped to -830. Any positive value is clamped to 0.
                    float newY = contentView.getTranslationY() + motionEvent.getY() - lastY;

                    if (-newY > contentView.getTop() - gap) {
                        performTranslation(getTranslationUpValue());
                    } else if (newY > 0) {
                        performTranslation(0);
                    } else {
                        performTranslation((int) newY);
                    }
                }
                lastY = motionEvent.getY();
                return dispatched;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the resting position of the current state.
                performTranslationWithAnimation(isContentViewExpanded ? getTranslationUpValue() : 0);
                break;

            default:
                break;
        }

        dispatched = super.onTouchEvent(motionEvent);
        return dispatched;
    }

    public void slideDown() {
        if (touchInteractionCallback != null) {
            touchInteractionCallback.bottomSliderViewSlideDown();
        }
        // Order: the callback first, then the state flag, which the animation target and later
        // touches read, then the event emitted.
        isContentViewExpanded = false;
        performTranslationWithAnimation(0);
        scrollEventSubject.onNext(new ScrollEvent(true));
    }

    public void slideUp() {
        if (touchInteractionCallback != null) {
            touchInteractionCallback.bottomSliderViewSlideUp();
        }
        isContentViewExpanded = true;
        performTranslationWithAnimation(getTranslationUpValue());
        scrollEventSubject.onNext(new ScrollEvent(false));
    }

    private void performTranslationWithAnimation(int translationY) {
        animateAnchorViews(translationY);
        // Parallax views move at half speed. Integer division truncates, so -831 becomes -415.
        animateParallaxViews(translationY / 2);
    }

    private void performTranslation(int translationY) {
        moveAnchorViews(translationY);
        moveParallaxViews(translationY / 2);
    }

    private void moveAnchorViews(int translationY) {
        for (View view : anchorViews) {
            view.setTranslationY(translationY);
        }
    }

    private void animateAnchorViews(int translationY) {
        for (View view : anchorViews) {
            // Each anchor gets a fresh DecelerateInterpolator, the default duration and the shared
            // listener, which tracks isAnimating.
            view.animate()
                    .translationY(translationY)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(animatorListener)
                    .start();
        }
    }

    private void cancelAnchorAnimations() {
        for (View view : anchorViews) {
            view.animate().cancel();
        }
    }

    private void moveParallaxViews(int translationY) {
        for (View view : parallaxViews) {
            view.setTranslationY(translationY);
        }
    }

    private void animateParallaxViews(int translationY) {
        for (View view : parallaxViews) {
            // No listener is attached here, so these animations never change isAnimating.
            view.animate().translationY(translationY)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    private void cancelParallaxAnimations() {
        for (View view : parallaxViews) {
            view.animate().cancel();
        }
    }

    /**
     * Consulted by direction detection, tap handling and interception. shouldVerticalTransition
     * receives downY - gap.
     */
    public interface TransitionController {

        boolean shouldHorizontalTransition();

        boolean shouldVerticalTransition(float startCoordinate);

        boolean shouldVerticalTransitionOnClick(float startXCoordinate, float startYCoordinate);
    }


    /**
     * slideDown and slideUp call their methods before the state changes. bottomSliderViewTouched
     * is called for every dispatched event.
     */
    public interface TouchInteractionCallback {

        void bottomSliderViewSlideDown();

        void bottomSliderViewSlideUp();

        void bottomSliderViewTouched();
    }
}
