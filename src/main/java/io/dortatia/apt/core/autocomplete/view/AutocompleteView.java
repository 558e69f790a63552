/*
 * Operations that update the autocomplete screen: suggestions and empty state, label, typed text,
 * clear icon, keyboard and loading indicator; AutocompleteLayout implements it.
 */
package io.dortatia.apt.core.autocomplete.view;

import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.List;

public interface AutocompleteView {

    void updateSuggestionList(List<SuggestionModel> suggestionModelList);

    void updateLabelText(int labelTextResourceId);

    void setClearImageVisibility(int visibility);

    void clearTypedText();

    void setAutocompleteText(String autocompleteText);

    void showSuggestionListEmptyState();

    void hideSuggestionListEmptyState();

    void showKeyBoard();

    void hideKeyBoard();

    void showLoading();

    void hideLoading();

}
