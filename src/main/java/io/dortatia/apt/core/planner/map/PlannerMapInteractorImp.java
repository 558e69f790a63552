/*
 * Implements the planner map interactor by pairing two remote lookups with mappers. Places near a
 * coordinate come from AllyApi and PlacesMapper turns them into map place models. A reverse
 * geocode of a coordinate comes from GeoCoder and SuggestionMapper turns it into a suggestion
 * model. Both observables subscribe on RxJava's io scheduler and add no observeOn, so results
 * arrive on whichever thread the source emits on.
 */
package io.dortatia.apt.core.planner.map;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.geocode.GeoCoderItem;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlannerMapInteractorImp implements PlannerMapInteractor {

    private final AllyApi allyApi;
    private final GeoCoder geoCoder;
    private final PlacesMapper placesMapper;
    private final SuggestionMapper suggestionMapper;

    @Inject
    public PlannerMapInteractorImp(AllyApi allyApi, GeoCoder geoCoder,
                                   PlacesMapper placesMapper, SuggestionMapper suggestionMapper) {
        this.allyApi = allyApi;
        this.geoCoder = geoCoder;
        this.placesMapper = placesMapper;
        this.suggestionMapper = suggestionMapper;

    }

    @Override
    public Observable<List<MapPlaceModel>> getMapPlaceModelsObservable(double latitude, double longitude) {
        return allyApi.getPlaces(latitude, longitude)
                .map(placesMapper.mapPlaceWrapperToMapPlaceModelList())
                .subscribeOn(Schedulers.io());
    }


    /**
     * This is built during field initialization, before the constructor body runs. That works
     * because call reads suggestionMapper only when invoked, after the constructor has assigned
     * it.
     */
    private Func1<GeoCoderItem, SuggestionModel> mapSuggestionFunc = new Func1<GeoCoderItem, SuggestionModel>() {
        @Override
        public SuggestionModel call(GeoCoderItem geoCoderItem) {
            return suggestionMapper.mapGeoCoderItemToSuggestionViewModel(geoCoderItem);
        }
    };

    @Override
    public Observable<SuggestionModel> getReverseGeocodedSuggestionModelObservable(double latitude, double longitude) {
        return geoCoder.reverseGeoCode(latitude, longitude)
                .map(mapSuggestionFunc)
                .subscribeOn(Schedulers.io());
    }
}
