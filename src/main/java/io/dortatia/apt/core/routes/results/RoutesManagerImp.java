/*
 * Fetches routes from AllyApi and attaches the search parameters to the response. It then caches
 * the raw wrapper, sends analytics events by route type, and maps the wrapper to a RoutesResult
 * with DataMapper. Because of subscribeOn, the request and these steps run on the io scheduler,
 * and results are delivered on the Android main thread. getRoutesWrapper exposes the wrapper
 * cached by the most recent emission.
 */
package io.dortatia.apt.core.routes.results;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.common.routes.Search;
import io.dortatia.apt.core.common.routes.Segment;
import io.dortatia.apt.core.config.FeatureConfiguration;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RoutesManagerImp implements RoutesManager {

    private final AllyApi allyApi;
    private final DataMapper dataMapper;
    private final AnalyticsSender analyticsSender;
    private final FeatureConfiguration featureConfiguration;

    /**
     * Written by the chain on the io thread each time a wrapper is emitted; null until the first
     * one.
     */
    private RoutesWrapper routesWrapper;

    @Inject
    public RoutesManagerImp(AllyApi allyApi, DataMapper dataMapper, AnalyticsSender analyticsSender,
            FeatureConfiguration featureConfiguration) {

        this.allyApi = allyApi;
        this.dataMapper = dataMapper;
        this.analyticsSender = analyticsSender;
        this.featureConfiguration = featureConfiguration;
    }

    /**
     * We first make the api request to ally to get {@link RoutesWrapper} using {@link AllyApi},
     * onto which we subscribe on a io thread.
     * We store this object for later use.
     * Bundle it with search params and change the wrapper to {@link RoutesResult} using
     * {@link DataMapper}.
     * We observe on main thread.
     */
    @Override
    public Observable<RoutesResult> retrieveRoutes(final String origin, final String destination,
            final double fromLatitude, final double fromLongitude, final double toLatitude, final double toLongitude,
            final String by, final long at) {

        // AllyApi takes the arguments in a different order from this method's parameters, and each
        // call adds the modes of transport currently given by the feature configuration.
        return allyApi.getRoutes(by, at, fromLatitude, fromLongitude, toLatitude, toLongitude,
                origin, destination, featureConfiguration.getModesOfTransport())
                .map(new Func1<RoutesWrapper, RoutesWrapper>() {
                    @Override
                    public RoutesWrapper call(RoutesWrapper routesWrapper) {
                        // The search is stored on the wrapper before it is cached, so
                        // getRoutesWrapper returns the query together with its routes.
                        Search search = new Search(by, at, fromLatitude, fromLongitude, toLatitude, toLongitude);
                        routesWrapper.setSearch(search);
                        return routesWrapper;
                    }
                })
                .doOnNext(new Action1<RoutesWrapper>() {
                    @Override
                    public void call(RoutesWrapper routesWrapper) {
                        // Runs before analytics and mapping, so the wrapper stays cached even if a
                        // later step fails.
                        RoutesManagerImp.this.routesWrapper = routesWrapper;
                    }
                })
                .doOnNext(getTrackerAction())
                .map(dataMapper.getModelMapper())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * An empty route list sends one no-route event. Otherwise each route sends one event chosen by
     * its type string, and unknown types send nothing. Public transport routes also send the alert
     * count of each segment that Segment.isPTSegment accepts. For example, two public transport
     * routes with three such segments each send 2 route events and 6 alert events.
     */
    private Action1<RoutesWrapper> getTrackerAction() {
        return new Action1<RoutesWrapper>() {
            @Override
            public void call(RoutesWrapper routesWrapper) {

                if (routesWrapper.getRoutes().size() == 0) {
                    analyticsSender.sendErrorNoRouteFoundEvent();
                }
                else {

                    for (Route route : routesWrapper.getRoutes()) {
                        String type = route.getType();

                        // The constant is the receiver of equals, so a null type matches no
                        // branch.
                        if ("car_sharing".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchCarSharingEvent();
                        } else if ("bike_sharing".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchBikeSharingEvent();
                        } else if ("ride_sharing".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchRideSharingEvent();
                        } else if ("walk".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchWalkEvent();
                        } else if ("private_bike".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchBikeEvent();
                        } else if ("taxi".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchTaxiEvent();
                        } else if ("public_transport".equals(type)) {
                            analyticsSender.sendReceiveResultsFromSearchPublicTransportEvent();

                            for (Segment segment : route.getSegments()) {
                                if (Segment.isPTSegment(segment)) {
                                    analyticsSender.sendReceiveResultsFromSearchAlertsEvent(segment.getAlerts().size());
                                }
                            }
                        }
                    }

                }
            }
        };
    }

    /**
     * Returns the wrapper from the latest emission; a failed request leaves the previous value in
     * place.
     */
    @Override
    public RoutesWrapper getRoutesWrapper() {
        return routesWrapper;
    }
}
