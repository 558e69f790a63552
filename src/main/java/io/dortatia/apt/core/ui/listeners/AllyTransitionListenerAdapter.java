/*
 * Gives each Transition.TransitionListener callback an empty body. @TargetApi only silences lint's
 * API-level check and adds no runtime guard, so code that attaches it must itself run where
 * transitions exist.
 */
package io.dortatia.apt.core.ui.listeners;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Empty TransitionListener, so a caller overrides only the callbacks it needs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AllyTransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
