package io.dortatia.apt.core.planner.map.model;

import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import io.dortatia.apt.core.ui.utils.MarkerAnimator;

/**
 * A holder for a marker that can be given a half transparent alpha when selected
 * and that keeps the final position the marker is placed at.
 */
public class MarkerHolder {

  private static final float HALF_TRANSPARENT_ALPHA = 0.5f;
  private static final float OPAQUE_ALPHA = 1.0f;
  private final Marker marker;
  private LatLng position; // The location the marker will be animated to

  public MarkerHolder(Marker marker) {
    this.marker = marker;
  }

  public void makeOpaque() {
    marker.setAlpha(OPAQUE_ALPHA);
  }

  public void setSelected() {
    marker.setAlpha(HALF_TRANSPARENT_ALPHA);
  }

  /**
   * Selection is read back from the marker's alpha. Any code that sets alpha to exactly 0.5 makes
   * the marker count as selected, and any other value counts as unselected.
   */
  public boolean isSelected() {
    return marker.getAlpha() == HALF_TRANSPARENT_ALPHA;
  }

  /**
   * Shows the marker at its starting point and stores the target. getPosition returns the target,
   * not the marker's current place.
   */
  public void setPosition(LatLng realLatLng, LatLng latLngBeforeAnimating) {
    this.position = realLatLng;
    marker.setVisible(true);
    marker.setPosition(latLngBeforeAnimating);
  }

  public LatLng getPosition() {
    return position;
  }

  public Marker getMarker() {
    return marker;
  }

  /**
   * Visibility doubles as the placed state: unplace hides the marker, while setPosition and
   * animate show it.
   */
  public boolean isPlaced() {
    return marker.isVisible();
  }

  public void unplace() {
    marker.setVisible(false);
  }

  public void animate(LatLng toLatLng, int animationDuration, Interpolator interpolator) {
    marker.setVisible(true);
    MarkerAnimator.animateMarker(marker, toLatLng, animationDuration, interpolator);
  }

}
