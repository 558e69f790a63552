/*
 * Builds the object graph for the departure details screen from three inputs given to the Builder:
 * an ActivityModule, a DepartureDetailsModule and an ApplicationComponent. initialize runs once
 * per component and assigns every provider. Application-wide objects come through small Factory
 * wrappers that ask the ApplicationComponent on each get and reject null. Activity-level objects
 * (Activity, FragmentManager, EventSender, ExternalAppLauncher, Context) are wrapped in
 * DoubleCheck, so each is created once and then reused by this component. The inject methods pass
 * a screen's activity, fragment or view to a MembersInjector built from these providers.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.details.DetailsInteractor;
import io.dortatia.apt.core.departures.details.mappers.MapDataMapper;
import io.dortatia.apt.core.departures.details.mappers.MapDataMapper_Factory;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsActivity;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsActivity_MembersInjector;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsFragment;
import io.dortatia.apt.core.departures.details.ui.DepartureDetailsFragment_MembersInjector;
import io.dortatia.apt.core.departures.details.ui.DepartureMapFragment;
import io.dortatia.apt.core.departures.details.ui.DepartureMapFragment_MembersInjector;
import io.dortatia.apt.core.departures.details.ui.DetailsPresenter;
import io.dortatia.apt.core.departures.details.ui.DetailsRouteOverView;
import io.dortatia.apt.core.departures.details.ui.DetailsRouteOverView_MembersInjector;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder_Factory;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.events.EventSender;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private, so a component
 * always has all three inputs.
 */
public final class DaggerDeparturesDetailsComponent implements DeparturesDetailsComponent {
  /**
   * Not wrapped in DoubleCheck, so this component caches no interactor; each get goes back to the
   * module factory.
   */
  private Provider<DetailsInteractor> providesDetailsInteractorProvider;

  /**
   * Also uncached here; it is read when DepartureDetailsActivity is injected, and each get passes
   * through the interactor provider above.
   */
  private Provider<DetailsPresenter> providesDetailsPresenterProvider;

  /**
   * Cached, so getActivity returns the same Activity on every call for the life of this component.
   */
  private Provider<Activity> providesActivityProvider;

  /**
   * Holds the injector for the activity; it is built last in initialize, after all its providers.
   */
  private MembersInjector<DepartureDetailsActivity> departureDetailsActivityMembersInjector;

  private MembersInjector<DepartureDetailsFragment> departureDetailsFragmentMembersInjector;

  private MembersInjector<DetailsRouteOverView> detailsRouteOverViewMembersInjector;

  private MembersInjector<DepartureMapFragment> departureMapFragmentMembersInjector;

  /**
   * The fields from here to getDialogHelperProvider are delegating factories over the
   * ApplicationComponent and keep no instance of their own.
   */
  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;

  private Provider<DialogHelper> getDialogHelperProvider;

  private Provider<FragmentManager> providesFragmentManagerProvider;

  private Provider<ImageLoader> getImageLoaderProvider;

  private Provider<AllyApi> getAllyApiProvider;

  private Provider<DateFormat> getDateFormatProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<DataPasser> getDataPasserProvider;

  private Provider<ExternalAppLauncher> providesThirdPartyLauncherProvider;

  private Provider<PackageManager> getPackageManagerProvider;

  private Provider<FeatureConfiguration> getFeatureConfigurationProvider;

  private Provider<EventSender> providesEventSenderProvider;

  private Provider<Persister> getPersisterProvider;

  /**
   * Built from the Tracker provider and shared by the interactor, the presenter and the details
   * fragment injector.
   */
  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<FavoriteSaver> providesFavoriteSaverProvider;

  /**
   * Depends on the cached Context, so it must be created after providesContextProvider.
   */
  private Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  private Provider<Context> providesContextProvider;

  private Provider<MapDataMapper> mapDataMapperProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<ExceptionReporter> getExceptionReporterProvider;

  /**
   * The assert runs only when JVM assertions are enabled; build() has already rejected missing
   * inputs before reaching here.
   */
  private DaggerDeparturesDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Activity the module returns and hands that same object to later
    // callers.
    this.providesActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(builder.activityModule));

    // The factory copies builder.applicationComponent into its own field when it is created, so
    // later changes to the Builder do not reach this component. get() calls the component again on
    // every request; a null result throws a NullPointerException carrying the message below.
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

    // Tracker is read here by AnalyticsSender and by the activity injector, and both go through
    // this same factory.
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

    // Feeds both the EventSender factory and the activity injector.
    this.getExternalServicesConfigurationProvider =
        new Factory<ServicesConfiguration>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ServicesConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getExternalServicesConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.getDialogHelperProvider =
        new Factory<DialogHelper>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DialogHelper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDialogHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached like the Activity, so every injection into this component gets the same
    // FragmentManager.
    this.providesFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesFragmentManagerFactory.create(builder.activityModule));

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

    this.getAllyApiProvider =
        new Factory<AllyApi>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AllyApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAllyApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDateFormatProvider =
        new Factory<DateFormat>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DateFormat get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDateFormat(),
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

    this.getDataPasserProvider =
        new Factory<DataPasser>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DataPasser get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDataPasser(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPackageManagerProvider =
        new Factory<PackageManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPackageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Takes getExternalServicesConfigurationProvider and getFeatureConfigurationProvider, so both
    // must already be assigned; moving this above them would pass null providers into the module
    // factory.
    this.providesEventSenderProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesEventSenderFactory.create(
                builder.activityModule,
                getExternalServicesConfigurationProvider,
                getFeatureConfigurationProvider));

    // Depends on providesEventSenderProvider assigned just above. Because both are cached, the
    // single launcher holds the single EventSender of this component.
    this.providesThirdPartyLauncherProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesThirdPartyLauncherFactory.create(
                builder.activityModule,
                getPackageManagerProvider,
                providesEventSenderProvider));

    this.getPersisterProvider =
        new Factory<Persister>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Persister get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPersister(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so this component keeps no AnalyticsSender of its own.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);

    // Uses the DepartureDetailsModule with the Persister provider; no caching is added here.
    this.providesFavoriteSaverProvider =
        DepartureDetailsModule_ProvidesFavoriteSaverFactory.create(
            builder.departureDetailsModule, getPersisterProvider);

    // Must precede mapOverlayBuilderProvider, which receives this provider at creation.
    this.providesContextProvider =
        DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    this.mapOverlayBuilderProvider = MapOverlayBuilder_Factory.create(providesContextProvider);

    // Chains Resources and the MapOverlayBuilder provider. It is passed to the interactor, while
    // the map fragment injector takes mapOverlayBuilderProvider directly.
    this.mapDataMapperProvider =
        MapDataMapper_Factory.create(getResourcesProvider, mapOverlayBuilderProvider);

    // Assigned just before the interactor because the interactor factory is its only user in this
    // method.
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

    // Receives ten providers plus the module. Each must be assigned above this point, since the
    // module factory keeps the provider references it is given at create time.
    this.providesDetailsInteractorProvider =
        DepartureDetailsModule_ProvidesDetailsInteractorFactory.create(
            builder.departureDetailsModule,
            getAllyApiProvider,
            getDateFormatProvider,
            getResourcesProvider,
            getDataPasserProvider,
            providesThirdPartyLauncherProvider,
            getPersisterProvider,
            analyticsSenderProvider,
            providesFavoriteSaverProvider,
            mapDataMapperProvider,
            getApplicationProvider);

    // Needed by both the presenter and the activity injector, so it must be set before either is
    // created.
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

    // Like the lifecycle handler, it is read by both the presenter and the activity injector.
    this.getExceptionReporterProvider =
        new Factory<ExceptionReporter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ExceptionReporter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getExceptionReporter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the interactor provider with application-level helpers and analytics. Reordering it
    // above any of these assignments would hand the factory a null provider.
    this.providesDetailsPresenterProvider =
        DepartureDetailsModule_ProvidesDetailsPresenterFactory.create(
            builder.departureDetailsModule,
            providesDetailsInteractorProvider,
            getResourcesProvider,
            getLifeCycleHandlerProvider,
            getDataPasserProvider,
            getExceptionReporterProvider,
            getLocationSettingsManagerProvider,
            getLocationGetterProvider,
            analyticsSenderProvider);

    // The activity receives eleven providers, including the presenter provider, so its presenter
    // is resolved each time injectMembers runs.
    this.departureDetailsActivityMembersInjector =
        DepartureDetailsActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            providesFragmentManagerProvider,
            getImageLoaderProvider,
            providesDetailsPresenterProvider,
            getLifeCycleHandlerProvider,
            getExceptionReporterProvider,
            getFeatureConfigurationProvider);

    // The fragment gets only the image loader and analytics sender.
    this.departureDetailsFragmentMembersInjector =
        DepartureDetailsFragment_MembersInjector.create(
            getImageLoaderProvider, analyticsSenderProvider);

    // The route overview needs only the image loader.
    this.detailsRouteOverViewMembersInjector =
        DetailsRouteOverView_MembersInjector.create(getImageLoaderProvider);

    // Shares mapOverlayBuilderProvider, and through it the cached Context, with the map data
    // mapper.
    this.departureMapFragmentMembersInjector =
        DepartureMapFragment_MembersInjector.create(
            getImageLoaderProvider, mapOverlayBuilderProvider);
  }

  /**
   * Served from the cached provider, so repeated calls return the same Activity.
   */
  @Override
  public Activity getActivity() {
    return providesActivityProvider.get();
  }

  /**
   * Fills the activity's injected members from the providers assigned in initialize; initialize
   * runs in the constructor, so this can be called at once.
   */
  @Override
  public void injectDetailsActivity(DepartureDetailsActivity departureDetailsActivity) {
    departureDetailsActivityMembersInjector.injectMembers(departureDetailsActivity);
  }

  /**
   * Same pattern for the details fragment, using only the image loader and analytics providers.
   */
  @Override
  public void injectDepartureDetailsFragment(DepartureDetailsFragment detailsFragment) {
    departureDetailsFragmentMembersInjector.injectMembers(detailsFragment);
  }

  @Override
  public void injectDetailsRouteOverView(DetailsRouteOverView routeOverView) {
    detailsRouteOverViewMembersInjector.injectMembers(routeOverView);
  }

  @Override
  public void injectDepartureMapFragment(DepartureMapFragment departureMapFragment) {
    departureMapFragmentMembersInjector.injectMembers(departureMapFragment);
  }

  /**
   * Collects the three required inputs. The setters reject null at once, and build() rejects any
   * input left unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DepartureDetailsModule departureDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in a fixed order: activity module, then details module, then application
     * component. If several are missing, only the first is reported. Each call creates a new
     * component with its own DoubleCheck caches.
     */
    public DeparturesDetailsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (departureDetailsModule == null) {
        throw new IllegalStateException(
            DepartureDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeparturesDetailsComponent(this);
    }

    /**
     * Returns this for chaining. Calling it again replaces the earlier module, and a null argument
     * throws straight away instead of waiting for build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule: non-null, replaceable, chainable.
     */
    public Builder departureDetailsModule(DepartureDetailsModule departureDetailsModule) {
      this.departureDetailsModule = Preconditions.checkNotNull(departureDetailsModule);
      return this;
    }

    /**
     * The component passed here backs every delegating factory created in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
