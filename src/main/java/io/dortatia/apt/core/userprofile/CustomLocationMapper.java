/*
 * Converts a suggestion into a CustomLocation carrying its display text, latitude and longitude,
 * used when uploading home and work favorites.
 */
package io.dortatia.apt.core.userprofile;

import io.dortatia.apt.core.common.userprofile.CustomLocation;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public class CustomLocationMapper {

    public static CustomLocation map(SuggestionModel suggestionModel) {
        return new CustomLocation(suggestionModel.getDisplayableText(),
                suggestionModel.getLat(), suggestionModel.getLng());
    }

}
