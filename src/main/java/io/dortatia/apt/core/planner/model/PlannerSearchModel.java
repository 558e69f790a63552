/*
 * Mutable holder for one planner search: start and end suggestions, a SearchBy value and a long
 * at. Nothing is validated, and fields stay null or 0 until their setters are called.
 */
package io.dortatia.apt.core.planner.model;

import io.dortatia.apt.core.suggestions.model.SuggestionModel;

public class PlannerSearchModel {

    public SuggestionModel getStartSuggestionModel() {
        return startSuggestionModel;
    }

    public void setStartSuggestionModel(SuggestionModel startSuggestionModel) {
        this.startSuggestionModel = startSuggestionModel;
    }

    private SuggestionModel startSuggestionModel;

    public SuggestionModel getEndSuggestionModel() {
        return endSuggestionModel;
    }

    public void setEndSuggestionModel(SuggestionModel endSuggestionModel) {
        this.endSuggestionModel = endSuggestionModel;
    }

    private SuggestionModel endSuggestionModel;

    public SearchBy getBy() {
        return by;
    }

    public void setBy(SearchBy by) {
        this.by = by;
    }

    public long getAt() {
        return at;
    }

    public void setAt(long at) {
        this.at = at;
    }

    /**
     * by and at are stored exactly as given. No unit or range for at is enforced here.
     */
    private SearchBy by;
    private long at;
}
