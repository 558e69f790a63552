package io.dortatia.apt.core.ui.dialogs;

import android.support.v4.app.DialogFragment;

import io.dortatia.apt.core.dagger.HasComponent;

/**
 * Parent of the app's dialog fragments. It hands out the Dagger component of the hosting
 * activity, as BaseFragment does.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Only valid while attached, and only in an activity that implements HasComponent.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }
}
