/*
 * Holds the PlannerView a presenter will drive and supplies a PlannerPresenterImp built from it
 * plus the clock, resources, location getter and analytics sender that the component resolves.
 */
package io.dortatia.apt.core.planner.dagger;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;
import io.dortatia.apt.core.planner.presenter.PlannerPresenterImp;
import io.dortatia.apt.core.planner.view.PlannerView;
import io.dortatia.apt.core.time.Clock;

@Module
public class PlannerModule {

    private final PlannerView plannerView;

    public PlannerModule(PlannerView plannerView) {
        this.plannerView = plannerView;
    }

    @Provides
    PlannerPresenter providesPlannerPresenter(Clock clock, Resources resources, LocationGetter locationGetter,
                                              AnalyticsSender analyticsSender) {
        // The method has no scope annotation and builds a new presenter on each call, all bound to
        // the same plannerView.
        return new PlannerPresenterImp(plannerView, clock, resources, locationGetter, analyticsSender);
    }
}
