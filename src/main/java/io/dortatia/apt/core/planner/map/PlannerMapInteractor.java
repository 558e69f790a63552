package io.dortatia.apt.core.planner.map;

import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.List;

import rx.Observable;

/**
 * Data source for the planner map. Both methods take a coordinate pair and return cold observables
 * that do nothing until subscribed.
 */
public interface PlannerMapInteractor {


    /**
     * @return an {@link Observable} that should provide a stream of {@link MapPlaceModel} associated with provided
     * parameters.
     */
    Observable<List<MapPlaceModel>> getMapPlaceModelsObservable(double latitude, double longitude);


    /**
     * @return an {@link Observable} that should provide a stream of {@link SuggestionModel} associated with provided
     * parameters.
     */
    Observable<SuggestionModel> getReverseGeocodedSuggestionModelObservable(double latitude, double longitude);
}
