/*
 * Classifies a chosen origin and destination pair into one of three integer codes. It first checks
 * that both are present and enabled, then that they are not too close together.
 */
package io.dortatia.apt.core.suggestions;

import com.google.android.gms.maps.model.LatLng;

import io.dortatia.apt.core.location.LocationUtils;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import javax.inject.Inject;

public class SuggestionSearchValidator {

    public static final int CORRECT_SUGGESTIONS = 0;
    public static final int NO_ORIGIN_OR_DESTINATION_SET = 1;
    public static final int SUGGESTIONS_TOO_CLOSE = 2;
    /**
     * Compared with a strict less-than, so a distance of exactly 66 is accepted and 65.9 is
     * rejected; the unit is whatever LocationUtils.getDistanceBetween returns.
     */
    public static final int MINIMAL_ALLOWED_DISTANCE = 66;

    @Inject
    public SuggestionSearchValidator() {
    }

    public int validateSuggestions(SuggestionModel originSuggestion, SuggestionModel destinationSuggestion) {
        // Order matters: the presence check runs first, so null models never reach the getLat
        // calls below.
        if (isSearchInValid(originSuggestion, destinationSuggestion)) {
            return NO_ORIGIN_OR_DESTINATION_SET;
        } else if (areSuggestionsTooClose(originSuggestion.getLat(), originSuggestion.getLng(), destinationSuggestion.getLat(), destinationSuggestion.getLng())) {
            return SUGGESTIONS_TOO_CLOSE;
        }

        return CORRECT_SUGGESTIONS;
    }

    public boolean areSuggestionsTooClose(double originLatitude, double originLongitude, double destinationLatitude, double destinationLongitude) {
        return LocationUtils.getDistanceBetween(new LatLng(originLatitude, originLongitude), new LatLng(destinationLatitude, destinationLongitude)) < MINIMAL_ALLOWED_DISTANCE;
    }

    public boolean isSearchInValid(SuggestionModel originSuggestion, SuggestionModel destinationSuggestion) {
        // A model with enabled set to false counts as not set, exactly like null.
        boolean originNotSet = originSuggestion == null || !originSuggestion.isEnabled();
        boolean destinationNotSet = destinationSuggestion == null || !destinationSuggestion.isEnabled();

        return originNotSet || destinationNotSet;
    }

}
