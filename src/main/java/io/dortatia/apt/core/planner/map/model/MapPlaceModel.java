/*
 * Holds one map place: its id, type and icon URL plus the MarkerOptions used to draw it. Equality
 * and hashing use those three strings and the marker's position, title and snippet, and nothing
 * else. The setters change the instance in place. An instance used as a HashMap key or HashSet
 * element must not be modified afterwards, or it can no longer be found under its old hash.
 */
package io.dortatia.apt.core.planner.map.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A model of a place shown on the map, carrying the place's MarkerOptions
 * as well as its icon url.
 */
public class MapPlaceModel {

  private String id;
  private String type;
  private String iconUrl;
  private MarkerOptions markerOptions;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public MarkerOptions getMarkerOptions() {
    return markerOptions;
  }

  public void setMarkerOptions(MarkerOptions markerOptions) {
    this.markerOptions = markerOptions;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }

    // The getClass comparison, not instanceof, means a subclass instance is never equal to a plain
    // MapPlaceModel.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MapPlaceModel that = (MapPlaceModel) o;

    if (id != null ? !id.equals(that.id) : that.id != null) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
      return false;
    }

    // If exactly one side has MarkerOptions the models are unequal. After this check the options
    // are either both null or both non-null.
    if ((markerOptions == null && that.markerOptions != null) || (markerOptions != null
        && that.markerOptions == null)) {
      return false;
    }
    // Only position, title and snippet are compared. Models whose markers differ only in other
    // settings, such as the icon, count as equal.
    if (markerOptions != null) {
      LatLng thisPosition = markerOptions.getPosition();
      LatLng thatPosition = that.markerOptions.getPosition();
      if (thisPosition != null ? !thisPosition.equals(thatPosition) : thatPosition != null) {
        return false;
      }
      String thisTitle = markerOptions.getTitle();
      String thatTitle = that.markerOptions.getTitle();
      if (thisTitle != null ? !thisTitle.equals(thatTitle) : thatTitle != null) {
        return false;
      }
      String thisSnippet = markerOptions.getSnippet();
      String thatSnippet = that.markerOptions.getSnippet();
      // Returns true exactly when the snippets match, and two null snippets count as a match.
      return !(thisSnippet != null ? !thisSnippet.equals(thatSnippet) : thatSnippet != null);
    }
    else {
      return true;
    }

  }

  @Override
  public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    // Null options contribute 0. For example, with only id "a" set (hash 97): 31*97 = 3007, then
    // 31*3007 = 93217, then 31*93217 = 2,889,727.
    if (markerOptions == null) {
      result = 31 * result;
    }
    else {
      // Hashes the same three marker fields that equals compares, so equal models always produce
      // the same hash.
      LatLng position = markerOptions.getPosition();
      result = 31 * result + (position != null ? position.hashCode() : 0);
      String title = markerOptions.getTitle();
      result = 31 * result + (title != null ? title.hashCode() : 0);
      String snippet = markerOptions.getSnippet();
      result = 31 * result + (snippet != null ? snippet.hashCode() : 0);
    }
    return result;
  }
}
