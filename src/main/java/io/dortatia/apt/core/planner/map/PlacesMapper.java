/*
 * Turns the places in a PlaceWrapper into map place models, one per place, for use as an RxJava
 * map step. The returned function copies each place's id, type and map icon URL. It asks the
 * shared MapOverlayBuilder for marker options built from the place and the wrapper's provider
 * attributes.
 */
package io.dortatia.apt.core.planner.map;

import io.dortatia.apt.core.common.places.Place;
import io.dortatia.apt.core.common.places.PlaceWrapper;
import io.dortatia.apt.core.planner.map.model.MapPlaceModel;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;

public class PlacesMapper {

    private final MapOverlayBuilder mapOverlayBuilder;

    @Inject
    public PlacesMapper(MapOverlayBuilder mapOverlayBuilder) {
        this.mapOverlayBuilder = mapOverlayBuilder;
    }


    /**
     * Each call returns a new function object. It holds no state of its own beyond the shared
     * mapOverlayBuilder, so one instance can handle any number of emissions.
     */
    public Func1<PlaceWrapper, List<MapPlaceModel>> mapPlaceWrapperToMapPlaceModelList() {
        return new Func1<PlaceWrapper, List<MapPlaceModel>>() {
            @Override
            public List<MapPlaceModel> call(PlaceWrapper placeWrapper) {
                // The list is sized to the place count so it never grows, and an empty places list
                // yields an empty result. A null wrapper throws, and inside an Observable map that
                // reaches subscribers as onError.
                List<MapPlaceModel> mapPlaceModelList = new ArrayList<>(placeWrapper.getPlaces().size());
                for (Place place : placeWrapper.getPlaces()) {
                    MapPlaceModel mapPlaceModel = new MapPlaceModel();
                    mapPlaceModel.setId(place.getId());
                    mapPlaceModel.setType(place.getType());
                    mapPlaceModel.setIconUrl(place.getMapIconUrl());
                    mapPlaceModel.setMarkerOptions(mapOverlayBuilder.createMarkerOptions(
                            place, placeWrapper.getProviderAttributes()));
                    mapPlaceModelList.add(mapPlaceModel);
                }
                return mapPlaceModelList;
            }
        };
    }
}
