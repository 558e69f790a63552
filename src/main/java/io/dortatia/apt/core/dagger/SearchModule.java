/*
 * Builds the route-search objects for an activity-scoped component: a RoutesManager over the Ally
 * API, data mapper, analytics and feature configuration, and a ResultsPresenter that takes that
 * manager plus the activity and utility dependencies. Both are @PerActivity, so within one such
 * component the presenter receives the same manager instance that every other consumer gets.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;

import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.routes.results.DataMapper;
import io.dortatia.apt.core.routes.results.ResultsPresenter;
import io.dortatia.apt.core.routes.results.RoutesManager;
import io.dortatia.apt.core.routes.results.RoutesManagerImp;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

@dagger.Module
public class SearchModule {

    @Provides
    @PerActivity RoutesManager providesRoutesManager(AllyApi allyApi,
                                                     AnalyticsSender analyticsSender,
                                                     DataMapper mapper,
                                                     FeatureConfiguration configuration) {
        // The parameter order differs from the constructor's, which takes the mapper before
        // analyticsSender, so keep that order in mind when editing either side.
        return new RoutesManagerImp(allyApi, mapper, analyticsSender, configuration);
    }

    @Provides
    @PerActivity ResultsPresenter providesResultsPresenter(RoutesManager manager, Activity activity,
                                                           DataPasser dataPasser,
                                                           Clock clock,
                                                           LifeCycleHandler lifeCycleHandler,
                                                           ExceptionReporter exceptionReporter,
                                                           AnalyticsSender analyticsSender) {
        // Likewise, the activity and dataPasser swap places here relative to the method's
        // parameters.
        return new ResultsPresenter(manager, dataPasser, activity, clock, lifeCycleHandler,
                exceptionReporter, analyticsSender);
    }
}
