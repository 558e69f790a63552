/*
 * Toggles a view between zero height and a fixed height on each click, animating that height and
 * an "arrowPoint" property on the clicked view, and sends an analytics event for each expand or
 * collapse. The shouldShow flag holds the next action. The constructor sets the initial height and
 * flag. Each click reads the flag for analytics and for both animations before flipping it.
 */
package io.dortatia.apt.core.ui.listeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

public class ExpandButtonOnClickListener implements View.OnClickListener {

    private View viewToExpand;
    private int viewToExpandHeight;
    /**
     * True when the view is collapsed, so the next click expands it.
     */
    private boolean shouldShow;

    AnalyticsSender analyticsSender;

    public ExpandButtonOnClickListener(View viewToExpand, int viewToExpandHeight, AnalyticsSender analyticsSender,
                                       boolean startExpanded) {
        this.viewToExpand = viewToExpand;
        this.viewToExpandHeight = viewToExpandHeight;
        this.analyticsSender = analyticsSender;
        if (startExpanded) {
            initExpanded(viewToExpand);
        } else {
            initCollapsed(viewToExpand);
        }
    }

    private void initExpanded(View viewToExpand) {
        shouldShow = false;
        ViewGroup.LayoutParams layoutParams = viewToExpand.getLayoutParams();
        layoutParams.height = viewToExpandHeight;
        viewToExpand.setLayoutParams(layoutParams);
    }

    private void initCollapsed(View viewToExpand) {
        shouldShow = true;
        ViewGroup.LayoutParams layoutParams = viewToExpand.getLayoutParams();
        layoutParams.height = 0;
        viewToExpand.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        if (shouldShow) {
            analyticsSender.sendResultDetailsStationsInRouteExpandingStopsEvent();
        } else {
            analyticsSender.sendResultDetailsStationsInRouteCollapsingStopsEvent();
        }
        float targetArrowPoint;
        if (shouldShow) {
           targetArrowPoint = 0.15f;
        } else {
           targetArrowPoint = 0.85f;
        }
        // ObjectAnimator drives the clicked view's setArrowPoint setter from its current value to
        // 0.15 when expanding or 0.85 when collapsing.
        ObjectAnimator.ofFloat(view, "arrowPoint", targetArrowPoint).setDuration(300).start();
        startExpandAnimation();
        // Flipped last because startExpandAnimation reads the value from before the click. For
        // example, from collapsed the height animates from 0 to viewToExpandHeight, then the flag
        // becomes false.
        shouldShow = shouldShow ? false : true;
    }

    private void startExpandAnimation() {
        int startHeight = shouldShow ? 0 : viewToExpandHeight;
        ValueAnimator anim = ValueAnimator
                .ofInt(startHeight, shouldShow ? viewToExpandHeight : 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = viewToExpand.getLayoutParams();
                layoutParams.height = height;
                viewToExpand.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(300);
        anim.start();
    }
}
