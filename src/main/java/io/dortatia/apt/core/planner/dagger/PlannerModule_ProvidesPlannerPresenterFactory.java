/*
 * Adapts PlannerModule.providesPlannerPresenter to a Factory: on each get it pulls the four
 * dependencies from their providers, calls the module and rejects a null result. The component
 * passes this factory on as its presenter provider; create and the constructor take the same
 * arguments, which must all be non-null.
 */
package io.dortatia.apt.core.planner.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;
import io.dortatia.apt.core.time.Clock;

import javax.inject.Provider;

public final class PlannerModule_ProvidesPlannerPresenterFactory
    implements Factory<PlannerPresenter> {
  /**
   * Held as an instance rather than a provider, so one module and its view serve every presenter
   * built here.
   */
  private final PlannerModule module;
  private final Provider<Clock> clockProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocationGetter> locationGetterProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public PlannerModule_ProvidesPlannerPresenterFactory(
      PlannerModule module,
      Provider<Clock> clockProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    assert module != null;
    this.module = module;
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
  public PlannerPresenter get() {
    // The arguments are fetched in parameter order (clock, resources, location getter, analytics
    // sender) on every call, so nothing is cached here; a null from the module throws
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.providesPlannerPresenter(
            clockProvider.get(),
            resourcesProvider.get(),
            locationGetterProvider.get(),
            analyticsSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlannerPresenter> create(
      PlannerModule module,
      Provider<Clock> clockProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocationGetter> locationGetterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new PlannerModule_ProvidesPlannerPresenterFactory(
        module, clockProvider, resourcesProvider, locationGetterProvider, analyticsSenderProvider);
  }
}
