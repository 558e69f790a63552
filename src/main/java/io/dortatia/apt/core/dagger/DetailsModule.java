/*
 * Binds the route-details screen. The view given at construction is handed out as DetailsView, and
 * a DetailsPresenter is assembled from that view plus twelve other injected collaborators. Because
 * the module holds a single view instance, each view that needs a presenter needs its own module.
 * Neither provider method carries a scope annotation, so every request for a presenter builds a
 * new one around the stored view.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;

import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.DetailsPresenter;
import io.dortatia.apt.core.routes.details.DetailsView;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import rx.schedulers.Schedulers;

@dagger.Module
public class DetailsModule {

    /**
     * The caller's view, returned unchanged by provideDetailsView. If it is null, the view
     * factory's null check throws as soon as a DetailsView or presenter is requested.
     */
    private final DetailsView detailsView;

    public DetailsModule(DetailsView view) {
        this.detailsView = view;
    }

    @Provides
    DetailsView provideDetailsView() {
        return detailsView;
    }

    @Provides
    DetailsPresenter provideDetailsPresenter(DataPasser dataPasser,
                                             DetailsView detailsView,
                                             DetailsMapper detailsMapper,
                                             LifeCycleHandler lifeCycleHandler,
                                             Activity activity,
                                             AllyApi allyApi,
                                             ActionCounter actionCounter,
                                             ExceptionReporter exceptionReporter,
                                             FeatureConfiguration featureConfiguration,
                                             LocationSettingsManager locationSettingsManager,
                                             ExternalAppLauncher externalAppLauncher,
                                             AnalyticsSender analyticsSender,
                                             LocationGetter locationGetter) {
        // The arguments are positional and must follow the DetailsPresenter constructor's order.
        // Besides the injected objects, the presenter gets the literal 1 and two RxJava
        // schedulers, computation and io. These are fixed here rather than injected, so a test or
        // variant that needs other schedulers or another value must change this call or build the
        // presenter directly.
        return new DetailsPresenter(dataPasser,
                detailsView,
                detailsMapper,
                lifeCycleHandler,
                activity,
                allyApi,
                actionCounter,
                1,
                Schedulers.computation(),
                Schedulers.io(),
                exceptionReporter,
                featureConfiguration,
                locationSettingsManager,
                externalAppLauncher,
                analyticsSender,
                locationGetter);
    }
}
