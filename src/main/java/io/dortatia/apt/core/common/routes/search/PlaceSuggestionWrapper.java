package io.dortatia.apt.core.common.routes.search;

/**
 * Response of the autocomplete details endpoint.
 */
public class PlaceSuggestionWrapper {

    private PlaceSuggestion place;

    public PlaceSuggestion getPlace() {
        return place;
    }
}
