/*
 * Pairs the listed places with provider display data keyed by provider name; both collections
 * start empty, so unset fields read as empty rather than null.
 */
package io.dortatia.apt.core.common.places;

import io.dortatia.apt.core.common.routes.ProviderAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Response of the places endpoint.
 */
public class PlaceWrapper {

    private List<Place> places = new ArrayList<>();
    private HashMap<String, ProviderAttribute> providerAttributes = new HashMap<>();

    public List<Place> getPlaces() {
        return places;
    }

    public HashMap<String, ProviderAttribute> getProviderAttributes() {
        return providerAttributes;
    }
}
