package io.dortatia.apt.core.suggestions;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.model.FavoriteKey;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.legacyModel.ResourceSuggestion;
import io.dortatia.apt.core.suggestions.model.legacyModel.Suggestion;
import io.dortatia.apt.core.suggestions.model.legacyModel.UrlSuggestion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves suggestions saved in the legacy model into the SuggestionModel history and favorites.
 * Each legacy key is deleted once read, so it runs on every start but moves data only once, and
 * does nothing when no legacy key is left.
 */
public class SuggestionsMigrator {

    private static final String TAG = SuggestionsMigrator.class.getSimpleName();

    /**
     * Keys the legacy model was saved under: the history as a most-recent-first list, and one
     * suggestion for each favorite.
     */
    static final String LEGACY_HISTORY_KEY = "suggestionsHistory";
    static final String LEGACY_HOME_KEY = "homeSuggestion";
    static final String LEGACY_WORK_KEY = "workSuggestion";

    private final Persister persister;
    private final SuggestionsHistoryManager suggestionsHistoryManager;
    private final FavoritesManager favoritesManager;

    public SuggestionsMigrator(Persister persister, SuggestionsHistoryManager suggestionsHistoryManager,
                               FavoritesManager favoritesManager) {
        this.persister = persister;
        this.suggestionsHistoryManager = suggestionsHistoryManager;
        this.favoritesManager = favoritesManager;
    }

    public void migrateOldSuggestions() {
        migrateHistory();
        migrateFavorite(LEGACY_HOME_KEY, FavoriteKey.HOME);
        migrateFavorite(LEGACY_WORK_KEY, FavoriteKey.WORK);
    }

    private void migrateHistory() {
        if (!persister.contains(LEGACY_HISTORY_KEY)) {
            return;
        }
        try {
            // Read through SuggestionSerializer, which picks each entry's subclass.
            Type type = new TypeToken<List<Suggestion>>() {
            }.getType();
            List<Suggestion> suggestions = persister.getObject(LEGACY_HISTORY_KEY, type);
            if (suggestions != null) {
                List<SuggestionModel> suggestionModels = new ArrayList<>(suggestions.size());
                for (Suggestion suggestion : suggestions) {
                    if (suggestion != null) {
                        suggestionModels.add(map(suggestion));
                    }
                }
                // addSuggestions puts the last item first, so the oldest goes in first and the
                // most recent ends up at the front, as it was.
                Collections.reverse(suggestionModels);
                suggestionsHistoryManager.addSuggestions(suggestionModels);
            }
        } catch (JsonParseException e) {
            // Unreadable data cannot be moved, and keeping it would only fail again at every start.
            Log.e(TAG, "Legacy suggestion history could not be read and is dropped", e);
        }
        persister.delete(LEGACY_HISTORY_KEY);
    }

    /**
     * A favorite already set in the new model is newer than the legacy one and is kept.
     */
    private void migrateFavorite(String legacyKey, FavoriteKey favoriteKey) {
        if (!persister.contains(legacyKey)) {
            return;
        }
        try {
            Suggestion suggestion = persister.getObject(legacyKey, Suggestion.class);
            if (suggestion != null && !favoritesManager.isFavoriteSet(favoriteKey)) {
                // The favorites manager gives it the favorite's own title and icon.
                favoritesManager.setFavorite(favoriteKey, map(suggestion));
            }
        } catch (JsonParseException e) {
            Log.e(TAG, String.format("Legacy favorite [%s] could not be read and is dropped", legacyKey), e);
        }
        persister.delete(legacyKey);
    }

    /**
     * A plain place row, like those SuggestionMapper builds: enabled, neither current location nor
     * favorite. The legacy model had no id or provider, so those stay unset.
     */
    private SuggestionModel map(Suggestion suggestion) {
        SuggestionModel suggestionModel = new SuggestionModel();
        suggestionModel.setTitle(suggestion.getTitle());
        suggestionModel.setSubtitle(suggestion.getSubtitle());
        suggestionModel.setDisplayableText(suggestion.getDisplayableText());
        suggestionModel.setLat(suggestion.getLat());
        suggestionModel.setLng(suggestion.getLng());
        if (suggestion instanceof UrlSuggestion) {
            suggestionModel.setIconUrl(((UrlSuggestion) suggestion).getIconUrl());
        } else if (suggestion instanceof ResourceSuggestion) {
            suggestionModel.setIconResourceId(((ResourceSuggestion) suggestion).getResourceId());
        }

        suggestionModel.setEnabled(true);
        suggestionModel.setCurrentLocation(false);
        suggestionModel.setFavorite(false);

        return suggestionModel;
    }
}
