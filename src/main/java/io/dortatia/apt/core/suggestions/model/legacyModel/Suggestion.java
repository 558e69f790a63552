package io.dortatia.apt.core.suggestions.model.legacyModel;

/**
 * A suggestion as earlier versions of the app saved it (history and favorites). Only read back,
 * to be moved into SuggestionModel. The icon decides the subclass: UrlSuggestion carries an icon
 * URL, ResourceSuggestion a drawable name. Being abstract, it is read and written through its
 * Gson adapter, which picks the subclass.
 */
public abstract class Suggestion {

    private String title;
    private String subtitle;
    private String displayableText;
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDisplayableText() {
        return displayableText;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
