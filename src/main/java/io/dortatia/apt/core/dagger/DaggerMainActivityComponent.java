/*
 * Builds the activity-level Dagger graph and injects the result, favourite, time and details
 * screens with it. Builder.build checks that an ActivityModule and an ApplicationComponent are
 * set, and then the private constructor runs initialize. initialize wires every provider and
 * members injector once, in dependency order. Objects owned by the application come through small
 * factories that call back into the ApplicationComponent on every request. The context, activity,
 * routes manager, results presenter and event sender are wrapped in DoubleCheck, so each component
 * instance keeps one of each. Each inject method hands a screen to its members injector, which
 * pulls values from these providers at that moment.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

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
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;
import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity;
import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity_MembersInjector;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment_MembersInjector;
import io.dortatia.apt.core.routes.details.ui.RouteOverView;
import io.dortatia.apt.core.routes.details.ui.RouteOverView_MembersInjector;
import io.dortatia.apt.core.routes.results.DataMapper;
import io.dortatia.apt.core.routes.results.DataMapper_Factory;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.routes.results.ResultActivity_MembersInjector;
import io.dortatia.apt.core.routes.results.ResultsPresenter;
import io.dortatia.apt.core.routes.results.ResultsScrollListener_Factory;
import io.dortatia.apt.core.routes.results.RoutesManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.view.TimePickerFragment;
import io.dortatia.apt.core.time.view.TimePickerFragment_MembersInjector;
import io.dortatia.apt.core.time.view.TimeViewFragment;
import io.dortatia.apt.core.time.view.TimeViewFragment_MembersInjector;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.events.EventSender;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Holds one provider or members injector per binding. Every field is assigned only inside
 * initialize and is read afterwards by later factories and by the inject methods.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * The time view injector, the time picker injector and the results presenter factory all share
   * this provider. It keeps no instance, so each get() asks the ApplicationComponent again.
   */
  private Provider<Clock> getClockProvider;

  private MembersInjector<TimeViewFragment> timeViewFragmentMembersInjector;

  private Provider<Tracker> getTrackerProvider;

  /**
   * It is not wrapped in DoubleCheck here, so this component does not cache the sender it yields.
   * It feeds the time picker, routes manager, results presenter, scroll listener, result activity
   * and details fragment bindings.
   */
  private Provider<AnalyticsSender> analyticsSenderProvider;

  private MembersInjector<TimePickerFragment> timePickerFragmentMembersInjector;

  private Provider<ImageLoader> getImageLoaderProvider;

  private MembersInjector<RouteOverView> routeOverViewMembersInjector;

  /**
   * Injector for the second RouteOverView type, the one in the results package. Like the
   * details-package one, it needs only the image loader.
   */
  private MembersInjector<
          io.dortatia.apt.core.routes.results.RouteOverView>
      routeOverViewMembersInjector2;

  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;

  private Provider<DialogHelper> getDialogHelperProvider;

  private Provider<AllyApi> getAllyApiProvider;

  private Provider<Context> providesContextProvider;

  private Provider<DateFormat> getDateFormatProvider;

  private Provider<DataMapper> dataMapperProvider;

  private Provider<FeatureConfiguration> getFeatureConfigurationProvider;

  private Provider<RoutesManager> providesRoutesManagerProvider;

  private Provider<Activity> providesActivityProvider;

  private Provider<DataPasser> getDataPasserProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<ExceptionReporter> getExceptionReporterProvider;

  private Provider<ResultsPresenter> providesResultsPresenterProvider;

  private Provider<EventSender> providesEventSenderProvider;

  /**
   * Typed only as a raw Provider, so handing it to the ResultActivity injector is unchecked, which
   * the SuppressWarnings on initialize covers.
   */
  private Provider resultsScrollListenerProvider;

  private MembersInjector<ResultActivity> resultActivityMembersInjector;

  private Provider<InputMethodManager> getInputMethodManagerProvider;

  private Provider<FavoritesManager> getFavoritesManagerProvider;

  private Provider<DefineFavoritePresenter> providesDefineFavoritesPresenterProvider;

  private MembersInjector<DefineFavoriteActivity> defineFavoriteActivityMembersInjector;

  private Provider<Gson> getGsonProvider;

  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  /**
   * The constructor is private, so components come only from Builder.build, which has already
   * checked the required parts. The assert fires only when JVM assertions are enabled.
   */
  private DaggerMainActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: the caller must set an ActivityModule and an ApplicationComponent on the returned
   * builder before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields so that each provider exists before any later factory or injector captures
   * it. Each create call takes the field's current value, so moving, say, dataMapperProvider above
   * providesContextProvider would give the DataMapper factory a null provider. Nothing is resolved
   * here: objects are built only when an inject method pulls them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getClockProvider =
        new Factory<Clock>() {
          // Copies the component reference out of the builder when the factory is created, so the
          // factory keeps no link to the builder itself.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Clock get() {
            // Each call goes back to the ApplicationComponent. A null result throws
            // NullPointerException with this message instead of letting null be injected.
            return Preconditions.checkNotNull(
                applicationComponent.getClock(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.timeViewFragmentMembersInjector =
        TimeViewFragment_MembersInjector.create(this.getClockProvider);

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

    // Built from the tracker provider above. Every later binding that needs analytics reuses this
    // same provider object.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(this.getTrackerProvider);

    this.timePickerFragmentMembersInjector =
        TimePickerFragment_MembersInjector.create(
            this.getClockProvider, this.analyticsSenderProvider);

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

    this.routeOverViewMembersInjector =
        RouteOverView_MembersInjector.create(this.getImageLoaderProvider);

    // Uses the same image loader provider as the other RouteOverView injector, so both view types
    // are fed from one source.
    this.routeOverViewMembersInjector2 =
        io.dortatia.apt.core.routes.results.RouteOverView_MembersInjector.create(
            this.getImageLoaderProvider);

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

    // DoubleCheck makes the first get() call the ActivityModule and returns that same Context on
    // every later call for this component.
    this.providesContextProvider =
        DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));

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

    // DataMapper needs the cached context and a DateFormat from the application component, so both
    // fields must already be assigned at this point.
    this.dataMapperProvider =
        DataMapper_Factory.create(this.providesContextProvider, this.getDateFormatProvider);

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

    // Cached per component: the API, analytics sender, data mapper and feature configuration are
    // pulled only on the first request. builder.searchModule cannot be null here, because build
    // fills in a default.
    this.providesRoutesManagerProvider =
        DoubleCheck.provider(
            SearchModule_ProvidesRoutesManagerFactory.create(
                builder.searchModule,
                this.getAllyApiProvider,
                this.analyticsSenderProvider,
                this.dataMapperProvider,
                this.getFeatureConfigurationProvider));

    // Cached like the context, so the results presenter always sees the single Activity that this
    // ActivityModule supplies.
    this.providesActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(builder.activityModule));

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

    // Cached per component, so every ResultActivity injected by the same component receives one
    // presenter. That presenter is built on the one cached routes manager and activity. Its
    // remaining dependencies come from the application component or the uncached analytics
    // provider.
    this.providesResultsPresenterProvider =
        DoubleCheck.provider(
            SearchModule_ProvidesResultsPresenterFactory.create(
                builder.searchModule,
                this.providesRoutesManagerProvider,
                this.providesActivityProvider,
                this.getDataPasserProvider,
                this.getClockProvider,
                this.getLifeCycleHandlerProvider,
                this.getExceptionReporterProvider,
                this.analyticsSenderProvider));

    // The event sender depends only on the two configuration objects from the application
    // component, and is cached after its first request.
    this.providesEventSenderProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesEventSenderFactory.create(
                builder.activityModule,
                this.getExternalServicesConfigurationProvider,
                this.getFeatureConfigurationProvider));

    // Unlike the presenter, the scroll listener binding is not cached by this component.
    this.resultsScrollListenerProvider =
        ResultsScrollListener_Factory.create(this.analyticsSenderProvider);

    // The arguments follow the order of the create signature. Cached bindings (presenter, event
    // sender) and uncached ones (scroll listener, analytics, application-level objects) are mixed
    // here.
    this.resultActivityMembersInjector =
        ResultActivity_MembersInjector.create(
            this.getLocationGetterProvider,
            this.getTrackerProvider,
            this.getExternalServicesConfigurationProvider,
            this.getLocationSettingsManagerProvider,
            this.getDialogHelperProvider,
            this.providesResultsPresenterProvider,
            this.providesEventSenderProvider,
            this.resultsScrollListenerProvider,
            this.analyticsSenderProvider);

    this.getInputMethodManagerProvider =
        new Factory<InputMethodManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public InputMethodManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getInputMethodManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFavoritesManagerProvider =
        new Factory<FavoritesManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FavoritesManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFavoritesManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so each injection of a DefineFavoriteActivity asks the
    // ActivityModule for a presenter again.
    this.providesDefineFavoritesPresenterProvider =
        ActivityModule_ProvidesDefineFavoritesPresenterFactory.create(
            builder.activityModule, this.getFavoritesManagerProvider);

    this.defineFavoriteActivityMembersInjector =
        DefineFavoriteActivity_MembersInjector.create(
            this.getLocationGetterProvider,
            this.getTrackerProvider,
            this.getExternalServicesConfigurationProvider,
            this.getLocationSettingsManagerProvider,
            this.getDialogHelperProvider,
            this.getInputMethodManagerProvider,
            this.getLifeCycleHandlerProvider,
            this.providesDefineFavoritesPresenterProvider);

    this.getGsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The details fragment shares the image loader and analytics providers with the other screens,
    // and additionally receives the application's Gson.
    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(
            this.getImageLoaderProvider, this.analyticsSenderProvider, this.getGsonProvider);
  }

  /**
   * Each inject method forwards to one members injector, which sets the screen's injected members
   * from the providers above. Injecting again pulls fresh values, except from the
   * DoubleCheck-wrapped bindings, which return their cached objects.
   */
  @Override
  public void injectTimeViewFragment(TimeViewFragment timeViewFragment) {
    timeViewFragmentMembersInjector.injectMembers(timeViewFragment);
  }

  @Override
  public void injectTimePickerFragment(TimePickerFragment timePickerFragment) {
    timePickerFragmentMembersInjector.injectMembers(timePickerFragment);
  }

  @Override
  public void injectRouteOverView(RouteOverView routeOverView) {
    routeOverViewMembersInjector.injectMembers(routeOverView);
  }

  /**
   * Overload for the results-package RouteOverView. Java picks it by the argument's static type.
   */
  @Override
  public void injectRouteOverView(io.dortatia.apt.core.routes.results.RouteOverView routeOverView) {
    routeOverViewMembersInjector2.injectMembers(routeOverView);
  }

  @Override
  public void injectSearchResultsActivity(ResultActivity resultActivity) {
    resultActivityMembersInjector.injectMembers(resultActivity);
  }

  @Override
  public void injectDefineFavoriteActivity(DefineFavoriteActivity defineFavoriteActivity) {
    defineFavoriteActivityMembersInjector.injectMembers(defineFavoriteActivity);
  }

  @Override
  public void injectDetailsFragment(DetailsFragment detailsFragment) {
    detailsFragmentMembersInjector.injectMembers(detailsFragment);
  }

  /**
   * Collects the two modules and the application component. Each setter rejects null at once with
   * NullPointerException and returns the builder for chaining.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule is checked first, so if it and the ApplicationComponent are both missing, the
     * error names ActivityModule. Only SearchModule has a default. Each call returns a new
     * component whose DoubleCheck caches are separate, though the module objects are shared.
     */
    public MainActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    /**
     * Optional: if this is never called, build supplies a new SearchModule.
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
