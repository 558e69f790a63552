package io.dortatia.apt.core.ui.views.bottomSliderView;

/**
 * A slide of the bottom slider. BottomSliderView sends up = true when the panel slides down, which
 * uncovers the map, and up = false when the panel slides up over it.
 */
public class ScrollEvent {

    private final boolean up;

    public ScrollEvent(boolean up) {
        this.up = up;
    }

    public boolean isUp() {
        return up;
    }
}
