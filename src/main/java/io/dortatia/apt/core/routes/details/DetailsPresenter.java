/*
 * Drives the route details screen. When the activity starts, it maps the view's routes into page,
 * map and FAB models and hands them to the view, then reacts to page, scroll, segment, taxi,
 * feedback and launch events from the view. positionAction stores the selected page index in
 * DataPasser under "position", and the intent, launch and buy-tickets handlers read it back, so
 * those handlers assume a page has been selected first. Most handlers index into routesWrapper and
 * detailsModelWrapper, which the START subscription fills. Most subscriptions end on activity
 * DESTROY through the lifecycle handler.
 */
package io.dortatia.apt.core.routes.details;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.trello.rxlifecycle.ActivityEvent;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.routes.Journey;
import io.dortatia.apt.core.common.routes.ProviderAttribute;
import io.dortatia.apt.core.common.routes.Route;
import io.dortatia.apt.core.common.routes.RoutesWrapper;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.feedback.FeedbackActivity;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper;
import io.dortatia.apt.core.routes.details.models.DetailsMapModel;
import io.dortatia.apt.core.routes.details.models.DetailsModelWrapper;
import io.dortatia.apt.core.routes.details.models.FabDetailsModel;
import io.dortatia.apt.core.routes.details.models.routeoverview.PositionTagModel;
import io.dortatia.apt.core.ui.views.bottomSliderView.ScrollEvent;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorAction1;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class DetailsPresenter {

    public static final String TAG = DetailsPresenter.class.getSimpleName();

    private final DataPasser dataPasser;

    private final DetailsView detailsView;

    private final LifeCycleHandler lifeCycleHandler;

    private final Activity activity;

    private final AllyApi allyApi;

    private final ActionCounter actionCounter;

    private final Scheduler rideSharingScheduler;

    private final ExceptionReporter exceptionReporter;

    private final FeatureConfiguration featureConfiguration;

    private final LocationSettingsManager locationSettingsManager;

    private final ExternalAppLauncher externalAppLauncher;

    private final AnalyticsSender analyticsSender;

    private final LocationGetter locationGetter;

    /**
     * The BehaviorSubject keeps the latest scroll event and replays it to each new subscriber, so
     * segment streams started later can still pair with the last scroll direction.
     */
    private final Subject<ScrollEvent, ScrollEvent> scrollSubject = BehaviorSubject.<ScrollEvent>create();

    /**
     * Set by the START subscription together with detailsModelWrapper; the handlers below use the
     * same page index to address both.
     */
    private RoutesWrapper routesWrapper;

    private DetailsModelWrapper detailsModelWrapper;

    /**
     * Shows the expandable FAB tooltip after the layout delay and counts each showing under
     * "fab_tooltip". It stops once the counter reports the limit of 2 reached. The position
     * argument is ignored.
     */
    private Action1<Integer> toolTipAction = new Action1<Integer>() {
        @Override
        public void call(Integer position) {
            if (!actionCounter.isLimitReached ("fab_tooltip", 2)) {
                detailsView.showExpandableFabTooltip();
                actionCounter.increment ("fab_tooltip");
            }
        }
    };

    /**
     * Runs on each global layout emission: starts the segment and taxi streams and the
     * ride-sharing upload, seeding the upload with the page that is showing.
     */
    private Action1<Integer> startObservableAction = new Action1<Integer>() {
        @Override
        public void call(Integer position) {
            startSegmentObservable();
            startTaxiObservable();
            startSendRideSharingObservable(position);
        }
    };

    /**
     * Handles a page selection: logs the route type, records the index for later click handlers,
     * focuses the map on that route and updates the FAB's feedback, launch and buy-tickets
     * buttons.
     */
    private Action1<Integer> positionAction = new Action1<Integer>() {
        @Override
        public void call(Integer position) {
            analyticsSender.sendResultsOpenEvent(routesWrapper.getRoutes().get(position).getType());

            // Must be stored before any click handler runs, since intentAction, the launch mapping
            // and buyTicketsClicked read the page index from here rather than from the pager.
            dataPasser.addObject ("position", position);

            DetailsMapModel detailsMapModel = detailsModelWrapper.detailsMapModelList.get(position);
            detailsView.focusOnRoute(detailsMapModel);

            FabDetailsModel fabDetailsModel = detailsModelWrapper.fabDetailsModelList.get(position);
            boolean feedbackVisibility = getFeedbackVisibility(fabDetailsModel);
            boolean buyTicketsVisibility = getBuyTicketsVisibility(position);

            detailsView.setFeedbackVisibility(feedbackVisibility);
            detailsView.setLaunchVisibility(fabDetailsModel.launchVisibility);
            detailsView.setBuyTicketsVisibility(buyTicketsVisibility);
        }
    };

    /**
     * If the last scroll was upward, the map is focused on the segment's map tag; otherwise the
     * detail list is focused on its list tag.
     */
    private Action1<SegmentEvent> segmentAction = new Action1<SegmentEvent>() {
        @Override
        public void call(SegmentEvent segmentEvent) {
            if (segmentEvent.mapFocus) {
                detailsView.focusOnMapSegment(segmentEvent.positionTag.mapPositionTag);
            } else {
                detailsView.focusOnDetailSegment(segmentEvent.positionTag.segmentListPositionTag);
            }
        }
    };

    /**
     * Shared sink for feedback, launch-app and taxi intents. It logs a partner-app event with the
     * provider of the currently stored route, so a feedback click also logs that provider, and
     * then starts the intent.
     */
    private Action1<Intent> intentAction = new Action1<Intent>() {
        @Override
        public void call(Intent intent) {
            int position = dataPasser.getObject("position", Integer.class);
            analyticsSender.sendResultDetailsOpenPartnerAppEvent(routesWrapper.getRoutes().get(position).getProvider());

            activity.startActivity(intent);
        }
    };

    /**
     * Takes the tooltip delay in seconds and two schedulers as injected values. Every subscription
     * is made here or started from here, so the presenter reacts to events as soon as it is
     * constructed.
     */
    @Inject
    public DetailsPresenter(final DataPasser dataPasser,
                            final DetailsView detailsView,
                            final DetailsMapper detailsMapper,
                            LifeCycleHandler lifeCycleHandler,
                            final Activity activity,
                            AllyApi allyApi,
                            ActionCounter actionCounter,
                            int fabTooltipDelaySeconds,
                            Scheduler tooltipScheduler,
                            Scheduler rideSharingScheduler,
                            ExceptionReporter exceptionReporter,
                            FeatureConfiguration featureConfiguration,
                            LocationSettingsManager locationSettingsManager,
                            ExternalAppLauncher externalAppLauncher,
                            final AnalyticsSender analyticsSender,
                            LocationGetter locationGetter
    ) {
        this.dataPasser = dataPasser;
        this.detailsView = detailsView;
        this.lifeCycleHandler = lifeCycleHandler;
        this.activity = activity;
        this.allyApi = allyApi;
        this.actionCounter = actionCounter;
        this.rideSharingScheduler = rideSharingScheduler;
        this.exceptionReporter = exceptionReporter;
        this.featureConfiguration = featureConfiguration;
        this.locationSettingsManager = locationSettingsManager;
        this.externalAppLauncher = externalAppLauncher;
        this.analyticsSender = analyticsSender;
        this.locationGetter = locationGetter;

        // Each activity START switches to the view's route wrapper. Every emitted wrapper replaces
        // the stored routes and the rebuilt models, and the view receives the pages together with
        // the page to show first.
        lifeCycleHandler.startOnEvent(ActivityEvent.START)
                .flatMap(new Func1<ActivityEvent, Observable<RouteWrapperEvent>>() {
                    @Override
                    public Observable<RouteWrapperEvent> call(ActivityEvent activityEvent) {
                        return detailsView.getRouteWrapper();
                    }
                })
                .subscribe(new Action1<RouteWrapperEvent>() {
                    @Override
                    public void call(RouteWrapperEvent routeWrapperEvent) {
                        routesWrapper = routeWrapperEvent.routesWrapper;

                        detailsModelWrapper = detailsMapper.map(routeWrapperEvent.routesWrapper);
                        detailsView.setResults(detailsModelWrapper.detailsFragmentModelList, routeWrapperEvent.position);

                        // With zero or one page there is nothing to swipe, so the pager is hidden.
                        if (detailsModelWrapper.detailsFragmentModelList.size() < 2) {
                            detailsView.hideViewPager();
                        }
                    }
                }, ErrorAction1.get(DetailsPresenter.class.getName()));

        detailsView.getScrollObservable()
                .compose(lifeCycleHandler.<ScrollEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(scrollSubject);

        // Each layout emission carries a page index. The two doOnNext steps run at once, while the
        // tooltip waits fabTooltipDelaySeconds on tooltipScheduler and then returns to the main
        // thread before touching the view. For example, with a delay of 3 the tooltip check runs
        // about 3 seconds after the layout event.
        detailsView.getOnGlobalLayoutObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(startObservableAction)
                .doOnNext(positionAction)
                .delay(fabTooltipDelaySeconds, TimeUnit.SECONDS, tooltipScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(toolTipAction, ErrorAction1.get(DetailsPresenter.class.getName()));

        // Later page swipes go through the same positionAction as the initial layout.
        detailsView.getPositionObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(positionAction, ErrorAction1.get(DetailsPresenter.class.getName()));

        // A feedback click logs its own event and becomes a FeedbackActivity intent, which
        // intentAction then starts.
        detailsView.getFeedbackObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<Void, Intent>() {
                    @Override
                    public Intent call(Void avoid) {
                        analyticsSender.sendResultDetailsFabButtonOpenFeedbackEvent();
                        return FeedbackActivity.createIntent(activity);
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(intentAction, ErrorAction1.get(DetailsPresenter.class.getName()));

        // A launch-app click uses the launch intent prepared in the FAB model of the stored page.
        detailsView.getLaunchAppObservable()
                .compose(lifeCycleHandler.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<Void, Intent>() {
                    @Override
                    public Intent call(Void aVoid) {
                        analyticsSender.sendResultDetailsFabButtonOpenLaunchAppEvent();
                        int position = dataPasser.getObject("position", Integer.class);
                        return detailsModelWrapper.fabDetailsModelList.get(position).launchIntent;
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(intentAction, ErrorAction1.get(DetailsPresenter.class.getName()));

        subscribeToLocationSettingsChanges();
    }

    /**
     * Pairs each tapped segment with the latest scroll event. A tap before any scroll has been
     * seen produces no SegmentEvent, because withLatestFrom drops items until the other stream has
     * emitted.
     */
    private void startSegmentObservable() {
        detailsView.getSegmentObservable()
                .compose(lifeCycleHandler.<PositionTagModel>bindUntilEvent(ActivityEvent.DESTROY))
                .withLatestFrom(scrollSubject, new Func2<PositionTagModel, ScrollEvent, SegmentEvent>() {
                    @Override
                    public SegmentEvent call(PositionTagModel positionTagModel, ScrollEvent scrollEvent) {
                        return new SegmentEvent(positionTagModel, scrollEvent.isUp());
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(segmentAction, ErrorAction1.get(DetailsPresenter.class.getName()));
    }

    /**
     * A taxi event names a page and a taxi company on it. With position 1 and taxiPosition 0, the
     * intent comes from the first taxi company in the second page's model.
     */
    private void startTaxiObservable() {
        detailsView.getTaxiObservable()
                .compose(lifeCycleHandler.<TaxiEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<TaxiEvent, Intent>() {
                    @Override
                    public Intent call(TaxiEvent taxiEvent) {
                        return detailsModelWrapper.detailsFragmentModelList.get(taxiEvent.position).
                                taxiCompanyModelList.get(taxiEvent.taxiPosition).intent;
                    }
                })
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(intentAction, ErrorAction1.get(DetailsPresenter.class.getName()));
    }

    /**
     * Sends the selected journey to AllyApi whenever a ride-sharing route is selected. Other route
     * types are filtered out, and the API result is discarded.
     */
    private void startSendRideSharingObservable(int currentPosition) {
        detailsView.getPositionObservable()
                .compose(lifeCycleHandler.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .startWith(currentPosition)
                .withLatestFrom(detailsView.getRouteWrapper(), new Func2<Integer, RouteWrapperEvent, Journey>() {
                    @Override
                    public Journey call(Integer position, RouteWrapperEvent routeWrapperEvent) {
                        Route route = routeWrapperEvent.routesWrapper.getRoutes().get(position);
                        return new Journey(route);
                    }
                })
                .filter(new Func1<Journey, Boolean>() {
                    @Override
                    public Boolean call(Journey selectedJourney) {
                        return Route.isRideShareRoute(selectedJourney.getRoute());
                    }
                })
                .observeOn(rideSharingScheduler)
                .flatMap(new Func1<Journey, Observable<?>>() {
                    @Override
                    public Observable<?> call(Journey selectedJourney) {
                        return allyApi.sendRideSharingRoute(selectedJourney);
                    }
                })
                .subscribeOn(rideSharingScheduler)
                .doOnError(exceptionReporter.getAction("Non-fatal Routes/Details"))
                .subscribe(Actions.empty(), ErrorAction1.get(DetailsPresenter.class.getName()));
    }

    /**
     * Feedback shows only when the route feedback feature is on and the page's FAB model allows
     * it.
     */
    private boolean getFeedbackVisibility(FabDetailsModel fabDetailsModel) {
        return featureConfiguration.isRouteFeedbackEnabled() && fabDetailsModel.feedbackVisibility;
    }

    /**
     * Buy tickets needs all three conditions: the provider has an Android package name,
     * Route.isPTRoute accepts the route, and the feature is enabled.
     */
    private boolean getBuyTicketsVisibility(Integer position) {
        Route route = routesWrapper.getRoutes().get(position);
        String packageName = getAndroidPackageName(route);

        return packageName != null
                && Route.isPTRoute(route)
                && featureConfiguration.isBuyTicketsEnabled();
    }

    /**
     * Opens the provider app for the page last stored by positionAction.
     */
    public void buyTicketsClicked() {
        int position = dataPasser.getObject("position", Integer.class);
        Route route = routesWrapper.getRoutes().get(position);
        String packageName = getAndroidPackageName(route);

        externalAppLauncher.launchApp(packageName);
    }

    /**
     * Looks up the attributes for the route's provider in the wrapper's map and returns their
     * Android package name.
     */
    private String getAndroidPackageName(Route route) {
        HashMap<String, ProviderAttribute> providerAttributes = routesWrapper.getProviderAttributes();
        ProviderAttribute providerAttribute = providerAttributes.get(route.getProvider());

        return providerAttribute.getAndroidPackageName();
    }

    /**
     * With location services on, the map centres on the device. Otherwise a custom rationale
     * dialog is shown when the manager says one is needed, and the system permission flow is
     * started in the remaining case.
     */
    public void myLocationButtonClicked() {
        if (locationSettingsManager.isLocationServicesOn()) {
            focusMapOnCurrentLocation();
        } else if (locationSettingsManager.shouldAskForPermissionRationale()) {
            detailsView.showCustomLocationPermissionDialog();
        } else {
            locationSettingsManager.handleLocationPermissionRequest();
        }
    }

    private void focusMapOnCurrentLocation() {
        locationGetter.getRealLocationUpdates()
                .first()
                .subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {
                        detailsView.focusMapOnLocation(location.getLatitude(), location.getLongitude());
                    }
                },  ErrorAction1.get(TAG));
    }

    /**
     * Keeps the map's my-location layer in line with the location setting, switching to the main
     * thread before touching the view.
     */
    private void subscribeToLocationSettingsChanges() {
        locationSettingsManager.getLocationSettingsObservable()
                .compose(lifeCycleHandler.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isLocationServicesOn) {
                        if (isLocationServicesOn) {
                            detailsView.enableMyLocationOnTheMap();
                        } else {
                            detailsView.disableMyLocationOnTheMap();
                        }
                    }
                },  ErrorAction1.get(TAG));
    }

    public AnalyticsSender getAnalyticsSender() {
        return analyticsSender;
    }

    public void trackResultDetailsClose() {
        analyticsSender.sendResultDetailsCloseActionEvent();
    }

    /**
     * An upward slide is reported as moving from the map to the details, and a downward one as
     * moving to the map.
     */
    public void trackResultDetailsSliding(boolean isSlideUp) {
        if (isSlideUp) {
            analyticsSender.sendResultDetailsMapDetailsToDetails();
        } else {
            analyticsSender.sendResultDetailsMapDetailsToMap();
        }
    }

    /**
     * mapFocus holds the upward flag of the last scroll event, which segmentAction uses to choose
     * between the map tag and the list tag.
     */
    class SegmentEvent {
        final PositionTagModel positionTag;
        final boolean mapFocus;

        public SegmentEvent(PositionTagModel positionTag, boolean mapFocus) {
            this.positionTag = positionTag;
            this.mapFocus = mapFocus;
        }
    }
}
