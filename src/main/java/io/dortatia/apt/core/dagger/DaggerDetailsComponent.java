/*
 * Builds the object graph for the route details screen and injects it into a DetailsActivity. A
 * Builder collects an activity module, a details module and an application component, refuses to
 * build until all three are set, and passes itself to the private constructor. initialize then
 * turns every dependency into a Provider. Application-level objects come through anonymous
 * factories that call the application component and reject null. The activity-module objects are
 * memoized with DoubleCheck, and the mappers and presenter are chained from these providers. The
 * last link is a members injector that injectDetailsActivity runs to fill the activity's fields.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.DetailsActivity;
import io.dortatia.apt.core.routes.details.DetailsActivity_MembersInjector;
import io.dortatia.apt.core.routes.details.DetailsPagerAdapter;
import io.dortatia.apt.core.routes.details.DetailsPagerAdapter_Factory;
import io.dortatia.apt.core.routes.details.DetailsPresenter;
import io.dortatia.apt.core.routes.details.DetailsView;
import io.dortatia.apt.core.routes.details.mappers.DetailsFragmentMapper;
import io.dortatia.apt.core.routes.details.mappers.DetailsFragmentMapper_Factory;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapMapper;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapMapper_Factory;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper;
import io.dortatia.apt.core.routes.details.mappers.DetailsMapper_Factory;
import io.dortatia.apt.core.routes.details.mappers.FabMapper;
import io.dortatia.apt.core.routes.details.mappers.FabMapper_Factory;
import io.dortatia.apt.core.routes.details.mappers.PackageUtils;
import io.dortatia.apt.core.routes.details.mappers.PackageUtils_Factory;
import io.dortatia.apt.core.routes.details.mappers.RouteOverViewMapper;
import io.dortatia.apt.core.routes.details.mappers.RouteOverViewMapper_Factory;
import io.dortatia.apt.core.routes.details.mappers.SegmentsMapper;
import io.dortatia.apt.core.routes.details.mappers.SegmentsMapper_Factory;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;
import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder_Factory;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.ActionCounter_Factory;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.events.EventSender;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDetailsComponent implements DetailsComponent {

  /**
   * Every provider field is assigned exactly once in initialize, and later factories receive
   * earlier fields as arguments, so these fields are the shared state that links the graph
   * together.
   */
  private Provider<FragmentManager> providesFragmentManagerProvider;

  private Provider<DetailsPagerAdapter> detailsPagerAdapterProvider;

  private Provider<DetailsView> provideDetailsViewProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<Context> providesContextProvider;

  private Provider<MapOverlayBuilder> mapOverlayBuilderProvider;

  private Provider<DetailsMapMapper> detailsMapMapperProvider;

  private Provider<DateFormat> getDateFormatProvider;

  private Provider<RouteOverViewMapper> routeOverViewMapperProvider;

  private Provider<SegmentsMapper> segmentsMapperProvider;

  private Provider<DetailsFragmentMapper> detailsFragmentMapperProvider;

  private Provider<PackageManager> getPackageManagerProvider;

  private Provider<PackageUtils> packageUtilsProvider;

  private Provider<FabMapper> fabMapperProvider;

  private Provider<DetailsMapper> detailsMapperProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<Activity> providesActivityProvider;

  private Provider<AllyApi> getAllyApiProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<ActionCounter> actionCounterProvider;

  private Provider<ExceptionReporter> getExceptionReporterProvider;

  private Provider<FeatureConfiguration> getFeatureConfigurationProvider;

  private Provider<EventSender> providesEventSenderProvider;

  private Provider<ExternalAppLauncher> providesThirdPartyLauncherProvider;

  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<DetailsPresenter> provideDetailsPresenterProvider;

  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;

  private Provider<DialogHelper> getDialogHelperProvider;

  private Provider<DataPasser> getDataPasserProvider;

  /**
   * Built last in initialize from ten of the providers above; it is the only thing
   * injectDetailsActivity uses.
   */
  private MembersInjector<DetailsActivity> detailsActivityMembersInjector;

  /**
   * Only Builder.build calls this, after its null checks, so the assert adds nothing when
   * assertions are disabled.
   */
  private DaggerDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of a provider field, so a
   * field must be assigned before any factory that takes it. For example, detailsMapperProvider
   * can only be built after detailsMapMapperProvider, detailsFragmentMapperProvider and
   * fabMapperProvider exist; moving it earlier would pass null providers.
   */
  private void initialize(final Builder builder) {

    // This pattern repeats for each application-level dependency. The component reference is
    // copied into a final field when the factory is created, and each get() asks the component
    // again without caching. Whether callers share an instance is up to the application component,
    // and a null result becomes a NullPointerException with the message shown.
    this.getLocationGetterProvider =
        new Factory<LocationGetter>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LocationGetter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationGetter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTrackerProvider =
        new Factory<Tracker>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getExternalServicesConfigurationProvider =
        new Factory<ServicesConfiguration>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServicesConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getExternalServicesConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocationSettingsManagerProvider =
        new Factory<LocationSettingsManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LocationSettingsManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationSettingsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDialogHelperProvider =
        new Factory<DialogHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DialogHelper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDialogHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDataPasserProvider =
        new Factory<DataPasser>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DataPasser get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDataPasser(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider memoizes: the first get() runs the module method and later calls return
    // that same object, so the pager adapter and the activity injector both receive one
    // FragmentManager per component.
    this.providesFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesFragmentManagerFactory.create(builder.activityModule));

    // Not memoized, so each get() builds a new adapter; the no-op members injector means nothing
    // beyond the constructor's FragmentManager is injected.
    this.detailsPagerAdapterProvider =
        DetailsPagerAdapter_Factory.create(
            MembersInjectors.noOp(), providesFragmentManagerProvider);

    // Taken from the details module without DoubleCheck, so each request goes back to the module
    // method.
    this.provideDetailsViewProvider =
        DetailsModule_ProvideDetailsViewFactory.create(builder.detailsModule);

    this.getResourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized like the FragmentManager, so each MapOverlayBuilder created below receives the same
    // Context.
    this.providesContextProvider =
        DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    // A new overlay builder is made on each get(), while the Context inside it is shared.
    this.mapOverlayBuilderProvider = MapOverlayBuilder_Factory.create(providesContextProvider);

    // The map mapper depends on both an application-level object (Resources) and an activity-level
    // one (via the overlay builder).
    this.detailsMapMapperProvider =
        DetailsMapMapper_Factory.create(getResourcesProvider, mapOverlayBuilderProvider);

    this.getDateFormatProvider =
        new Factory<DateFormat>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DateFormat get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDateFormat(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The overview mapper and the segments mapper below share the same DateFormat and Resources
    // providers, though each get() re-queries the application component.
    this.routeOverViewMapperProvider =
        RouteOverViewMapper_Factory.create(getDateFormatProvider, getResourcesProvider);

    this.segmentsMapperProvider =
        SegmentsMapper_Factory.create(getDateFormatProvider, getResourcesProvider);

    // The fragment mapper combines the overview and segments mappers; neither is memoized, so each
    // fragment mapper gets fresh ones.
    this.detailsFragmentMapperProvider =
        DetailsFragmentMapper_Factory.create(routeOverViewMapperProvider, segmentsMapperProvider);

    this.getPackageManagerProvider =
        new Factory<PackageManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PackageManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPackageManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // PackageUtils wraps the PackageManager taken from the application component.
    this.packageUtilsProvider = PackageUtils_Factory.create(getPackageManagerProvider);

    // FabMapper receives the PackageManager provider twice over: directly and through
    // PackageUtils.
    this.fabMapperProvider = FabMapper_Factory.create(packageUtilsProvider, getPackageManagerProvider);

    // The top-level mapper joins the map, fragment and FAB mappers; because none of the three is
    // memoized, each get() builds a whole new mapper tree down to the application-level leaves.
    this.detailsMapperProvider =
        DetailsMapper_Factory.create(detailsMapMapperProvider, detailsFragmentMapperProvider, fabMapperProvider);

    this.getLifeCycleHandlerProvider =
        new Factory<LifeCycleHandler>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LifeCycleHandler get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLifeCycleHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized so the presenter always sees the same Activity, however many presenters are built.
    this.providesActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(builder.activityModule));

    this.getAllyApiProvider =
        new Factory<AllyApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AllyApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAllyApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ActionCounter is rebuilt on each get() around SharedPreferences from the application
    // component.
    this.actionCounterProvider = ActionCounter_Factory.create(getSharedPreferencesProvider);

    this.getExceptionReporterProvider =
        new Factory<ExceptionReporter>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ExceptionReporter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getExceptionReporter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFeatureConfigurationProvider =
        new Factory<FeatureConfiguration>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FeatureConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeatureConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow both configuration providers (assigned earlier in this method) because their
    // fields are read here; memoization gives one EventSender per component.
    this.providesEventSenderProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesEventSenderFactory.create(
                builder.activityModule,
                getExternalServicesConfigurationProvider,
                getFeatureConfigurationProvider));

    // The launcher depends on the memoized EventSender, so the launcher and any other holder of
    // that EventSender share one instance; the launcher itself is memoized too.
    this.providesThirdPartyLauncherProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesThirdPartyLauncherFactory.create(
                builder.activityModule, getPackageManagerProvider, providesEventSenderProvider));

    // AnalyticsSender is a plain wrapper over the Tracker provider and is recreated on each get().
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);

    // Assigned near the end because it consumes thirteen providers built above plus the details
    // module. It is not memoized, so every get() produces a new presenter with a new mapper tree,
    // but the same Activity and EventSender-backed launcher.
    this.provideDetailsPresenterProvider =
        DetailsModule_ProvideDetailsPresenterFactory.create(
            builder.detailsModule,
            getDataPasserProvider,
            provideDetailsViewProvider,
            detailsMapperProvider,
            getLifeCycleHandlerProvider,
            providesActivityProvider,
            getAllyApiProvider,
            actionCounterProvider,
            getExceptionReporterProvider,
            getFeatureConfigurationProvider,
            getLocationSettingsManagerProvider,
            providesThirdPartyLauncherProvider,
            analyticsSenderProvider,
            getLocationGetterProvider);

    // Assigned last because it uses providers from throughout the method. FragmentManager reaches
    // the activity both directly and inside the pager adapter, and both paths resolve to the same
    // memoized instance.
    this.detailsActivityMembersInjector =
        DetailsActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            getDataPasserProvider,
            detailsPagerAdapterProvider,
            providesFragmentManagerProvider,
            provideDetailsPresenterProvider,
            getLifeCycleHandlerProvider);
  }

  /**
   * Fills the activity's injected fields; calling it again on the same activity rebuilds the
   * non-memoized objects such as the presenter and pager adapter, while memoized ones stay shared.
   */
  @Override
  public void injectDetailsActivity(DetailsActivity detailsActivity) {
    detailsActivityMembersInjector.injectMembers(detailsActivity);
  }

  /**
   * Setters may be called in any order and a repeated call replaces the earlier value; build
   * decides whether the set of inputs is complete.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DetailsModule detailsModule;

    /**
     * Source for every anonymous factory in initialize; each of them copies this reference when
     * created.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so with only the application component set the error names
     * ActivityModule first. Each successful call creates a separate component with its own
     * memoized instances.
     */
    public DetailsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (detailsModule == null) {
        throw new IllegalStateException(DetailsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws at once on null, so a missing module shows up here rather than later
      // in build, and null can never clear a value set earlier.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder detailsModule(DetailsModule detailsModule) {
      // Same null rule as the other setters; the details module supplies the view and presenter
      // factories.
      this.detailsModule = Preconditions.checkNotNull(detailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rule; once built, the component reaches every application-level dependency
      // through this reference.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
