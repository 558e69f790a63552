/*
 * Holds what one departure row needs to display, plus the two values that decide where the row
 * sits in the list. All display fields are fixed at construction; only checked can change, and the
 * adapter flips it when a row is favorited or unfavorited. Equality and hashing use only id, which
 * lets the adapter find a row with indexOf or remove even through a different instance with the
 * same id.
 */
package io.dortatia.apt.core.departures.list;

import android.graphics.drawable.Drawable;

public class DepartureItemModel {

    /**
     * Kinds of departure that may be stored in type.
     */
    public static final int PUBLIC_TRANSPORT = 1;
    public static final int BIKE_SHARING = 2;
    public static final int CAR_SHARING = 3;

    final int type;
    final String id;
    final String iconUrl;
    final Drawable iconBackground;
    final int informationColor;
    final String lineName;
    final String originStation;
    final String destinationStation;
    final String vehicleDepartureTime;
    final String informationText;
    final int lineColor;
    final int destinationDrawable;
    /**
     * Sort rank among rows that share the same checked state; both DepartureComparator and the
     * adapter's insertion search compare this value.
     */
    final long position;
    /**
     * Android visibility constants used directly by setVisibility when a row is bound.
     */
    final int favoriteVisibility;
    final int alertVisibility;

    /**
     * Not final, because the adapter sets it whenever a row is moved into or out of the favorites
     * block.
     */
    boolean checked;

    public DepartureItemModel(int type, String id, String iconUrl, Drawable iconBackground, int informationColor,
                              String lineName, String originStation, String destinationStation, String vehicleDepartureTime,
                              String informationText, int lineColor, int destinationDrawable, long position, int favoriteVisibility,
                              boolean checked, int alertVisibility) {
        this.type = type;
        this.id = id;
        this.iconUrl = iconUrl;
        this.iconBackground = iconBackground;
        this.informationColor = informationColor;
        this.lineName = lineName;
        this.originStation = originStation;
        this.destinationStation = destinationStation;
        this.vehicleDepartureTime = vehicleDepartureTime;
        this.informationText = informationText;
        this.lineColor = lineColor;
        this.destinationDrawable = destinationDrawable;
        this.position = position;
        this.favoriteVisibility = favoriteVisibility;
        this.checked = checked;
        this.alertVisibility = alertVisibility;
    }

    @Override
    public boolean equals(Object o) {
        // id must not be null, since it is dereferenced without a check in both equals and
        // hashCode.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DepartureItemModel that = (DepartureItemModel) o;

        // Only id is compared, so two models for the same departure are equal even if their text,
        // checked state or position differ.
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
