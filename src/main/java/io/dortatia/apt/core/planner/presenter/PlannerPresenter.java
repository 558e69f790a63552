package io.dortatia.apt.core.planner.presenter;

import io.dortatia.apt.core.planner.model.PlannerSearchModel;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.suggestions.model.SuggestionSelection;

import rx.Observable;

/**
 * Presenter for the trip planner form. It turns view events into calls on the view and into
 * observables for other components to react to.
 */
public interface PlannerPresenter {
    /**
     * Starts listening to the user's selected time. The updates keep arriving until onDetached.
     */
    void onAttached();

    /**
     * Stops the time updates started by onAttached.
     */
    void onDetached();

    /**
     * Handles the event when the search button is clicked
     */
    void searchButtonClicked();

    /**
     * Handles the event when the time picker is clicked
     */
    void timePickerClicked();

    /**
     * Handles the event when the start suggestion field is clicked
     */
    void startClicked();

    /**
     * Handles the event when the end suggestion field is clicked
     */
    void endClicked();

    /**
     * Updates the start/end suggestions
     *
     * @param suggestionModel The suggestion model containing the suggestions
     */
    void suggestionModelUpdated(SuggestionModel suggestionModel);

    /**
     * Updates view when reverse geocoding fails for the current suggestion selection
     *
     * @param suggestionSelection The current suggestion selection
     */
    void reverseGeocodingFailed(SuggestionSelection suggestionSelection);

    /**
     * Updates view when reverse geocoding is in progress for the current suggestion selection
     *
     * @param suggestionSelection The current suggestion selection
     */
    void reverseGeocodingStarted(SuggestionSelection suggestionSelection);

    /**
     * Handles if the current location suggestions updates
     *
     * @param currentLocationSuggestion The latest current location suggestion
     */
    void currentLocationSuggestionUpdated(SuggestionModel currentLocationSuggestion);

    /**
     * @return An observable for observing the suggestion field clicked events.
     */
    Observable<SuggestionModel> getPlannerFieldClickObservable();

    /**
     * @return An observable for observing the search button click events.
     */
    Observable<PlannerSearchModel> getPlannerSearchObservable();

    /**
     * @return An observable for observing current location suggestion updates.
     */
    Observable<SuggestionModel> getCurrentLocationSuggestionUpdateObservable();

    /**
     * @return An observable for observing time picker click events.
     */
    Observable<Void> getTimePickerObservable();

    /**
     * @return A starting suggestion model.
     */
    SuggestionModel getStartSuggestionModel();
}
