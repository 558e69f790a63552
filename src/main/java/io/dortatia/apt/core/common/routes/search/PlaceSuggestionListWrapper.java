/*
 * Wraps a list of PlaceSuggestion objects; the list starts empty rather than null until a value is
 * set.
 */
package io.dortatia.apt.core.common.routes.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the autocomplete suggestions endpoint.
 */
public class PlaceSuggestionListWrapper {

    private List<PlaceSuggestion> places = new ArrayList<>();

    public List<PlaceSuggestion> getPlaces() {
        return places;
    }
}
