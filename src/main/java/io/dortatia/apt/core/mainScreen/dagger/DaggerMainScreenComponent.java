/*
 * Builds the object graph for the main screen and its related activities, fragments and views,
 * then fills their injected members on request. A Builder gathers the module instances and the
 * parent ApplicationComponent, and build() checks them before the private constructor runs
 * initialize. initialize creates every provider and members injector once, in dependency order.
 * Values owned by the application come through small Factory wrappers that forward to
 * ApplicationComponent getters and refuse null. Activity-level values come from module factories,
 * some of them cached per component by DoubleCheck. The inject methods and
 * getCrowdSourcingPresenter only read fields that initialize set, so a component must come from
 * build() before any of them is used.
 */
package io.dortatia.apt.core.mainScreen.dagger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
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
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper_Factory;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingModule;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingModule_ProvidesCrowdSourcingPresenterFactory;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingPresenter;
import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesActivityFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesApiSwitcherDialogFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesContextFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesDefineFavoritesPresenterFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesEventSenderFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesFragmentManagerFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesThirdPartyLauncherFactory;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.SearchModule;
import io.dortatia.apt.core.dagger.SearchModule_ProvidesResultsPresenterFactory;
import io.dortatia.apt.core.dagger.SearchModule_ProvidesRoutesManagerFactory;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;
import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity;
import io.dortatia.apt.core.favorites.view.DefineFavoriteActivity_MembersInjector;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenter;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity_MembersInjector;
import io.dortatia.apt.core.navigationDrawer.dagger.NavigationDrawerModule;
import io.dortatia.apt.core.navigationDrawer.dagger.NavigationDrawerModule_ProvidesNavigationDrawerInteractorFactory;
import io.dortatia.apt.core.navigationDrawer.dagger.NavigationDrawerModule_ProvidesNavigationDrawerPresenterFactory;
import io.dortatia.apt.core.navigationDrawer.interactor.NavigationDrawerInteractor;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.navigationDrawer.view.ApiSwitcherDialog;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment;
import io.dortatia.apt.core.routes.details.fragments.DetailsFragment_MembersInjector;
import io.dortatia.apt.core.routes.results.DataMapper;
import io.dortatia.apt.core.routes.results.DataMapper_Factory;
import io.dortatia.apt.core.routes.results.ResultActivity;
import io.dortatia.apt.core.routes.results.ResultActivity_MembersInjector;
import io.dortatia.apt.core.routes.results.ResultsPresenter;
import io.dortatia.apt.core.routes.results.ResultsScrollListener_Factory;
import io.dortatia.apt.core.routes.results.RoutesManager;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.settings.SettingsManager_Factory;
import io.dortatia.apt.core.suggestions.SuggestionSearchValidator_Factory;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.time.view.TimePickerFragment;
import io.dortatia.apt.core.time.view.TimePickerFragment_MembersInjector;
import io.dortatia.apt.core.time.view.TimeViewFragment;
import io.dortatia.apt.core.time.view.TimeViewFragment_MembersInjector;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.ActionCounter_Factory;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.ErrorDialogProvider_Factory;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper_Factory;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.events.EventSender;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

import rx.Observable;

/**
 * Each field below is assigned once inside initialize and afterwards only read. A provider wrapped
 * in DoubleCheck keeps the one instance it creates for as long as this component object lives. Two
 * components built separately therefore never share those cached instances.
 */
public final class DaggerMainScreenComponent implements MainScreenComponent {
  /**
   * Shared by the TimeViewFragment and TimePickerFragment injectors and by the results presenter
   * factory. Each get() asks the application component again, so any sharing of the clock is
   * decided there, not here.
   */
  private Provider<Clock> getClockProvider;

  private MembersInjector<TimeViewFragment> timeViewFragmentMembersInjector;

  private Provider<Tracker> getTrackerProvider;

  /**
   * Not cached: each get() builds a new AnalyticsSender from the tracker provider. Every consumer
   * that pulls one receives its own instance around whatever tracker the application component
   * returns.
   */
  private Provider<AnalyticsSender> analyticsSenderProvider;

  private MembersInjector<TimePickerFragment> timePickerFragmentMembersInjector;

  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * Two distinct classes share the simple name RouteOverView, one under route details and one
   * under results. Each has its own injector and is written with its full package name, and both
   * receive only the image loader.
   */
  private MembersInjector<io.dortatia.apt.core.routes.details.ui.RouteOverView>
      routeOverViewMembersInjector;

  private MembersInjector<io.dortatia.apt.core.routes.results.RouteOverView>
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

  /**
   * Wrapped in DoubleCheck, so the SearchModule method runs on the first get(). Every later
   * request through this component, including the one made while building the results presenter,
   * gets that same RoutesManager.
   */
  private Provider<RoutesManager> providesRoutesManagerProvider;

  private Provider<Activity> providesActivityProvider;

  private Provider<DataPasser> getDataPasserProvider;

  private Provider<LifeCycleHandler> getLifeCycleHandlerProvider;

  private Provider<ExceptionReporter> getExceptionReporterProvider;

  private Provider<ResultsPresenter> providesResultsPresenterProvider;

  private Provider<EventSender> providesEventSenderProvider;

  /**
   * Declared without a type argument. Passing it to the generic injector parameter is therefore an
   * unchecked conversion, covered by the suppression on initialize. It hands ResultActivity a
   * scroll listener built anew on each get() from the analytics sender.
   */
  private Provider resultsScrollListenerProvider;

  private MembersInjector<ResultActivity> resultActivityMembersInjector;

  private Provider<InputMethodManager> getInputMethodManagerProvider;

  private Provider<FavoritesManager> getFavoritesManagerProvider;

  /**
   * Not cached, so each DefineFavoriteActivity injection calls the ActivityModule method again
   * with the favorites manager.
   */
  private Provider<DefineFavoritePresenter> providesDefineFavoritesPresenterProvider;

  private MembersInjector<DefineFavoriteActivity> defineFavoriteActivityMembersInjector;

  private Provider<Gson> getGsonProvider;

  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  private Provider<ServerURLProvider> getServerUrlProvider;

  private Provider<String> getAppVersionProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider;

  private Provider<NetworkConfiguration> getNetworkConfigurationProvider;

  private Provider<UrlBuilderHelper> urlBuilderHelperProvider;

  private Provider<SuggestionsHistoryManager> getSuggestionsHistoryManagerProvider;

  private Provider<PackageManager> getPackageManagerProvider;

  private Provider<ExternalAppLauncher> providesThirdPartyLauncherProvider;

  private Provider<NavigationDrawerInteractor> providesNavigationDrawerInteractorProvider;

  private Provider<NavigationDrawerPresenter> providesNavigationDrawerPresenterProvider;

  private Provider<ApiSwitcherDialog> providesApiSwitcherDialogProvider;

  private Provider<ErrorDialogProvider> errorDialogProvider;

  private Provider<Observable<Boolean>> getNetworkObservableProvider;

  /**
   * Not wrapped in DoubleCheck: each get() runs the MainScreenModule method again. Two
   * MainScreenActivity injections through one component therefore each receive the result of a
   * separate call.
   */
  private Provider<MainScreenPresenter> providesMainScreenPresenterProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<ActionCounter> actionCounterProvider;

  private Provider<FeatureConfig> getFeatureConfigProvider;

  /**
   * Also unwrapped. getCrowdSourcingPresenter and the MainScreenActivity injector each trigger
   * their own CrowdSourcingModule call rather than sharing one result.
   */
  private Provider<CrowdSourcingPresenter> providesCrowdSourcingPresenterProvider;

  private Provider<FragmentManager> providesFragmentManagerProvider;

  private MembersInjector<MainScreenActivity> mainScreenActivityMembersInjector;

  /**
   * Private so that Builder.build is the only way in. The assert only fires when the JVM runs with
   * assertions enabled, and build always passes its own non-null instance.
   */
  private DaggerMainScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts a fresh Builder. Each build() call on it yields a separate component with its own
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in an order where each provider or injector is created only after all the
   * providers it takes as arguments, because the factories store the Provider references they
   * receive. Moving a line above one of its inputs would hand it a still-null field instead of a
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each application-level value is exposed through an anonymous Factory that copies
    // builder.applicationComponent into its own field when created. On every get(), it calls the
    // matching getter and throws NullPointerException with the given message if that returns null.
    // Nothing is cached here, so every get() reaches the application component.
    this.getClockProvider =
        new Factory<Clock>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Clock get() {
            return Preconditions.checkNotNull(
                applicationComponent.getClock(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built from the clock provider just above. Each injectMembers call pulls a clock from it for
    // the fragment.
    this.timeViewFragmentMembersInjector =
        TimeViewFragment_MembersInjector.create(getClockProvider);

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

    // AnalyticsSender depends only on the tracker. This provider is passed to many of the later
    // factories and injectors, so it has to be assigned before any of them.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);

    // Uses the same clock provider as TimeViewFragment plus the analytics sender, so both
    // fragments read time through the one application-level getter.
    this.timePickerFragmentMembersInjector =
        TimePickerFragment_MembersInjector.create(getClockProvider, analyticsSenderProvider);

    this.getImageLoaderProvider =
        new Factory<ImageLoader>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                applicationComponent.getImageLoader(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.routeOverViewMembersInjector =
        io.dortatia.apt.core.routes.details.ui.RouteOverView_MembersInjector.create(
            getImageLoaderProvider);

    this.routeOverViewMembersInjector2 =
        io.dortatia.apt.core.routes.results.RouteOverView_MembersInjector.create(
            getImageLoaderProvider);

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

    // Context and Activity come from ActivityModule and are cached. The data mapper,
    // ProcessPhoenixWrapper and error dialog provider built below all receive the one Context the
    // module returns on first use.
    this.providesContextProvider =
        DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));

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

    // Builds a new DataMapper per get(), from the cached Context and the application's DateFormat.
    // Within this component only the cached routes manager consumes it, so the SearchModule method
    // that builds RoutesManager is its only caller.
    this.dataMapperProvider =
        DataMapper_Factory.create(providesContextProvider, getDateFormatProvider);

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

    // Called at most once per component thanks to DoubleCheck. The searchModule passed in is the
    // Builder's, which build() fills with a default SearchModule when none was set.
    this.providesRoutesManagerProvider =
        DoubleCheck.provider(
            SearchModule_ProvidesRoutesManagerFactory.create(
                builder.searchModule,
                getAllyApiProvider,
                analyticsSenderProvider,
                dataMapperProvider,
                getFeatureConfigurationProvider));

    // Same Activity object on every get(); the results presenter and crowd sourcing presenter
    // factories both receive it.
    this.providesActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(builder.activityModule));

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

    // Cached per component and built from the cached routes manager and activity, so
    // ResultActivity injections through one component share a presenter. Worked through: the first
    // injection calls get(), and DoubleCheck runs the SearchModule method with the module and
    // seven providers and stores the result. A second injection finds the stored value and skips
    // the module.
    this.providesResultsPresenterProvider =
        DoubleCheck.provider(
            SearchModule_ProvidesResultsPresenterFactory.create(
                builder.searchModule,
                providesRoutesManagerProvider,
                providesActivityProvider,
                getDataPasserProvider,
                getClockProvider,
                getLifeCycleHandlerProvider,
                getExceptionReporterProvider,
                analyticsSenderProvider));

    // Cached, so the ResultActivity injector and the third-party launcher factory below receive
    // the same EventSender, built from the services and feature configurations.
    this.providesEventSenderProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesEventSenderFactory.create(
                builder.activityModule,
                getExternalServicesConfigurationProvider,
                getFeatureConfigurationProvider));

    this.resultsScrollListenerProvider =
        ResultsScrollListener_Factory.create(analyticsSenderProvider);

    // Arguments are positional. The first five are the same providers in the same order as in the
    // DefineFavoriteActivity and MainScreenActivity injectors. Typed providers would not compile
    // in a wrong slot. The raw scroll listener provider, however, would be accepted in any
    // Provider slot with only an unchecked warning, which the suppression on initialize hides.
    this.resultActivityMembersInjector =
        ResultActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            providesResultsPresenterProvider,
            providesEventSenderProvider,
            resultsScrollListenerProvider,
            analyticsSenderProvider);

    this.getInputMethodManagerProvider =
        new Factory<InputMethodManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public InputMethodManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getInputMethodManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFavoritesManagerProvider =
        new Factory<FavoritesManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FavoritesManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFavoritesManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Left uncached, as is the ApiSwitcherDialog binding further down. The other ActivityModule
    // bindings here (context, activity, event sender, launcher and fragment manager) go through
    // DoubleCheck.
    this.providesDefineFavoritesPresenterProvider =
        ActivityModule_ProvidesDefineFavoritesPresenterFactory.create(
            builder.activityModule, getFavoritesManagerProvider);

    // Receives the input method manager and lifecycle handler in addition to the shared five. The
    // presenter provider here is the uncached one above.
    this.defineFavoriteActivityMembersInjector =
        DefineFavoriteActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            getInputMethodManagerProvider,
            getLifeCycleHandlerProvider,
            providesDefineFavoritesPresenterProvider);

    this.getGsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGson(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the same uncached analytics sender provider as the other consumers, plus Gson and the
    // image loader from the application component.
    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(
            getImageLoaderProvider, analyticsSenderProvider, getGsonProvider);

    this.getServerUrlProvider =
        new Factory<ServerURLProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServerURLProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.getServerUrlProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppVersionProvider =
        new Factory<String>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public String get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAppVersion(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getApplicationProvider =
        new Factory<Application>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplication(),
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

    // Depends on the cached Context. Each get() makes a new wrapper, and only the navigation
    // drawer presenter factory uses it.
    this.processPhoenixWrapperProvider =
        ProcessPhoenixWrapper_Factory.create(providesContextProvider);

    this.getNetworkConfigurationProvider =
        new Factory<NetworkConfiguration>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetworkConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the server URL provider and the network configuration. Both are application-level
    // and fetched anew on each get().
    this.urlBuilderHelperProvider =
        UrlBuilderHelper_Factory.create(
            getServerUrlProvider, getNetworkConfigurationProvider);

    this.getSuggestionsHistoryManagerProvider =
        new Factory<SuggestionsHistoryManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SuggestionsHistoryManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestionsHistoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Cached and built from the cached EventSender. The module method therefore receives the same
    // EventSender instance that ResultActivity is injected with.
    this.providesThirdPartyLauncherProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesThirdPartyLauncherFactory.create(
                builder.activityModule, getPackageManagerProvider, providesEventSenderProvider));

    // Not cached. The drawer presenter factory below asks it for an interactor each time that
    // factory is itself asked.
    this.providesNavigationDrawerInteractorProvider =
        NavigationDrawerModule_ProvidesNavigationDrawerInteractorFactory.create(
            builder.navigationDrawerModule, getAllyApiProvider, getNetworkConfigurationProvider);

    // The widest factory here, with eleven providers after the module. It can only be placed after
    // all of them, including the launcher and interactor providers just above.
    this.providesNavigationDrawerPresenterProvider =
        NavigationDrawerModule_ProvidesNavigationDrawerPresenterFactory.create(
            builder.navigationDrawerModule,
            analyticsSenderProvider,
            getServerUrlProvider,
            getAppVersionProvider,
            getApplicationProvider,
            getSharedPreferencesProvider,
            getFeatureConfigurationProvider,
            processPhoenixWrapperProvider,
            urlBuilderHelperProvider,
            getSuggestionsHistoryManagerProvider,
            providesThirdPartyLauncherProvider,
            providesNavigationDrawerInteractorProvider);

    // Needs only the module. It is not wrapped, so each MainScreenActivity injection calls the
    // module method again.
    this.providesApiSwitcherDialogProvider =
        ActivityModule_ProvidesApiSwitcherDialogFactory.create(builder.activityModule);

    // Builds a new ErrorDialogProvider per get() from the cached Context and the analytics sender.
    // Only the main screen presenter factory uses it.
    this.errorDialogProvider =
        ErrorDialogProvider_Factory.create(providesContextProvider, analyticsSenderProvider);

    // Returns whatever Observable<Boolean> the application component holds. The factory only
    // null-checks it and does not subscribe.
    this.getNetworkObservableProvider =
        new Factory<Observable<Boolean>>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Observable<Boolean> get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkObservable(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // SuggestionSearchValidator_Factory.create() takes no inputs, so the validator factory is
    // created inline here instead of being kept in a field. The remaining inputs are mostly
    // application-level providers plus the error dialog provider.
    this.providesMainScreenPresenterProvider =
        MainScreenModule_ProvidesMainScreenPresenterFactory.create(
            builder.mainScreenModule,
            SuggestionSearchValidator_Factory.create(),
            errorDialogProvider,
            getSuggestionsHistoryManagerProvider,
            getDataPasserProvider,
            getNetworkObservableProvider,
            getLifeCycleHandlerProvider,
            analyticsSenderProvider,
            getLocationSettingsManagerProvider);

    // SettingsManager and ActionCounter both read from the same SharedPreferences provider and are
    // built anew on each get(). Only the crowd sourcing presenter factory uses them.
    this.settingsManagerProvider = SettingsManager_Factory.create(getSharedPreferencesProvider);

    this.actionCounterProvider = ActionCounter_Factory.create(getSharedPreferencesProvider);

    this.getFeatureConfigProvider =
        new Factory<FeatureConfig>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FeatureConfig get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeatureConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs the cached Activity and both FeatureConfig and FeatureConfiguration, which come from
    // separate application getters.
    this.providesCrowdSourcingPresenterProvider =
        CrowdSourcingModule_ProvidesCrowdSourcingPresenterFactory.create(
            builder.crowdSourcingModule,
            providesActivityProvider,
            settingsManagerProvider,
            actionCounterProvider,
            getFeatureConfigProvider,
            analyticsSenderProvider,
            getFeatureConfigurationProvider);

    // Cached FragmentManager from ActivityModule, used only by the main screen injector.
    this.providesFragmentManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesFragmentManagerFactory.create(builder.activityModule));

    // Assigned last because it consumes the drawer, api switcher, main screen and crowd sourcing
    // presenter providers, eleven providers in total.
    this.mainScreenActivityMembersInjector =
        MainScreenActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            providesNavigationDrawerPresenterProvider,
            providesApiSwitcherDialogProvider,
            providesMainScreenPresenterProvider,
            providesCrowdSourcingPresenterProvider,
            getInputMethodManagerProvider,
            providesFragmentManagerProvider);
  }

  /**
   * Each inject method forwards to the injector built in initialize. That injector pulls values
   * from its providers and sets them on the given object, so calling one twice on the same object
   * repeats the assignments.
   */
  @Override
  public void injectTimeViewFragment(TimeViewFragment timeViewFragment) {
    timeViewFragmentMembersInjector.injectMembers(timeViewFragment);
  }

  @Override
  public void injectTimePickerFragment(TimePickerFragment timePickerFragment) {
    timePickerFragmentMembersInjector.injectMembers(timePickerFragment);
  }

  /**
   * The overload is chosen at compile time by the argument's declared type. A details
   * RouteOverView goes to the first injector, a results RouteOverView to the second.
   */
  @Override
  public void injectRouteOverView(io.dortatia.apt.core.routes.details.ui.RouteOverView view) {
    routeOverViewMembersInjector.injectMembers(view);
  }

  @Override
  public void injectRouteOverView(io.dortatia.apt.core.routes.results.RouteOverView view) {
    routeOverViewMembersInjector2.injectMembers(view);
  }

  /**
   * The presenter and routes manager injected here come from cached providers, so repeated calls
   * on one component reuse the same instances.
   */
  @Override
  public void injectSearchResultsActivity(ResultActivity searchResultsActivity) {
    resultActivityMembersInjector.injectMembers(searchResultsActivity);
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
   * Pulls from the uncached main screen, drawer and crowd sourcing presenter providers, so each
   * call runs their module methods again. The FragmentManager, Context-based and EventSender-based
   * values are reused.
   */
  @Override
  public void injectMainScreenActivity(MainScreenActivity mainScreenActivity) {
    mainScreenActivityMembersInjector.injectMembers(mainScreenActivity);
  }

  /**
   * Not cached: each call runs the CrowdSourcingModule method afresh, separate from the presenter
   * handed to MainScreenActivity at injection.
   */
  @Override
  public CrowdSourcingPresenter getCrowdSourcingPresenter() {
    return providesCrowdSourcingPresenterProvider.get();
  }

  /**
   * Collects the inputs for build(). The setters reject null immediately, and a setter called
   * twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NavigationDrawerModule navigationDrawerModule;

    private MainScreenModule mainScreenModule;

    private CrowdSourcingModule crowdSourcingModule;

    private SearchModule searchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in the order shown and stop at the first missing input. Only searchModule has a
     * default, and it is stored into this Builder, so building twice from one Builder shares that
     * SearchModule. Example: setting everything but crowdSourcingModule throws
     * IllegalStateException naming CrowdSourcingModule's canonical name.
     */
    public MainScreenComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (navigationDrawerModule == null) {
        throw new IllegalStateException(
            NavigationDrawerModule.class.getCanonicalName() + " must be set");
      }
      if (mainScreenModule == null) {
        throw new IllegalStateException(
            MainScreenModule.class.getCanonicalName() + " must be set");
      }
      if (crowdSourcingModule == null) {
        throw new IllegalStateException(
            CrowdSourcingModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainScreenComponent(this);
    }

    /**
     * Like the other setters, returns this for chaining. A null argument throws
     * NullPointerException here rather than at build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder navigationDrawerModule(NavigationDrawerModule navigationDrawerModule) {
      this.navigationDrawerModule = Preconditions.checkNotNull(navigationDrawerModule);
      return this;
    }

    public Builder mainScreenModule(MainScreenModule mainScreenModule) {
      this.mainScreenModule = Preconditions.checkNotNull(mainScreenModule);
      return this;
    }

    public Builder crowdSourcingModule(CrowdSourcingModule crowdSourcingModule) {
      this.crowdSourcingModule = Preconditions.checkNotNull(crowdSourcingModule);
      return this;
    }

    /**
     * Optional: build() substitutes a new SearchModule when this is never called.
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Required, because every application-level Factory in initialize copies this value when it is
     * created.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
