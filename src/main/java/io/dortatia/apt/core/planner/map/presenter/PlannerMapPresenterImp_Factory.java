/*
 * A Dagger factory that builds PlannerMapPresenterImp from ten providers. The constructor asserts
 * that each provider is non-null and stores it. get asks every provider for a value and passes
 * them to the presenter constructor in parameter order, so each call yields a new presenter.
 * create is a static entry point that simply calls the constructor.
 */
package io.dortatia.apt.core.planner.map.presenter;

import android.content.res.Resources;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.planner.map.view.PlannerMapView;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class PlannerMapPresenterImp_Factory implements Factory<PlannerMapPresenterImp> {
    /**
     * There is one provider per presenter constructor parameter. They are only asked for values in
     * get, never at construction time.
     */
    private final Provider<PlannerMapView> plannerMapViewProvider;
    private final Provider<PlannerMapInteractor> plannerMapInteractorProvider;
    private final Provider<FeatureConfiguration> featureConfigurationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<MapOverlayBuilder> mapOverlayBuilderProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
    private final Provider<AnalyticsSender> analyticsSenderProvider;
    private final Provider<LocationSettingsManager> locationSettingsManagerProvider;
    private final Provider<LocationGetter> locationGetterProvider;

    /**
     * Parameter order matches the presenter's constructor, and create passes its arguments through
     * in this same order.
     */
    public PlannerMapPresenterImp_Factory(
        Provider<PlannerMapView> plannerMapViewProvider,
        Provider<PlannerMapInteractor> plannerMapInteractorProvider,
        Provider<FeatureConfiguration> featureConfigurationProvider,
        Provider<ImageLoader> imageLoaderProvider,
        Provider<MapOverlayBuilder> mapOverlayBuilderProvider,
        Provider<Resources> resourcesProvider,
        Provider<LifeCycleHandler> lifeCycleHandlerProvider,
        Provider<AnalyticsSender> analyticsSenderProvider,
        Provider<LocationSettingsManager> locationSettingsManagerProvider,
        Provider<LocationGetter> locationGetterProvider) {  
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored and throws a NullPointerException later, when get calls it.
        assert plannerMapViewProvider != null;
        this.plannerMapViewProvider = plannerMapViewProvider;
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

    /**
     * Nothing is cached: every call constructs a new presenter, and each provider decides whether
     * its own dependency is new or shared.
     */
    @Override
    public PlannerMapPresenterImp get() {  
        // The argument order must match the presenter's constructor. All ten parameter types
        // differ, so a wrong order fails to compile rather than silently swapping dependencies.
        return new PlannerMapPresenterImp(
            plannerMapViewProvider.get(), 
            plannerMapInteractorProvider.get(), 
            featureConfigurationProvider.get(), 
            imageLoaderProvider.get(), 
            mapOverlayBuilderProvider.get(), 
            resourcesProvider.get(), 
            lifeCycleHandlerProvider.get(), 
            analyticsSenderProvider.get(), 
            locationSettingsManagerProvider.get(), 
            locationGetterProvider.get());
    }

    /**
     * Returns the Factory interface type, so callers need not name this class. It adds no
     * behaviour over the constructor.
     */
    public static Factory<PlannerMapPresenterImp> create(
        Provider<PlannerMapView> plannerMapViewProvider,
        Provider<PlannerMapInteractor> plannerMapInteractorProvider,
        Provider<FeatureConfiguration> featureConfigurationProvider,
        Provider<ImageLoader> imageLoaderProvider,
        Provider<MapOverlayBuilder> mapOverlayBuilderProvider,
        Provider<Resources> resourcesProvider,
        Provider<LifeCycleHandler> lifeCycleHandlerProvider,
        Provider<AnalyticsSender> analyticsSenderProvider,
        Provider<LocationSettingsManager> locationSettingsManagerProvider,
        Provider<LocationGetter> locationGetterProvider) {  
        return new PlannerMapPresenterImp_Factory(
            plannerMapViewProvider,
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
