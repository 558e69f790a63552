/*
 * Wires the planner map dependency graph and injects it into PlannerMapFragment. Construction goes
 * through Builder, which requires a PlannerMapModule and an ApplicationComponent. initialize then
 * builds one provider per dependency. App-wide objects such as AllyApi, GeoCoder and Resources are
 * fetched from the ApplicationComponent. The map overlay builder, places mapper, interactor and
 * presenter come from the module's factories. None of these providers caches, so every injection
 * walks the chain again and creates new module-provided objects.
 */
package io.dortatia.apt.core.planner.map.dagger;

import android.app.Application;
import android.content.res.Resources;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.planner.map.PlacesMapper;
import io.dortatia.apt.core.planner.map.PlannerMapInteractor;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.planner.map.view.PlannerMapFragment;
import io.dortatia.apt.core.planner.map.view.PlannerMapFragment_MembersInjector;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class DaggerPlannerMapComponent implements PlannerMapComponent {
  /**
   * Each provider field is assigned once in initialize and nowhere else, so all are non-null once
   * construction finishes.
   */
  private Provider<AllyApi> getAllyApiProvider;

  private Provider<GeoCoder> getGeoCoderProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<MapOverlayBuilder> providesMapOverlayBuilderProvider;

  private Provider<PlacesMapper> providesPlacesMapperProvider;

  private Provider<SuggestionMapper> getSuggestionMapperProvider;

  private Provider<PlannerMapInteractor> providesPlannerMapInteractorProvider;

  private Provider<FeatureConfiguration> getFeatureConfigurationProvider;

  private Provider<ImageLoader> getImageLoaderProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;

  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<PlannerMapPresenter> providesPlannerMapPresenterProvider;

  private MembersInjector<PlannerMapFragment> plannerMapFragmentMembersInjector;

  private DaggerPlannerMapComponent(Builder builder) {
    // This is checked only with assertions enabled. The constructor is private, so Builder.build
    // is the only way in, and build already rejects missing inputs.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created after the providers it is handed, because
   * factories store those references at creation. Moving a line above its dependency would pass a
   * null provider to a factory.
   */
  private void initialize(final Builder builder) {
    this.getAllyApiProvider =
        new Factory<AllyApi>() {
          // Captures the component once, when this provider is created, so the provider no longer
          // depends on the builder afterwards.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AllyApi get() {
            // The component getter is called on every get. A null result throws
            // NullPointerException with this message instead of flowing into the graph.
            return Preconditions.checkNotNull(
                applicationComponent.getAllyApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGeoCoderProvider =
        new Factory<GeoCoder>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GeoCoder get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGeoCoder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The Application provider feeds only the overlay builder's factory in this graph.
    this.getApplicationProvider =
        new Factory<Application>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Depends on getApplicationProvider above. Because this factory does not cache, the places
    // mapper and the presenter each receive their own MapOverlayBuilder.
    this.providesMapOverlayBuilderProvider =
        PlannerMapModule_ProvidesMapOverlayBuilderFactory.create(
            builder.plannerMapModule, getApplicationProvider);
    // Chains off the overlay builder provider, so each PlacesMapper gets a fresh MapOverlayBuilder
    // built from the Application.
    this.providesPlacesMapperProvider =
        PlannerMapModule_ProvidesPlacesMapperFactory.create(
            builder.plannerMapModule, providesMapOverlayBuilderProvider);
    this.getSuggestionMapperProvider =
        new Factory<SuggestionMapper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SuggestionMapper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestionMapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The PlannerMapInteractor interface is supplied through the module's method, which constructs
    // PlannerMapInteractorImp from these four providers.
    this.providesPlannerMapInteractorProvider =
        PlannerMapModule_ProvidesPlannerMapInteractorFactory.create(
            builder.plannerMapModule,
            getAllyApiProvider,
            getGeoCoderProvider,
            providesPlacesMapperProvider,
            getSuggestionMapperProvider);
    // The providers from here down to the location getter feed only the presenter factory.
    this.getFeatureConfigurationProvider =
        new Factory<FeatureConfiguration>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FeatureConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeatureConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getImageLoaderProvider =
        new Factory<ImageLoader>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                applicationComponent.getImageLoader(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getResourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLifeCycleHandlerProvider =
        new Factory<LifeCycleHandler>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LifeCycleHandler get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLifeCycleHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The Tracker provider is consumed only by the analytics sender factory on the next line.
    this.getTrackerProvider =
        new Factory<Tracker>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // AnalyticsSender is built by its own factory from the Tracker provider, not through the
    // module.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);
    this.getLocationSettingsManagerProvider =
        new Factory<LocationSettingsManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LocationSettingsManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationSettingsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationGetterProvider =
        new Factory<LocationGetter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LocationGetter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationGetter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Last link of the chain: it takes the interactor provider and eight other providers, all
    // created above, so it must stay after them.
    this.providesPlannerMapPresenterProvider =
        PlannerMapModule_ProvidesPlannerMapPresenterFactory.create(
            builder.plannerMapModule,
            providesPlannerMapInteractorProvider,
            getFeatureConfigurationProvider,
            getImageLoaderProvider,
            providesMapOverlayBuilderProvider,
            getResourcesProvider,
            getLifeCycleHandlerProvider,
            analyticsSenderProvider,
            getLocationSettingsManagerProvider,
            getLocationGetterProvider);
    // The fragment injector is built only from the presenter provider, so each injection obtains
    // its presenter through the whole chain above.
    this.plannerMapFragmentMembersInjector =
        PlannerMapFragment_MembersInjector.create(providesPlannerMapPresenterProvider);
  }

  /**
   * initialize has already run in the private constructor, so the injector is always set by the
   * time a caller can reach this method.
   */
  @Override
  public void injectPlannerMapFragment(PlannerMapFragment plannerMapFragment) {
    plannerMapFragmentMembersInjector.injectMembers(plannerMapFragment);
  }

  /**
   * Collects the two required inputs. The setters reject null immediately, and build reports
   * whichever input is still missing.
   */
  public static final class Builder {
    private PlannerMapModule plannerMapModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PlannerMapComponent build() {
      // The module is checked first, so when both are missing the error names PlannerMapModule.
      if (plannerMapModule == null) {
        throw new IllegalStateException(
            PlannerMapModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is handed over, and initialize reads its fields once. A second build
      // gives a component with its own providers but the same module and application component
      // objects.
      return new DaggerPlannerMapComponent(this);
    }

    public Builder plannerMapModule(PlannerMapModule plannerMapModule) {
      // A null throws NullPointerException here rather than at build time. The method returns this
      // for chaining.
      this.plannerMapModule = Preconditions.checkNotNull(plannerMapModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
