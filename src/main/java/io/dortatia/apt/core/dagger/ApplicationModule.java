/*
 * Supplies the app-wide dependencies to a Dagger component: each @Provides method builds or
 * returns one object, and Dagger calls it with the other objects it provides as parameters.
 * Methods marked @Singleton yield one instance per scoped component, while unmarked ones run again
 * on every injection. The module keeps the Application and one LifecycleHandlerImp, both created
 * in the constructor and handed to many providers. Configuration flows from ConfigurationLoader
 * into StaticConfiguration and then into the services, language, network and feature
 * configurations, with FeatureConfiguration also depending on UrlBuilderHelper, which needs
 * NetworkConfiguration. Gson and SharedPreferences feed the Persister, which in turn backs
 * favorites, suggestion history, the favorite saver and the migrator.
 */
package io.dortatia.apt.core.dagger;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvora.rxnetwork.RxNetwork;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.Provides;

import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.base.helper.LanguageResolverHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.data.google.GoogleApi;
import io.dortatia.apt.core.common.data.gson.StringTypeAdapter;
import io.dortatia.apt.core.config.ConfigurationLoader;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.LanguageConfiguration;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.RemoteFeaturesConfig;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;
import io.dortatia.apt.core.contact.WorkingTimesHelper;
import io.dortatia.apt.core.contact.presenter.ContactPresenter;
import io.dortatia.apt.core.contact.presenter.ContactPresenterImp;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingObservableProvider;
import io.dortatia.apt.core.crowdsourcing.DetectedActivitiesSender;
import io.dortatia.apt.core.crowdsourcing.ObservableProvider;
import io.dortatia.apt.core.departures.FavoriteSaver;
import io.dortatia.apt.core.departures.FavoriteSaverImp;
import io.dortatia.apt.core.departures.list.DepartureListPresenter;
import io.dortatia.apt.core.departures.list.DeparturesDataMapper;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.LocalFavoritesManager;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenterImp;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.images.SvgRequestHandler;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.location.geocode.GoogleGeoCoder;
import io.dortatia.apt.core.persistence.ObjectPersister;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.routes.details.models.UriSerializer;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModel;
import io.dortatia.apt.core.routes.details.models.segments.SegmentModelSerializer;
import io.dortatia.apt.core.settings.AnalyticsController;
import io.dortatia.apt.core.settings.AnalyticsControllerImp;
import io.dortatia.apt.core.settings.AnalyticsPresenter;
import io.dortatia.apt.core.settings.AnalyticsPresenterImp;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.suggestions.SuggestionsMigrator;
import io.dortatia.apt.core.suggestions.model.legacyModel.Suggestion;
import io.dortatia.apt.core.suggestions.model.legacyModel.SuggestionSerializer;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.userprofile.ProfileManager;
import io.dortatia.apt.core.utils.BugsnagExceptionReporter;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.IntentHelper;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;
import io.dortatia.apt.core.utils.SVGURLResolver;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.UUIDRetriever;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;
import io.dortatia.apt.core.utils.lifecycle.LifecycleHandlerImp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

@dagger.Module
public class ApplicationModule {

    /**
     * Log tag used when the analytics key is logged in providesTracker.
     */
    private static final String TAG = ApplicationModule.class.getSimpleName();
    /**
     * Evaluates to 1800, which Tracker.setSessionTimeout reads as seconds.
     */
    public static final int ANALYTICS_SESSION_TIMEOUT = 30 * 60; // 30 minutes

    private final Application application;
    /**
     * Created once per module, so every provider below that takes a LifeCycleHandler receives this
     * same object.
     */
    private final LifeCycleHandler lifeCycleHandler;

    /**
     * The module holds state, so whoever builds the component must pass it an instance created
     * with the Application.
     */
    public ApplicationModule(Application application) {
        this.application = application;
        this.lifeCycleHandler = new LifecycleHandlerImp(application);
    }

    /**
     * Unscoped, but always returns the same stored Application.
     */
    @Provides
    Application providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    LifeCycleHandler provideLifeCycleHandler() {
        return lifeCycleHandler;
    }

    @Provides
    Resources providesResources() {
        return application.getResources();
    }

    /**
     * Binds the unqualified String type, so any injected String without a qualifier gets this
     * value. Flag 0 requests no extra package details, and if the package is not found the result
     * stays the empty string.
     */
    @Provides
    String provideAppversion(Application application) {
        String appversion = "";
        PackageInfo pinfo = null;
        try {
            pinfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            appversion = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appversion;
    }

    @Provides
    AlarmManager provideAlarmManager(Application application) {
        return (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Unscoped, so each injection builds a new Gson with the same settings.
     */
    @Provides
    Gson providesGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // A Java field named departureTime maps to the JSON key departure_time.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        // Registering an adapter for String changes how every String field is read and written,
        // not only particular models.
        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter());

        gsonBuilder.registerTypeAdapter(Suggestion.class, new SuggestionSerializer());

        gsonBuilder.registerTypeAdapter(SegmentModel.class, new SegmentModelSerializer());
        gsonBuilder.registerTypeAdapter(Uri.class, new UriSerializer());

        // Null fields are written as explicit JSON nulls instead of being left out.
        gsonBuilder.serializeNulls();

        return gsonBuilder.create();
    }

    /**
     * Default preferences file of the app, shared by the Persister, the analytics opt-out flag,
     * the SVG resolver, the language helper and the feature and profile components.
     */
    @Provides
    SharedPreferences providesSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    NotificationManager providesNotificationManager(Application application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    GoogleAnalytics providesGoogleAnalytics(Application application) {
        return GoogleAnalytics.getInstance(application);
    }

    /**
     * Builds the single Tracker, configuring the shared GoogleAnalytics instance before the
     * tracker is created.
     */
    @Provides
    @Singleton
    Tracker providesTracker(GoogleAnalytics analytics, SharedPreferences sharedPreferences, Application app,
                            UUIDRetriever uuidRetriever, ServicesConfiguration servicesConfiguration) {
        analytics.enableAutoActivityReports(app);
        // Analytics is on by default: the opt-out is set only when the stored "ANAlYTICS" value is
        // false, and a missing key reads as true.
        analytics.setAppOptOut(!sharedPreferences.getBoolean("ANAlYTICS", true));
        String googleAnalyticsKey = servicesConfiguration.getGoogleAnalyticsKey();
        Log.d(TAG, String.format("googleAnalyticsKey is [%s]", googleAnalyticsKey));
        Tracker tracker = analytics.newTracker(googleAnalyticsKey);
        tracker.setSessionTimeout(ANALYTICS_SESSION_TIMEOUT);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        // Attaches the retrieved UUID as the user id on hits sent through this tracker.
        tracker.set("&uid", uuidRetriever.retrieveUUID());
        return tracker;
    }

    @Provides
    @Singleton
    DataPasser providesDataPasser(ObjectPersister objectPersister) {
        return new DataPasser(objectPersister);
    }

    @Provides
    LocationManager providesLocationManager(Application application) {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    LayoutInflater providesLayoutInflater(Application application) {
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    @Singleton
    InputMethodManager providesInputMethodManager(Application application) {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    PackageManager providesPackageManager(Application application) {
        return application.getPackageManager();
    }

    /**
     * One Picasso per component, so its cache is shared. The SVG request handler gets its own
     * UrlConnectionDownloader built from the Application.
     */
    @Provides
    @Singleton
    Picasso providesPicasso(Application application) {
        UrlConnectionDownloader urlConnectionDownloader = new UrlConnectionDownloader(application);
        return new Picasso.Builder(application)
                .addRequestHandler(new SvgRequestHandler(urlConnectionDownloader))
                .build();
    }

    @Provides
    SVGURLResolver provideSvgResolver(SharedPreferences preferences) {
        return new SVGURLResolver(preferences);
    }

    @Provides
    ImageLoader provideImageLoader(SVGURLResolver svgurlResolver, Picasso picasso, Resources resources, Application application, Gson gson) {
        return new ImageLoader(svgurlResolver, picasso, resources, application, gson);
    }

    @Provides
    GeoCoder providesGeoCoder(GoogleApi googleApi) {
        return new GoogleGeoCoder(googleApi);
    }

    /**
     * A new formatter per injection, giving 24-hour times such as 14:05. It is the timeFormatter
     * passed to DeparturesDataMapper below.
     */
    @Provides
    DateFormat providesDateFormat() {
        return new SimpleDateFormat("HH:mm");
    }

    /**
     * Unscoped, so each consumer gets its own ObjectPersister, but all of them write through the
     * same Gson settings and preferences file.
     */
    @Provides
    Persister providesPersister(Gson gson, SharedPreferences sharedPreferences) {
        return new ObjectPersister(gson, sharedPreferences);
    }

    /**
     * Receives the RxJava IO scheduler together with the shared lifecycle handler and the current
     * analytics controller.
     */
    @Provides
    AnalyticsPresenter providesGAPresenter(LifeCycleHandler lifeCycleHandler, SharedPreferences sharedPreferences,
                                           AnalyticsController analyticsController) {
        return new AnalyticsPresenterImp(lifeCycleHandler, sharedPreferences, analyticsController, Schedulers.io());
    }

    @Provides
    AnalyticsController providesAnalyticsController(GoogleAnalytics googleAnalytics, AnalyticsSender analyticsSender) {
        return new AnalyticsControllerImp(googleAnalytics, analyticsSender);
    }

    /**
     * Singleton, so the remote feature state is fetched and held by one RemoteFeaturesConfig
     * across the app.
     */
    @Provides
    @Singleton
    FeatureConfig providesFeaturesConfig(AllyApi allyApi, LocationGetter locationGetter, SharedPreferences preferences) {
        return new RemoteFeaturesConfig(allyApi, locationGetter, preferences, Schedulers.io());
    }

    @Provides
    @Singleton
    ReactiveLocationProvider providesReactiveLocationProvider(Application application) {
        return new ReactiveLocationProvider(application);
    }

    @Provides
    ObservableProvider provideCrowdsourcingObservableProvider(ReactiveLocationProvider locationProvider,
                                                              DetectedActivitiesSender sender) {
        return new CrowdSourcingObservableProvider(locationProvider, sender);
    }

    /**
     * One favorites manager per component. It is shared by ProfileManager, SuggestionsMigrator and
     * FavoritesPresenterImp.
     */
    @Provides
    @Singleton
    FavoritesManager providesFavoriteManager(Resources resources, Persister persister, SuggestionMapper suggestionMapper) {
        return new LocalFavoritesManager(resources, persister, suggestionMapper);
    }

    @Provides
    @Singleton
    SuggestionMapper providesSuggestionMapper(Resources resources) {
        return new SuggestionMapper(resources);
    }

    @Provides
    ProfileManager provideUserProfileManager(AllyApi allyApi, FavoritesManager localFavoritesManager, SharedPreferences preferences) {
        return new ProfileManager(localFavoritesManager, allyApi, preferences, Schedulers.io());
    }

    /**
     * The Observable object is a singleton, but defer calls RxNetwork.stream only when a
     * subscriber arrives, so each subscription gets its own network stream built from the stored
     * Application.
     */
    @Provides
    @Singleton
    Observable<Boolean> getNetworkObservable() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return RxNetwork.stream(application);
            }
        });
    }

    @Provides
    @Singleton
    ExceptionReporter providesExceptionReporter() {
        return new BugsnagExceptionReporter();
    }

    /**
     * StaticConfiguration wraps the loader and is the single source for the four configuration
     * objects that follow.
     */
    @Provides
    @Singleton
    StaticConfiguration providesStaticConfiguration(ConfigurationLoader configurationLoader) {
        return new StaticConfiguration(configurationLoader);
    }

    @Provides
    @Singleton
    ServicesConfiguration providesExternalServicesConfiguration(StaticConfiguration configuration) {
        return new ServicesConfiguration(configuration);
    }

    @Provides
    @Singleton
    LanguageConfiguration providesLanguageConfiguration(StaticConfiguration configuration) {
        return new LanguageConfiguration(configuration);
    }

    @Provides
    @Singleton
    FeatureConfiguration providesFeatureConfiguration(StaticConfiguration configuration, UrlBuilderHelper urlBuilderHelper) {
        return new FeatureConfiguration(configuration, urlBuilderHelper);
    }

    @Provides
    @Singleton
    NetworkConfiguration providesNetworkConfiguration(StaticConfiguration configuration) {
        return new NetworkConfiguration(configuration);
    }

    @Provides
    @Singleton
    ConfigurationLoader providesConfigurationLoader() {
        return new ConfigurationLoader("application");
    }

    @Provides
    @Singleton
    ProcessPhoenixWrapper providesProcessPhoenixWrapper(Application application) {
        return new ProcessPhoenixWrapper(application);
    }

    /**
     * FeatureConfiguration depends on this helper, so building it also builds NetworkConfiguration
     * and ConfigurationLoader.
     */
    @Provides
    @Singleton
    UrlBuilderHelper providesUrlBuilderHelper(ServerURLProvider serverURLProvider, NetworkConfiguration networkConfiguration) {
        return new UrlBuilderHelper(serverURLProvider, networkConfiguration);
    }

    @Provides
    @Singleton
    LanguageResolverHelper providesLanguageResolverHelper(SharedPreferences sharedPreferences) {
        return new LanguageResolverHelper(sharedPreferences);
    }

    @Provides
    @Singleton
    ContactPresenter providesContactPresenter(FeatureConfiguration configuration, WorkingTimesHelper workingTimesHelper, IntentHelper intentHelper) {
        return new ContactPresenterImp(configuration, workingTimesHelper, intentHelper);
    }

    /**
     * Takes the module's Application field directly instead of a parameter.
     */
    @Provides
    @Singleton
    WorkingTimesHelper providesWorkingTimesHelper() {
        return new WorkingTimesHelper(application);
    }

    @Provides
    @Singleton
    SuggestionsHistoryManager providesSuggestionsHistoryManager(Persister persister) {
        return new SuggestionsHistoryManager(persister);
    }

    @Provides
    SuggestionsRecyclerViewAdapter providesSuggestionsRecyclerViewAdapter(ImageLoader imageLoader) {
        return new SuggestionsRecyclerViewAdapter(imageLoader);
    }

    @Provides
    FavoriteSaver provideFavoriteSaver(Persister persister) {
        return new FavoriteSaverImp(persister);
    }

    /**
     * The Application parameter is used only to build the mapper. The presenter itself never
     * receives it.
     */
    @Provides
    DepartureListPresenter provideDepartureListPresenter(Application application, Clock clock, AllyApi allyApi, LocationGetter locationGetter,
                                                         LifeCycleHandler lifeCycleHandler, FavoriteSaver favoriteSaver, DateFormat timeFormatter,
                                                         ExceptionReporter exceptionReporter, AnalyticsSender analyticsSender,
                                                         LocationSettingsManager locationSettingsManager) {
        // The mapper is built here rather than injected, so each presenter gets a new
        // DeparturesDataMapper. It shares the same Clock and FavoriteSaver instances that the
        // presenter receives.
        return new DepartureListPresenter(clock, allyApi, locationGetter, lifeCycleHandler, Schedulers.io(), exceptionReporter,
                new DeparturesDataMapper(application, clock, favoriteSaver, timeFormatter), favoriteSaver, analyticsSender,
                locationSettingsManager);

    }

    /**
     * Takes the singleton history and favorites managers, so anything it writes through them is
     * visible to the rest of the app.
     */
    @Provides
    SuggestionsMigrator providesSuggestionsMigrator(Persister persister, SuggestionsHistoryManager suggestionsHistoryManager, FavoritesManager favoritesManager) {
        return new SuggestionsMigrator(persister, suggestionsHistoryManager, favoritesManager);
    }

    @Provides
    @Singleton
    RxPermissions providesRxPermissions(Application application) {
        return RxPermissions.getInstance(application);
    }

    @Provides
    @Singleton
    DialogHelper providesDialogHelper() {
        return new DialogHelper();
    }

    @Provides
    @Singleton
    IntentHelper providesIntentHelper(PackageManager packageManager) {
        return new IntentHelper(packageManager);
    }

    /**
     * Unscoped, so each injection creates a new presenter. The lifecycle handler and favorites
     * manager it receives are shared singletons.
     */
    @Provides
    FavoritesPresenter providesFavoritesPresenter(LifeCycleHandler lifeCycleHandler, FavoritesManager favoritesManager, AnalyticsSender analyticsSender){
        return new FavoritesPresenterImp(lifeCycleHandler, favoritesManager, analyticsSender);
    }
}
