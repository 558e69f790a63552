/*
 * Supplies the planner map bindings not taken from ApplicationComponent: the presenter, the
 * interactor behind its interface, the places mapper and the map overlay builder. The module is
 * constructed with the PlannerMapView, which becomes the presenter's view, so one module instance
 * serves one view. No provider method carries a scope annotation, so each call returns a new
 * object.
 */
package io.dortatia.apt.core.planner.map.dagger;

import android.app.Application;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.planner.map.PlacesMapper;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.planner.map.PlannerMapInteractorImp;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenterImp;
import io.dortatia.apt.core.planner.map.view.PlannerMapView;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

@Module
public class PlannerMapModule {

    /**
     * The view is kept only to be handed to the presenter; the module never calls it itself.
     */
    private final PlannerMapView plannerMapView;

    public PlannerMapModule(PlannerMapView plannerMapView) {
        this.plannerMapView = plannerMapView;
    }

    /**
     * Binds the presenter interface to PlannerMapPresenterImp, combining the held view with the
     * nine injected collaborators.
     */
    @Provides
    PlannerMapPresenter providesPlannerMapPresenter(PlannerMapInteractor plannerMapInteractor,
                                                    FeatureConfiguration featureConfiguration,
                                                    ImageLoader imageLoader,
                                                    MapOverlayBuilder mapOverlayBuilder,
                                                    Resources resources,
                                                    LifeCycleHandler lifeCycleHandler,
                                                    AnalyticsSender analyticsSender,
                                                    LocationSettingsManager locationSettingsManager,
                                                    LocationGetter locationGetter){
        return new PlannerMapPresenterImp(plannerMapView, plannerMapInteractor, featureConfiguration, imageLoader,
                mapOverlayBuilder, resources, lifeCycleHandler, analyticsSender, locationSettingsManager, locationGetter);
    }

    /**
     * Binding for the interactor interface. The component's interactor provider calls this method
     * each time a presenter is built.
     */
    @Provides
    PlannerMapInteractor providesPlannerMapInteractor(AllyApi allyApi,
                                                      GeoCoder geoCoder,
                                                      PlacesMapper placesMapper,
                                                      SuggestionMapper suggestionMapper) {
        return new PlannerMapInteractorImp(allyApi, geoCoder, placesMapper, suggestionMapper);
    }

    /**
     * The overlay builder passed here is a separate instance from the one the presenter gets,
     * since providesMapOverlayBuilder is unscoped.
     */
    @Provides
    PlacesMapper providesPlacesMapper(MapOverlayBuilder mapOverlayBuilder) {
        return new PlacesMapper(mapOverlayBuilder);
    }

    /**
     * Needs the Application, which the component takes from ApplicationComponent.
     */
    @Provides
    MapOverlayBuilder providesMapOverlayBuilder(Application app) {
        return new MapOverlayBuilder(app);
    }
}
