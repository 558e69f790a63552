/*
 * Implements GeoCoder on top of GoogleApi, for both forward geocoding of a text description and
 * reverse geocoding of coordinates. Each call returns the API's observable and maps every
 * ResultObject it emits to a GeoCoderItem through DataMapper. The two methods build the same
 * pipeline and differ only in the request they start.
 */
package io.dortatia.apt.core.location.geocode;

import io.dortatia.apt.core.common.data.google.GoogleApi;
import io.dortatia.apt.core.common.geocode.GeoCoderItem;
import io.dortatia.apt.core.common.geocode.ResultObject;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoogleGeoCoder implements GeoCoder {

    private final GoogleApi googleApi;

    @Inject
    public GoogleGeoCoder(GoogleApi googleApi) {
        this.googleApi = googleApi;
    }

    @Override
    public Observable<GeoCoderItem> geoCode(String description) {
        // subscribeOn(io) runs the subscription, and with it the request, on the IO scheduler.
        // observeOn(newThread) moves the mapping and the caller's callbacks onto a new thread.
        return googleApi.geoCode(description)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResultObject, Observable<GeoCoderItem>>() {
                    @Override
                    public Observable<GeoCoderItem> call(ResultObject input) {
                        // Each response becomes exactly one item. An exception thrown by mapData,
                        // for example with empty results, reaches subscribers as onError.
                        return Observable.just(DataMapper.mapData(input));
                    }
                });
    }

    @Override
    public Observable<GeoCoderItem> reverseGeoCode(double latitude, double longitude) {
        // Same scheduling and mapping as geoCode, but it starts from a coordinate lookup.
        return googleApi.reverseGeoCode(latitude, longitude)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResultObject, Observable<GeoCoderItem>>() {
                    @Override
                    public Observable<GeoCoderItem> call(ResultObject input) {
                        return Observable.just(DataMapper.mapData(input));
                    }
                });
    }
}
