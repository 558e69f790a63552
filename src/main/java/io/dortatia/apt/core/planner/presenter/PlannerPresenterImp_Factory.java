/*
 * Dagger factory that builds PlannerPresenterImp. Each get() pulls the five constructor
 * dependencies from their Providers at that moment and constructs a new presenter. create is the
 * static entry point that wraps the providers in a factory.
 */
package io.dortatia.apt.core.planner.presenter;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.planner.view.PlannerView;
import io.dortatia.apt.core.time.Clock;

import javax.inject.Provider;

public final class PlannerPresenterImp_Factory implements Factory<PlannerPresenterImp> {
  private final Provider<PlannerView> plannerViewProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  
  public PlannerPresenterImp_Factory(Provider<PlannerView> plannerViewProvider, Provider<Clock> clockProvider, Provider<Resources> resourcesProvider, Provider<LocationGetter> locationGetterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {
      // These asserts only run when JVM assertions are enabled; otherwise a null provider is
      // stored and fails later in get().
      assert plannerViewProvider != null;
    this.plannerViewProvider = plannerViewProvider;
      assert clockProvider != null;
    this.clockProvider = clockProvider;
      assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
      assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
      assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }
  
  @Override 
  public PlannerPresenterImp get() {
    // No caching happens here: every call returns a fresh presenter with freshly provided
    // dependencies, in constructor order.
    return new PlannerPresenterImp(plannerViewProvider.get(), clockProvider.get(), resourcesProvider.get(), locationGetterProvider.get(), analyticsSenderProvider.get());
  }
  
  public static Factory<PlannerPresenterImp> create(Provider<PlannerView> plannerViewProvider, Provider<Clock> clockProvider, Provider<Resources> resourcesProvider, Provider<LocationGetter> locationGetterProvider, Provider<AnalyticsSender> analyticsSenderProvider) {  
    return new PlannerPresenterImp_Factory(plannerViewProvider, clockProvider, resourcesProvider, locationGetterProvider, analyticsSenderProvider);
  }
}
