/*
 * Feeds place autocomplete from the ally API and device location. The constructor starts two
 * subscriptions to location updates. The first keeps the latest non-null fix in the location
 * field, which turns text searches into coordinate-biased searches. The second reverse-geocodes
 * only the first fix and pushes one current-location suggestion into a PublishSubject. The session
 * string is null until createNewSession is called, and it is sent with every API request.
 */
package io.dortatia.apt.core.autocomplete;

import android.location.Location;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.geocode.GeoCoderItem;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionListWrapper;
import io.dortatia.apt.core.common.routes.search.PlaceSuggestionWrapper;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.model.SuggestionModel;
import io.dortatia.apt.core.utils.ErrorAction1;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AutocompleteInteractorImp implements AutocompleteInteractor {
    private static final String TAG = AutocompleteInteractorImp.class.getSimpleName();

    private final AllyApi allyApi;
    private final GeoCoder geoCoder;
    private final LocationGetter locationGetter;
    private final SuggestionMapper suggestionMapper;

    /**
     * A PublishSubject does not replay, so a subscriber that arrives after the single geocoded
     * suggestion was pushed never receives it.
     */
    private Subject<SuggestionModel, SuggestionModel> currentLocationSuggestionSubject = PublishSubject.create();

    /**
     * Volatile because the location callback writes it on the io scheduler while searches read it
     * on the caller's thread.
     */
    private volatile Location location;
    private String session;

    @Inject
    public AutocompleteInteractorImp(AllyApi allyApi, GeoCoder geoCoder,
                                     LocationGetter locationGetter, SuggestionMapper suggestionMapper) {
        this.allyApi = allyApi;
        this.geoCoder = geoCoder;
        this.locationGetter = locationGetter;
        this.suggestionMapper = suggestionMapper;

        // Both subscriptions start as soon as the object is built, before any caller asks for
        // suggestions.
        subscribeToLocationUpdates();
        subscribeToLocationUpdatesForReverseGeoCoding();
    }

    @Override
    public Observable<List<SuggestionModel>> getSuggestionsObservable(String input) {
        return getPlaceSuggestionWrapperObservable(input).map(new Func1<PlaceSuggestionListWrapper, List<SuggestionModel>>() {
            @Override
            public List<SuggestionModel> call(PlaceSuggestionListWrapper
                                                      placeSuggestionsWrapper) {
                return suggestionMapper.mapPlaceSuggestionListWrapperToSuggestionViewModels(placeSuggestionsWrapper);
            }
        });
    }

    @Override
    public Observable<SuggestionModel> getSuggestionObservable(String provider, String id) {
        // Uses the session as it stands when this is called; a later createNewSession does not
        // change requests already built.
        return allyApi.getPlaceSuggestionWrapper(provider, id, session)
                .map(new Func1<PlaceSuggestionWrapper, SuggestionModel>() {
                    @Override
                    public SuggestionModel call(PlaceSuggestionWrapper placeSuggestionWrapper) {
                        return suggestionMapper.mapPlaceSuggestionWrapperToSuggestionViewModels(placeSuggestionWrapper);
                    }
                });
    }

    @Override
    public Observable<SuggestionModel> getCurrentLocationSuggestionObservableStream() {
        return currentLocationSuggestionSubject.asObservable();
    }

    @Override
    public SuggestionModel getCheckingYourCurrentLocationSuggestionViewModel() {
        return suggestionMapper.getCheckingYourCurrentLocationSuggestionViewModel();
    }

    @Override
    public SuggestionModel getNoPermissionCurrentLocationSuggestionViewModel() {
        return suggestionMapper.getNoPermissionCurrentLocationSuggestionViewModel();
    }

    @Override
    public void createNewSession() {
        // Each call replaces the token, so every request up to the next call shares one random
        // UUID string.
        session = UUID.randomUUID().toString();
    }

    private void subscribeToLocationUpdates() {
        locationGetter.getRealLocationUpdates()
                .filter(new Func1<Location, Boolean>() {
                    @Override
                    public Boolean call(Location location) {
                        // Null fixes are dropped, so the location field is only ever set to a
                        // non-null value.
                        return location != null;
                    }
                })

                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Location>() {
                               @Override
                               public void call(Location receivedLocation) {
                                   location = receivedLocation;
                               }
                           }, ErrorAction1.get(TAG)
                );
    }

    private void subscribeToLocationUpdatesForReverseGeoCoding() {

        locationGetter.getRealLocationUpdates()
                .filter(new Func1<Location, Boolean>() {
                    @Override
                    public Boolean call(Location location) {
                        return location != null;
                    }
                })
                .take(1)
                .flatMap(new Func1<Location, Observable<SuggestionModel>>() {
                    @Override
                    public Observable<SuggestionModel> call(Location location) {
                        return geoCoder
                                .reverseGeoCode(location.getLatitude(), location.getLongitude())
                                .map(new Func1<GeoCoderItem, SuggestionModel>() {
                                    @Override
                                    public SuggestionModel call(GeoCoderItem geoCoderItem) {
                                        return suggestionMapper
                                                .mapGeoCoderItemToCurrentLocationSuggestionViewModel(geoCoderItem);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SuggestionModel>() {
                               @Override
                               public void call(SuggestionModel suggestionModel) {
                                   // If the geocoder fails, ErrorAction1 receives the error and
                                   // the chain ends, so the stream never emits; the subject itself
                                   // is never completed.
                                   currentLocationSuggestionSubject.onNext(suggestionModel);
                               }
                           }, ErrorAction1.get(TAG)
                );
    }

    private Observable<PlaceSuggestionListWrapper> getPlaceSuggestionWrapperObservable(
            String input) {

        // Because only non-null values are ever stored, once the first fix arrives every later
        // search takes the coordinate branch.
        if (location == null) {
            return allyApi.getPlaceSuggestionListWrapper(input, session);
        } else {
            return allyApi.getPlaceSuggestionListWrapper(input, location.getLatitude(), location
                    .getLongitude(), session);
        }
    }
}
