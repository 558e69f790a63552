/*
 * Enumerates the two favorite slots, each carrying a fixed string key returned by getValue.
 */
package io.dortatia.apt.core.favorites.model;

public enum  FavoriteKey {
  HOME("home_key"),
  WORK("work_key");


  private final String value;

  FavoriteKey(String value) {
    this.value = value;
  }


  public String getValue() {
    return value;
  }
}
