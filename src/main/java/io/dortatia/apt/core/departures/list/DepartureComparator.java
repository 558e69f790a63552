/*
 * Orders departure rows so that every checked favorite comes before every unchecked item, and
 * sorts by the position field inside each group.
 */
package io.dortatia.apt.core.departures.list;

import java.util.Comparator;

public class DepartureComparator implements Comparator<DepartureItemModel> {

    @Override
    public int compare(DepartureItemModel departureItemModel1, DepartureItemModel departureItemModel2) {
        // The position fields are compared explicitly instead of subtracting them, because the
        // difference of two longs cannot be returned as an int.
        if (departureItemModel1.checked == departureItemModel2.checked) {
            if (departureItemModel1.position > departureItemModel2.position) {
                return 1;
            } else if (departureItemModel1.position < departureItemModel2.position) {
                return -1;
            } else {
                return 0;
            }
        } else {
            // Rows with different checked states are ordered by that state alone, so a favorite
            // with position 9 still comes before an unchecked row with position 1.
            return departureItemModel1.checked ? -1 : 1;
        }
    }
}
