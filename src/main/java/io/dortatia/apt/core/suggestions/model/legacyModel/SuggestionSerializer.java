package io.dortatia.apt.core.suggestions.model.legacyModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Converts legacy Suggestion subclasses to and from JSON. The JSON holds no type field: the icon
 * field that is present tells the subclass, "resource_id" for a ResourceSuggestion, otherwise a
 * UrlSuggestion.
 */
public class SuggestionSerializer implements JsonSerializer<Suggestion>, JsonDeserializer<Suggestion> {

    /**
     * ResourceSuggestion.resourceId as the app's Gson names it (lower case with underscores).
     */
    private static final String RESOURCE_ID = "resource_id";

    @Override
    public Suggestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-object element makes getAsJsonObject throw.
        if (json.getAsJsonObject().has(RESOURCE_ID)) {
            // The concrete class keeps Gson from calling back into this adapter.
            return context.deserialize(json, ResourceSuggestion.class);
        } else {
            // With serializeNulls a UrlSuggestion always carries "icon_url", even as null. One with
            // neither icon field is still read as a UrlSuggestion, without an icon.
            return context.deserialize(json, UrlSuggestion.class);
        }
    }

    @Override
    public JsonElement serialize(Suggestion src, Type typeOfSrc, JsonSerializationContext context) {
        if (src instanceof ResourceSuggestion) {
            // Passing the concrete class keeps serialization from recursing into this method.
            return context.serialize(src, ResourceSuggestion.class);
        } else if (src instanceof UrlSuggestion) {
            return context.serialize(src, UrlSuggestion.class);
        } else {
            throw new JsonParseException("Unknown Type");
        }
    }
}
