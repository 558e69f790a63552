package io.dortatia.apt.core.ui.fragments;

import com.google.android.gms.maps.SupportMapFragment;

import io.dortatia.apt.core.dagger.HasComponent;

/**
 * Parent of the app's map fragments. It hands out the Dagger component of the hosting activity,
 * as BaseFragment does.
 */
public abstract class BaseMapFragment extends SupportMapFragment {

    /**
     * Only valid while attached, and only in an activity that implements HasComponent.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }
}
