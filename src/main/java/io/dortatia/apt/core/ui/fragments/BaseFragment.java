package io.dortatia.apt.core.ui.fragments;

import android.support.v4.app.Fragment;

import io.dortatia.apt.core.dagger.HasComponent;

/**
 * Parent of the app's fragments. It hands out the Dagger component of the hosting activity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Only valid while attached, and only in an activity that implements HasComponent. The
     * component is cast to the asked type, so asking for a type the component does not extend
     * throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }
}
