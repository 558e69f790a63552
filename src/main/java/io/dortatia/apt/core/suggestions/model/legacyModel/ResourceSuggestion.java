package io.dortatia.apt.core.suggestions.model.legacyModel;

/**
 * A legacy suggestion whose icon is a drawable of the app, named by resourceId (e.g.
 * "home_list"), resolved with Resources.getIdentifier.
 */
public class ResourceSuggestion extends Suggestion {

    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }
}
