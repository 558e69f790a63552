/*
 * Builds a PlannerMapPresenter for the Dagger graph. Each get() call pulls one value from each of
 * nine providers and passes them to PlannerMapModule.providesPlannerMapPresenter. The providers
 * cover the interactor, feature configuration, image loading, map overlays, Android Resources,
 * lifecycle handling, analytics and two location helpers. The module and the providers are fixed
 * at construction, and the class holds no other state. Every presenter is therefore made from
 * dependencies resolved at the moment get() is called.
 */
package io.dortatia.apt.core.planner.map.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class PlannerMapModule_ProvidesPlannerMapPresenterFactory implements Factory<PlannerMapPresenter> {
  /**
   * The module instance does the actual construction in providesPlannerMapPresenter; this factory
   * only gathers that method's arguments.
   */
  private final PlannerMapModule module;

  /**
   * This provider is resolved on each get(), so the presenter receives whatever interactor the
   * graph supplies at that moment.
   */
  private final Provider<PlannerMapInteractor> plannerMapInteractorProvider;

  private final Provider<FeatureConfiguration> featureConfigurationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  /**
   * Android Resources are fetched per call like every other dependency, not captured once when the
   * factory is built.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<LocationGetter> locationGetterProvider;

  public PlannerMapModule_ProvidesPlannerMapPresenterFactory(
      PlannerMapModule module,
      Provider<PlannerMapInteractor> plannerMapInteractorProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider,
      Provider<Resources> resourcesProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<LocationGetter> locationGetterProvider) {
    // These checks happen only with assertions enabled. Without them, a null provider is kept and
    // first fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert plannerMapInteractorProvider != null;
    this.plannerMapInteractorProvider = plannerMapInteractorProvider;
    assert featureConfigurationProvider != null;
    this.featureConfigurationProvider = featureConfigurationProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert mapOverlayBuilderProvider != null;
    this.mapOverlayBuilderProvider = mapOverlayBuilderProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert locationGetterProvider != null;
    this.locationGetterProvider = locationGetterProvider;
  }

  @Override
  public PlannerMapPresenter get() {
    // All nine provider get() calls run before the presenter is built, so an exception from any
    // one of them aborts the whole call. A null result from the module is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPlannerMapPresenter(
            plannerMapInteractorProvider.get(),
            featureConfigurationProvider.get(),
            imageLoaderProvider.get(),
            mapOverlayBuilderProvider.get(),
            resourcesProvider.get(),
            lifeCycleHandlerProvider.get(),
            analyticsSenderProvider.get(),
            locationSettingsManagerProvider.get(),
            locationGetterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to the constructor and is typed as Factory. Because all nine provider types
   * differ, a misplaced argument is a compile error and cannot silently swap dependencies.
   */
  public static Factory<PlannerMapPresenter> create(
      PlannerMapModule module,
      Provider<PlannerMapInteractor> plannerMapInteractorProvider,
      Provider<FeatureConfiguration> featureConfigurationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MapOverlayBuilder> mapOverlayBuilderProvider,
      Provider<Resources> resourcesProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<LocationGetter> locationGetterProvider) {
    return new PlannerMapModule_ProvidesPlannerMapPresenterFactory(
        module,
        plannerMapInteractorProvider,
        featureConfigurationProvider,
        imageLoaderProvider,
        mapOverlayBuilderProvider,
        resourcesProvider,
        lifeCycleHandlerProvider,
        analyticsSenderProvider,
        locationSettingsManagerProvider,
        locationGetterProvider);
  }
}
