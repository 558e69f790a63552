/*
 * Immutable value pairing an integer amount with a unit string, compared by both fields.
 */
package io.dortatia.apt.core.common.departures;

public class Distance {

    private final int value;
    private final String unit;

    public Distance(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Distance distance = (Distance) o;

        if (value != distance.value) return false;
        // Two null units count as equal; a null unit never equals a non-null one.
        return unit != null ? unit.equals(distance.unit) : distance.unit == null;

    }

    @Override
    public int hashCode() {
        // For 250 and "m": 31 * 250 + 109 = 7859; a null unit adds 0.
        int result = value;
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        return result;
    }
}
