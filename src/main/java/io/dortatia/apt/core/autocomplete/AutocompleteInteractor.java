/*
 * Contract for place autocomplete: suggestion lists for typed input, one suggestion by provider
 * and id, a current-location suggestion stream, two fixed placeholder suggestions, and session
 * reset.
 */
package io.dortatia.apt.core.autocomplete;

import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.List;

import rx.Observable;

public interface AutocompleteInteractor {

    Observable<List<SuggestionModel>> getSuggestionsObservable(String input);

    Observable<SuggestionModel> getSuggestionObservable(String provider, String id);

    Observable<SuggestionModel> getCurrentLocationSuggestionObservableStream();

    SuggestionModel getCheckingYourCurrentLocationSuggestionViewModel();

    SuggestionModel getNoPermissionCurrentLocationSuggestionViewModel();

    void createNewSession();
}
