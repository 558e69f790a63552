package io.dortatia.apt.core.suggestions.model.legacyModel;

/**
 * A legacy suggestion whose icon is loaded from a URL.
 */
public class UrlSuggestion extends Suggestion {

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
