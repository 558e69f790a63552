package io.dortatia.apt.core.common.geocode;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of an address, e.g. with type "locality" (the city) or "country".
 */
public class AddressComponent {

    private String longName;
    private String shortName;
    private List<String> types = new ArrayList<>();

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
