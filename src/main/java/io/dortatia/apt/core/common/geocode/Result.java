/*
 * Entry of ResultObject's results list, read through getters; addressComponents starts empty, so
 * an entry without components iterates as empty.
 */
package io.dortatia.apt.core.common.geocode;

import java.util.ArrayList;
import java.util.List;

public class Result {

    private String formattedAddress;
    private Geometry geometry;
    private List<AddressComponent> addressComponents = new ArrayList<>();

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }
}
