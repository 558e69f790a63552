/*
 * Keeps a most-recent-first list of at most twenty picked suggestions, stored in the persister
 * under one key. Each add reads the whole stored list, puts the entry at the front, trims the
 * tail, and writes the whole list back.
 */
package io.dortatia.apt.core.suggestions;

import com.google.gson.reflect.TypeToken;

import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestionsHistoryManager {

    public static final String SUGGESTION_HISTORY_KEY = "suggestion_history_key";
    private static final int MAX_SUGGESTION_COUNT = 20;

    private Persister persister;

    @Inject
    public SuggestionsHistoryManager(Persister persister) {
        this.persister = persister;
    }

    public void addSuggestion(SuggestionModel suggestionModel) {
        // Favorite and current location rows are never recorded.
        if (suggestionModel.isFavorite() || suggestionModel.isCurrentLocation()) {
            return;
        }

        List<SuggestionModel> suggestionModels = getAll();
        // An equal entry already stored is removed before reinsertion, so picking it again moves
        // it to the front instead of duplicating it. Equality is whatever SuggestionModel.equals
        // defines.
        if (suggestionModels.contains(suggestionModel)) {
            suggestionModels.remove(suggestionModel);
        }
        suggestionModels.add(0, suggestionModel);
        // Adding a new entry to a full list gives 21 items, and the last, oldest one is dropped to
        // bring it back to 20.
        if (suggestionModels.size() > MAX_SUGGESTION_COUNT) {
            suggestionModels.remove(suggestionModels.get(suggestionModels.size() - 1));
        }
        save(suggestionModels);
    }

    public void addSuggestions(List<SuggestionModel> suggestionModelList) {
        // Each item is inserted at the front in turn, so the last item of the input ends up first.
        for (SuggestionModel suggestion : suggestionModelList) {
            addSuggestion(suggestion);
        }
    }

    public List<SuggestionModel> getAll() {
        // With nothing stored yet, an empty mutable list is returned, and addSuggestion relies on
        // being able to add to it.
        if (!persister.contains(SUGGESTION_HISTORY_KEY)) {
            return new ArrayList<>();
        }

        Type type = new TypeToken<List<SuggestionModel>>() {
        }.getType();

        return (List<SuggestionModel>) persister.getObject(SUGGESTION_HISTORY_KEY, type);
    }

    public void clearHistory() {
        persister.delete(SUGGESTION_HISTORY_KEY);
    }

    private void save(List<SuggestionModel> suggestionModels) {
        persister.saveObject(SUGGESTION_HISTORY_KEY, suggestionModels);
    }

}
