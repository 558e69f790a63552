/*
 * Builds and holds the application's object graph. The nested Builder collects four modules, the
 * constructor wires one provider or members injector per binding, and the inject and get methods
 * hand out objects through those providers. Providers wrapped in DoubleCheck create their object
 * on the first get() and return that same object afterwards, so it is shared for the life of this
 * component; the others ask their factory again on every get(). Callers must go builder(),
 * applicationModule(...), build() before injecting anything, because only ApplicationModule has no
 * default.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.AllryderApplication_MembersInjector;
import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.base.helper.LanguageResolverHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.data.google.GoogleApi;
import io.dortatia.apt.core.config.ConfigurationLoader;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.LanguageConfiguration;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;
import io.dortatia.apt.core.contact.WorkingTimesHelper;
import io.dortatia.apt.core.contact.presenter.ContactPresenter;
import io.dortatia.apt.core.contact.view.ContactActivity;
import io.dortatia.apt.core.contact.view.ContactActivity_MembersInjector;
import io.dortatia.apt.core.crowdsourcing.ActivityDetectorService;
import io.dortatia.apt.core.crowdsourcing.ActivityDetectorService_MembersInjector;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingSettingsPresenter;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingSettingsPresenter_Factory;
import io.dortatia.apt.core.crowdsourcing.DetectedActivitiesSender;
import io.dortatia.apt.core.crowdsourcing.DetectedActivitiesSender_Factory;
import io.dortatia.apt.core.crowdsourcing.ObservableProvider;
import io.dortatia.apt.core.crowdsourcing.StopDetectionController;
import io.dortatia.apt.core.crowdsourcing.StopDetectionController_Factory;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.list.DepartureListFrameLayout;
import io.dortatia.apt.core.departures.list.DepartureListFrameLayout_MembersInjector;
import io.dortatia.apt.core.departures.list.DepartureListPresenter;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.favorites.view.FavoritesActivity;
import io.dortatia.apt.core.favorites.view.FavoritesActivity_MembersInjector;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.navigationDrawer.view.SideMenuNavigationView;
import io.dortatia.apt.core.navigationDrawer.view.SideMenuNavigationView_MembersInjector;
import io.dortatia.apt.core.persistence.ObjectPersister;
import io.dortatia.apt.core.persistence.ObjectPersister_Factory;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.settings.AnalyticsController;
import io.dortatia.apt.core.settings.AnalyticsPresenter;
import io.dortatia.apt.core.settings.SettingsActivity;
import io.dortatia.apt.core.settings.SettingsActivity_MembersInjector;
import io.dortatia.apt.core.settings.SettingsManager;
import io.dortatia.apt.core.settings.SettingsManager_Factory;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.SuggestionsMigrator;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.activities.BaseActivity_MembersInjector;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity_MembersInjector;
import io.dortatia.apt.core.ui.activities.WebViewActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity_MembersInjector;
import io.dortatia.apt.core.userprofile.ProfileManager;
import io.dortatia.apt.core.utils.ActionCounter;
import io.dortatia.apt.core.utils.ActionCounter_Factory;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.IntentHelper;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.SVGURLResolver;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.UUIDRetriever;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of the configuration chain: the loader feeds StaticConfiguration, which in turn feeds the
   * services, language, network and feature configuration providers below.
   */
  private Provider<ConfigurationLoader> providesConfigurationLoaderProvider;

  private Provider<StaticConfiguration> providesStaticConfigurationProvider;

  private Provider<ServicesConfiguration> providesExternalServicesConfigurationProvider;

  private Provider<LanguageConfiguration> providesLanguageConfigurationProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() goes back to the module factory; many providers
   * below take this one as an input.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Also uncached. Whether repeated gets yield the same SharedPreferences object is up to the
   * module, not this class.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<LanguageResolverHelper> providesLanguageResolverHelperProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<Persister> providesPersisterProvider;

  private Provider<SuggestionsHistoryManager> providesSuggestionsHistoryManagerProvider;

  private Provider<Resources> providesResourcesProvider;

  private Provider<SuggestionMapper> providesSuggestionMapperProvider;

  private Provider<FavoritesManager> providesFavoriteManagerProvider;

  private Provider<SuggestionsMigrator> providesSuggestionsMigratorProvider;

  private Provider<ProcessPhoenixWrapper> providesProcessPhoenixWrapperProvider;

  /**
   * Holds the five providers used to fill an AllryderApplication; used only by
   * injectAllryderApplication.
   */
  private MembersInjector<AllryderApplication> allryderApplicationMembersInjector;

  private Provider<LocationManager> providesLocationManagerProvider;

  private Provider<GoogleAnalytics> providesGoogleAnalyticsProvider;

  private Provider<UUIDRetriever> provideIdRetrieverProvider;

  private Provider<Tracker> providesTrackerProvider;

  /**
   * Backed by a constructor factory with no module and no caching, so each consumer gets its own
   * AnalyticsSender built around the one cached Tracker.
   */
  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<ReactiveLocationProvider> providesReactiveLocationProvider;

  private Provider<RxPermissions> providesRxPermissionsProvider;

  private Provider<LocationSettingsManager> providesLocationSettingsManagerProvider;

  private Provider<LocationGetter> provideLocationGetterProvider;

  private Provider<DialogHelper> providesDialogHelperProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<NetworkConfiguration> providesNetworkConfigurationProvider;

  private Provider<ServerURLProvider> providesServerUrlProvider;

  private Provider<UrlBuilderHelper> providesUrlBuilderHelperProvider;

  private MembersInjector<LegalMenuActivity> legalMenuActivityMembersInjector;

  /**
   * The only String binding in this component; getAppVersion and the WebView and AllyApi wiring
   * read it.
   */
  private Provider<String> provideAppversionProvider;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private Provider<SVGURLResolver> provideSvgResolverProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private Provider<SuggestionsRecyclerViewAdapter> providesSuggestionsRecyclerViewAdapterProvider;

  private Provider<LifeCycleHandler> provideLifeCycleHandlerProvider;

  private Provider<FavoritesPresenter> providesFavoritesPresenterProvider;

  private MembersInjector<FavoritesActivity> favoritesActivityMembersInjector;

  private Provider<AllyApi> providesAllyApiProvider;

  private Provider<FeatureConfig> providesFeaturesConfigProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<CrowdSourcingSettingsPresenter> crowdSourcingSettingsPresenterProvider;

  private Provider<AnalyticsController> providesAnalyticsControllerProvider;

  private Provider<AnalyticsPresenter> providesGAPresenterProvider;

  private Provider<FeatureConfiguration> providesFeatureConfigurationProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<DetectedActivitiesSender> detectedActivitiesSenderProvider;

  private Provider<ObservableProvider> provideCrowdsourcingObservableProvider;

  private Provider<ActionCounter> actionCounterProvider;

  private Provider<StopDetectionController> stopDetectionControllerProvider;

  private MembersInjector<ActivityDetectorService> activityDetectorServiceMembersInjector;

  private Provider<Clock> provideClockProvider;

  private Provider<FavoriteSaver> provideFavoriteSaverProvider;

  private Provider<DateFormat> providesDateFormatProvider;

  private Provider<ExceptionReporter> providesExceptionReporterProvider;

  private Provider<DepartureListPresenter> provideDepartureListPresenterProvider;

  private MembersInjector<DepartureListFrameLayout> departureListFrameLayoutMembersInjector;

  private MembersInjector<SideMenuNavigationView> sideMenuNavigationViewMembersInjector;

  private Provider<WorkingTimesHelper> providesWorkingTimesHelperProvider;

  private Provider<PackageManager> providesPackageManagerProvider;

  private Provider<IntentHelper> providesIntentHelperProvider;

  private Provider<ContactPresenter> providesContactPresenterProvider;

  private MembersInjector<ContactActivity> contactActivityMembersInjector;

  private Provider<ObjectPersister> objectPersisterProvider;

  private Provider<DataPasser> providesDataPasserProvider;

  private Provider<GoogleApi> providesGoogleApiProvider;

  private Provider<GeoCoder> providesGeoCoderProvider;

  private Provider<ProfileManager> provideUserProfileManagerProvider;

  /**
   * Cached, so every caller of getNetworkObservable receives the same Observable object rather
   * than a new stream.
   */
  private Provider<Observable<Boolean>> getNetworkObservableProvider;

  private Provider<InputMethodManager> providesInputMethodManagerProvider;

  /**
   * The constructor is private and only build() calls it. The assert runs only when the VM has
   * assertions enabled; otherwise a null builder would fail inside initialize at the first
   * builder.applicationModule read.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating a component; each call returns a fresh, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Cached, so the configuration is loaded at most once per component even though several
    // configuration providers read from it.
    this.providesConfigurationLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesConfigurationLoaderFactory.create(builder.applicationModule));
    this.providesStaticConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesStaticConfigurationFactory.create(builder.applicationModule, providesConfigurationLoaderProvider));
    this.providesExternalServicesConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesExternalServicesConfigurationFactory.create(builder.applicationModule, providesStaticConfigurationProvider));
    this.providesLanguageConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesLanguageConfigurationFactory.create(builder.applicationModule, providesStaticConfigurationProvider));
    // Left uncached: each get() calls the ApplicationModule factory, which supplies the
    // Application the module was created with.
    this.providesApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule);
    this.providesSharedPreferencesProvider = ApplicationModule_ProvidesSharedPreferencesFactory.create(builder.applicationModule, providesApplicationProvider);
    this.providesLanguageResolverHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesLanguageResolverHelperFactory.create(builder.applicationModule, providesSharedPreferencesProvider));
    // Gson and Persister are uncached, so every Persister request runs the module factory again
    // with a Gson and SharedPreferences from their own uncached providers.
    this.providesGsonProvider = ApplicationModule_ProvidesGsonFactory.create(builder.applicationModule);
    this.providesPersisterProvider = ApplicationModule_ProvidesPersisterFactory.create(builder.applicationModule, providesGsonProvider, providesSharedPreferencesProvider);
    // Cached on top of the uncached Persister: the first get() fixes which Persister instance the
    // history manager keeps.
    this.providesSuggestionsHistoryManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesSuggestionsHistoryManagerFactory.create(builder.applicationModule, providesPersisterProvider));
    this.providesResourcesProvider = ApplicationModule_ProvidesResourcesFactory.create(builder.applicationModule);
    this.providesSuggestionMapperProvider = DoubleCheck.provider(ApplicationModule_ProvidesSuggestionMapperFactory.create(builder.applicationModule, providesResourcesProvider));
    // FavoritesManager is cached and depends on three providers; the SuggestionMapper it receives
    // is the single cached one from the previous line.
    this.providesFavoriteManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesFavoriteManagerFactory.create(builder.applicationModule, providesResourcesProvider, providesPersisterProvider, providesSuggestionMapperProvider));
    // The migrator itself is uncached, but its history-manager and favorites-manager inputs are
    // cached, so every migrator created works on the same two managers.
    this.providesSuggestionsMigratorProvider = ApplicationModule_ProvidesSuggestionsMigratorFactory.create(builder.applicationModule, providesPersisterProvider, providesSuggestionsHistoryManagerProvider, providesFavoriteManagerProvider);
    this.providesProcessPhoenixWrapperProvider = DoubleCheck.provider(ApplicationModule_ProvidesProcessPhoenixWrapperFactory.create(builder.applicationModule, providesApplicationProvider));
    // Must come after all five of its providers; changing the argument order would assign bindings
    // to the wrong members of AllryderApplication.
    this.allryderApplicationMembersInjector = AllryderApplication_MembersInjector.create(providesExternalServicesConfigurationProvider, providesLanguageConfigurationProvider, providesLanguageResolverHelperProvider, providesSuggestionsMigratorProvider, providesProcessPhoenixWrapperProvider);
    this.providesLocationManagerProvider = ApplicationModule_ProvidesLocationManagerFactory.create(builder.applicationModule, providesApplicationProvider);
    this.providesGoogleAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvidesGoogleAnalyticsFactory.create(builder.applicationModule, providesApplicationProvider));
    // Comes from NetworkModule; build() guarantees builder.networkModule is non-null by this
    // point, defaulting it when not supplied.
    this.provideIdRetrieverProvider = NetworkModule_ProvideIdRetrieverFactory.create(builder.networkModule, providesApplicationProvider);
    // The Tracker is cached and needs the analytics instance, preferences, application, ID
    // retriever and services configuration, so all of these must already be assigned above.
    this.providesTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvidesTrackerFactory.create(builder.applicationModule, providesGoogleAnalyticsProvider, providesSharedPreferencesProvider, providesApplicationProvider, provideIdRetrieverProvider, providesExternalServicesConfigurationProvider));
    // Uncached factory over the cached Tracker: getting an AnalyticsSender is cheap and all
    // senders report through the same Tracker.
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(providesTrackerProvider);
    this.providesRxPermissionsProvider = DoubleCheck.provider(ApplicationModule_ProvidesRxPermissionsFactory.create(builder.applicationModule, providesApplicationProvider));
    this.providesReactiveLocationProvider = DoubleCheck.provider(ApplicationModule_ProvidesReactiveLocationProviderFactory.create(builder.applicationModule, providesApplicationProvider));
    // Needs the RxPermissions and ReactiveLocationProvider providers from the two lines above,
    // which is why those are created first.
    this.providesLocationSettingsManagerProvider = DoubleCheck.provider(LocationModule_ProvidesLocationSettingsManagerFactory.create(builder.locationModule, providesLocationManagerProvider, providesRxPermissionsProvider, providesReactiveLocationProvider, providesSharedPreferencesProvider));
    // LocationGetter depends on LocationSettingsManager, so the line above must run first; both
    // are cached and shared by every activity injector.
    this.provideLocationGetterProvider = DoubleCheck.provider(LocationModule_ProvideLocationGetterFactory.create(builder.locationModule, providesApplicationProvider, providesLocationManagerProvider, analyticsSenderProvider, providesLocationSettingsManagerProvider));
    this.providesDialogHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesDialogHelperFactory.create(builder.applicationModule));
    // These five providers, in this order, also open the argument lists of the LegalMenu, WebView,
    // Favorites, Settings and Contact injectors, so all those targets receive the same shared
    // location, tracking, configuration and dialog objects.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider);
    this.providesNetworkConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesNetworkConfigurationFactory.create(builder.applicationModule, providesStaticConfigurationProvider));
    // ServerURLProvider is uncached and combines preferences with the cached network
    // configuration; the UrlBuilderHelper on the next line is cached, so it keeps whichever
    // ServerURLProvider it got first.
    this.providesServerUrlProvider = NetworkModule_ProvidesServerUrlProviderFactory.create(builder.networkModule, providesSharedPreferencesProvider, providesNetworkConfigurationProvider);
    this.providesUrlBuilderHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesUrlBuilderHelperFactory.create(builder.applicationModule, providesServerUrlProvider, providesNetworkConfigurationProvider));
    // Adds the URL builder and an analytics sender after the five shared providers.
    this.legalMenuActivityMembersInjector = LegalMenuActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider, providesUrlBuilderHelperProvider, analyticsSenderProvider);
    this.provideAppversionProvider = ApplicationModule_ProvideAppversionFactory.create(builder.applicationModule, providesApplicationProvider);
    // WebViewActivity also gets SharedPreferences and the app version string on top of the shared
    // set.
    this.webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider, providesSharedPreferencesProvider, provideAppversionProvider);
    this.provideSvgResolverProvider = ApplicationModule_ProvideSvgResolverFactory.create(builder.applicationModule, providesSharedPreferencesProvider);
    this.providesPicassoProvider = DoubleCheck.provider(ApplicationModule_ProvidesPicassoFactory.create(builder.applicationModule, providesApplicationProvider));
    // ImageLoader is uncached, but the Picasso instance it receives is the single cached one, so
    // every loader shares one image cache.
    this.provideImageLoaderProvider = ApplicationModule_ProvideImageLoaderFactory.create(builder.applicationModule, provideSvgResolverProvider, providesPicassoProvider, providesResourcesProvider, providesApplicationProvider, providesGsonProvider);
    this.providesSuggestionsRecyclerViewAdapterProvider = ApplicationModule_ProvidesSuggestionsRecyclerViewAdapterFactory.create(builder.applicationModule, provideImageLoaderProvider);
    this.provideLifeCycleHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideLifeCycleHandlerFactory.create(builder.applicationModule));
    // FavoritesPresenter is uncached: each FavoritesActivity injection and each
    // getFavoritesPresenter call produces a separate presenter, sharing the cached lifecycle
    // handler and favorites manager.
    this.providesFavoritesPresenterProvider = ApplicationModule_ProvidesFavoritesPresenterFactory.create(builder.applicationModule, provideLifeCycleHandlerProvider, providesFavoriteManagerProvider, analyticsSenderProvider);
    this.favoritesActivityMembersInjector = FavoritesActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider, providesSuggestionsRecyclerViewAdapterProvider, provideLifeCycleHandlerProvider, providesFavoritesPresenterProvider);
    // AllyApi is uncached, so every consumer and every getAllyApi call builds a new one from its
    // five inputs.
    this.providesAllyApiProvider = NetworkModule_ProvidesAllyApiFactory.create(builder.networkModule, providesServerUrlProvider, provideIdRetrieverProvider, provideAppversionProvider, analyticsSenderProvider, providesNetworkConfigurationProvider);
    // FeatureConfig is cached, so it holds the AllyApi instance produced on its first get(), not
    // the one later callers receive.
    this.providesFeaturesConfigProvider = DoubleCheck.provider(ApplicationModule_ProvidesFeaturesConfigFactory.create(builder.applicationModule, providesAllyApiProvider, provideLocationGetterProvider, providesSharedPreferencesProvider));
    // SettingsManager is built by its own constructor factory, with only SharedPreferences as
    // input.
    this.settingsManagerProvider = SettingsManager_Factory.create(providesSharedPreferencesProvider);
    this.crowdSourcingSettingsPresenterProvider = CrowdSourcingSettingsPresenter_Factory.create(providesFeaturesConfigProvider, providesApplicationProvider, settingsManagerProvider, analyticsSenderProvider);
    this.providesAnalyticsControllerProvider = ApplicationModule_ProvidesAnalyticsControllerFactory.create(builder.applicationModule, providesGoogleAnalyticsProvider, analyticsSenderProvider);
    this.providesGAPresenterProvider = ApplicationModule_ProvidesGAPresenterFactory.create(builder.applicationModule, provideLifeCycleHandlerProvider, providesSharedPreferencesProvider, providesAnalyticsControllerProvider);
    // FeatureConfiguration is a separate binding from FeatureConfig above; it is built from static
    // configuration and the URL builder, not from the network API.
    this.providesFeatureConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesFeatureConfigurationFactory.create(builder.applicationModule, providesStaticConfigurationProvider, providesUrlBuilderHelperProvider));
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider, crowdSourcingSettingsPresenterProvider, providesGAPresenterProvider, providesFeatureConfigurationProvider);
    // Start of the crowdsourcing chain: AllyApi feeds DetectedActivitiesSender, which feeds the
    // ObservableProvider, which feeds StopDetectionController. None of these are cached, so each
    // ActivityDetectorService injection gets its own controller chain.
    this.detectedActivitiesSenderProvider = DetectedActivitiesSender_Factory.create(providesAllyApiProvider);
    this.provideCrowdsourcingObservableProvider = ApplicationModule_ProvideCrowdsourcingObservableProviderFactory.create(builder.applicationModule, providesReactiveLocationProvider, detectedActivitiesSenderProvider);
    this.actionCounterProvider = ActionCounter_Factory.create(providesSharedPreferencesProvider);
    this.stopDetectionControllerProvider = StopDetectionController_Factory.create(provideCrowdsourcingObservableProvider, actionCounterProvider, analyticsSenderProvider, providesSharedPreferencesProvider);
    this.activityDetectorServiceMembersInjector = ActivityDetectorService_MembersInjector.create(stopDetectionControllerProvider, providesSharedPreferencesProvider);
    // The Clock comes from TimeModule and is cached, so every consumer reads time through one
    // object.
    this.provideClockProvider = DoubleCheck.provider(TimeModule_ProvideClockFactory.create(builder.timeModule));
    this.provideFavoriteSaverProvider = ApplicationModule_ProvideFavoriteSaverFactory.create(builder.applicationModule, providesPersisterProvider);
    this.providesDateFormatProvider = ApplicationModule_ProvidesDateFormatFactory.create(builder.applicationModule);
    this.providesExceptionReporterProvider = DoubleCheck.provider(ApplicationModule_ProvidesExceptionReporterFactory.create(builder.applicationModule));
    // DepartureListPresenter takes ten providers and is uncached, so each DepartureListFrameLayout
    // injected gets its own presenter, while the cached ones among its inputs (clock, location
    // getter, lifecycle handler, exception reporter, settings manager) are shared.
    this.provideDepartureListPresenterProvider = ApplicationModule_ProvideDepartureListPresenterFactory.create(builder.applicationModule, providesApplicationProvider, provideClockProvider, providesAllyApiProvider, provideLocationGetterProvider, provideLifeCycleHandlerProvider, provideFavoriteSaverProvider, providesDateFormatProvider, providesExceptionReporterProvider, analyticsSenderProvider, providesLocationSettingsManagerProvider);
    // DepartureListFrameLayout and SideMenuNavigationView read the same cached
    // FeatureConfiguration.
    this.departureListFrameLayoutMembersInjector = DepartureListFrameLayout_MembersInjector.create(provideDepartureListPresenterProvider, providesFeatureConfigurationProvider);
    this.sideMenuNavigationViewMembersInjector = SideMenuNavigationView_MembersInjector.create(providesFeatureConfigurationProvider);
    this.providesWorkingTimesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesWorkingTimesHelperFactory.create(builder.applicationModule));
    this.providesPackageManagerProvider = ApplicationModule_ProvidesPackageManagerFactory.create(builder.applicationModule, providesApplicationProvider);
    this.providesIntentHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidesIntentHelperFactory.create(builder.applicationModule, providesPackageManagerProvider));
    // Unlike FavoritesPresenter, ContactPresenter is cached, so every ContactActivity injected
    // receives the same presenter instance.
    this.providesContactPresenterProvider = DoubleCheck.provider(ApplicationModule_ProvidesContactPresenterFactory.create(builder.applicationModule, providesFeatureConfigurationProvider, providesWorkingTimesHelperProvider, providesIntentHelperProvider));
    this.contactActivityMembersInjector = ContactActivity_MembersInjector.create(provideLocationGetterProvider, providesTrackerProvider, providesExternalServicesConfigurationProvider, providesLocationSettingsManagerProvider, providesDialogHelperProvider, providesContactPresenterProvider);
    // ObjectPersister is a separate binding from the Persister above, though it takes the same two
    // inputs; it is uncached but read only by the cached DataPasser, so in effect one instance is
    // built.
    this.objectPersisterProvider = ObjectPersister_Factory.create(providesGsonProvider, providesSharedPreferencesProvider);
    this.providesDataPasserProvider = DoubleCheck.provider(ApplicationModule_ProvidesDataPasserFactory.create(builder.applicationModule, objectPersisterProvider));
    this.providesGoogleApiProvider = NetworkModule_ProvidesGoogleApiFactory.create(builder.networkModule, providesResourcesProvider);
    // GeoCoder is uncached and each one wraps a fresh GoogleApi, which is also uncached.
    this.providesGeoCoderProvider = ApplicationModule_ProvidesGeoCoderFactory.create(builder.applicationModule, providesGoogleApiProvider);
    // The profile manager is uncached; it shares the cached FavoritesManager but gets a new
    // AllyApi each time.
    this.provideUserProfileManagerProvider = ApplicationModule_ProvideUserProfileManagerFactory.create(builder.applicationModule, providesAllyApiProvider, providesFavoriteManagerProvider, providesSharedPreferencesProvider);
    // The network observable is created once and cached on first request; the module builds it
    // with no inputs from this graph.
    this.getNetworkObservableProvider = DoubleCheck.provider(ApplicationModule_GetNetworkObservableFactory.create(builder.applicationModule));
    this.providesInputMethodManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesInputMethodManagerFactory.create(builder.applicationModule, providesApplicationProvider));
  }

  /**
   * Delegates to the members injector built in initialize; the component must be fully built
   * first, which the private constructor ensures.
   */
  @Override
  public void injectAllryderApplication(AllryderApplication allryderApplication) {
    allryderApplicationMembersInjector.injectMembers(allryderApplication);
  }

  /**
   * Fills the five shared members; the activity-specific methods below cover the same five plus
   * their own extras.
   */
  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void injectLegalMenuActivity(LegalMenuActivity legalMenuActivity) {
    legalMenuActivityMembersInjector.injectMembers(legalMenuActivity);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    webViewActivityMembersInjector.injectMembers(webViewActivity);
  }

  @Override
  public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
    favoritesActivityMembersInjector.injectMembers(favoritesActivity);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  /**
   * The method name differs from the injected type: it fills an ActivityDetectorService through
   * the crowdsourcing chain wired above.
   */
  @Override
  public void injectStopDetector(ActivityDetectorService activityDetectorService) {
    activityDetectorServiceMembersInjector.injectMembers(activityDetectorService);
  }

  @Override
  public void injectDepartureListFrameLayout(
      DepartureListFrameLayout departureListFrameLayout) {
    departureListFrameLayoutMembersInjector.injectMembers(departureListFrameLayout);
  }

  @Override
  public void injectSideMenuNavigationView(SideMenuNavigationView sideMenuNavigationView) {
    sideMenuNavigationViewMembersInjector.injectMembers(sideMenuNavigationView);
  }

  @Override
  public void injectContactActivity(ContactActivity contactActivity) {
    contactActivityMembersInjector.injectMembers(contactActivity);
  }

  /**
   * Returns a new presenter on every call, never the one already injected into a
   * FavoritesActivity.
   */
  @Override
  public FavoritesPresenter getFavoritesPresenter() {
    return providesFavoritesPresenterProvider.get();
  }

  /**
   * Each call builds a new AllyApi; keep the returned instance if the same one is needed twice.
   */
  @Override
  public AllyApi getAllyApi() {
    return providesAllyApiProvider.get();
  }

  /**
   * Cached: every call returns the same Tracker, also the one held by each AnalyticsSender.
   */
  @Override
  public Tracker getTracker() {
    return providesTrackerProvider.get();
  }

  @Override
  public DataPasser getDataPasser() {
    return providesDataPasserProvider.get();
  }

  /**
   * Goes through the uncached provider, so the module factory runs on every call.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public ServerURLProvider getServerUrlProvider() {
    return providesServerUrlProvider.get();
  }

  @Override
  public String getAppVersion() {
    // Same uncached binding that feeds the WebView injector and AllyApi.
    return provideAppversionProvider.get();
  }

  @Override
  public Gson getGson() {
    return providesGsonProvider.get();
  }

  @Override
  public GeoCoder getGeoCoder() {
    return providesGeoCoderProvider.get();
  }

  @Override
  public ImageLoader getImageLoader() {
    return provideImageLoaderProvider.get();
  }

  @Override
  public DateFormat getDateFormat() {
    return providesDateFormatProvider.get();
  }

  /**
   * Uncached, so the ApplicationModule factory runs on every call.
   */
  @Override
  public Application getApplication() {
    return providesApplicationProvider.get();
  }

  @Override
  public PackageManager getPackageManager() {
    return providesPackageManagerProvider.get();
  }

  @Override
  public FeatureConfig getFeatureConfig() {
    // Cached, so the first call (or first injection needing it) triggers creation of the AllyApi
    // and location getter it depends on.
    return providesFeaturesConfigProvider.get();
  }

  @Override
  public Persister getPersister() {
    return providesPersisterProvider.get();
  }

  @Override
  public LocationGetter getLocationGetter() {
    return provideLocationGetterProvider.get();
  }

  @Override
  public Clock getClock() {
    return provideClockProvider.get();
  }

  @Override
  public LifeCycleHandler getLifeCycleHandler() {
    return provideLifeCycleHandlerProvider.get();
  }

  @Override
  public ProfileManager getProfileManager() {
    // Uncached: each call yields a new ProfileManager with its own AllyApi.
    return provideUserProfileManagerProvider.get();
  }

  @Override
  public Observable<Boolean> getNetworkObservable() {
    // Always the same Observable for this component because its provider is cached.
    return getNetworkObservableProvider.get();
  }

  @Override
  public ExceptionReporter getExceptionReporter() {
    return providesExceptionReporterProvider.get();
  }

  @Override
  public StaticConfiguration getStaticConfiguration() {
    return providesStaticConfigurationProvider.get();
  }

  @Override
  public NetworkConfiguration getNetworkConfiguration() {
    return providesNetworkConfigurationProvider.get();
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    // Cached, so the module builds the InputMethodManager once from the Application.
    return providesInputMethodManagerProvider.get();
  }

  @Override
  public Resources getResources() {
    return providesResourcesProvider.get();
  }

  @Override
  public ServicesConfiguration getExternalServicesConfiguration() {
    return providesExternalServicesConfigurationProvider.get();
  }

  @Override
  public FeatureConfiguration getFeatureConfiguration() {
    return providesFeatureConfigurationProvider.get();
  }

  @Override
  public FavoritesManager getFavoritesManager() {
    // Cached: same FavoritesManager the FavoritesPresenter and profile manager receive.
    return providesFavoriteManagerProvider.get();
  }

  @Override
  public SuggestionMapper getSuggestionMapper() {
    return providesSuggestionMapperProvider.get();
  }

  @Override
  public SuggestionsHistoryManager getSuggestionsHistoryManager() {
    return providesSuggestionsHistoryManagerProvider.get();
  }

  @Override
  public SuggestionsRecyclerViewAdapter getSuggestionsRecyclerViewAdapter() {
    // Uncached: each call gives a new adapter with a fresh ImageLoader, all sharing one Picasso.
    return providesSuggestionsRecyclerViewAdapterProvider.get();
  }

  @Override
  public LocationSettingsManager getLocationSettingsManager() {
    return providesLocationSettingsManagerProvider.get();
  }

  @Override
  public DialogHelper getDialogHelper() {
    // Cached, so every caller and every activity injector share one DialogHelper.
    return providesDialogHelperProvider.get();
  }

  /**
   * Collects the modules before building; the private constructor means it is reachable only
   * through builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private LocationModule locationModule;

    private TimeModule timeModule;

    private Builder() {
    }

    /**
     * Only ApplicationModule is mandatory: a missing one throws IllegalStateException naming the
     * class. The other three are filled with no-argument defaults and stored back on the builder,
     * so a second build() reuses those same module objects yet returns a separate component with
     * its own cached instances.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
       this.networkModule = new NetworkModule();
      }
      if (locationModule == null) {
       this.locationModule = new LocationModule();
      }
      if (timeModule == null) {
       this.timeModule = new TimeModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with a NullPointerException, so a null can never
     * reach build(); calling again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() creates a default LocationModule.
     */
    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * Optional override of the time source; the default TimeModule is used otherwise.
     */
    public Builder timeModule(TimeModule timeModule) {
      this.timeModule = Preconditions.checkNotNull(timeModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() creates a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
