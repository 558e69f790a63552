/*
 * The application-wide Dagger component, combining the application, location, time and network
 * modules under @Singleton scope. Its getters serve two roles: code can fetch objects directly,
 * and ActivityComponent, which lists this interface as a dependency, can see only the bindings
 * exposed here. The inject methods fill @Inject members of framework-created objects such as the
 * application, activities, a service and views, which Dagger cannot construct itself.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.Component;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.autocomplete.view.SuggestionsRecyclerViewAdapter;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfig;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.config.StaticConfiguration;
import io.dortatia.apt.core.contact.view.ContactActivity;
import io.dortatia.apt.core.crowdsourcing.ActivityDetectorService;
import io.dortatia.apt.core.departures.list.DepartureListFrameLayout;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.FavoritesPresenter;
import io.dortatia.apt.core.favorites.view.FavoritesActivity;
import io.dortatia.apt.core.images.ImageLoader;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.location.geocode.GeoCoder;
import io.dortatia.apt.core.navigationDrawer.view.SideMenuNavigationView;
import io.dortatia.apt.core.persistence.Persister;
import io.dortatia.apt.core.settings.SettingsActivity;
import io.dortatia.apt.core.suggestions.SuggestionMapper;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.time.Clock;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity;
import io.dortatia.apt.core.userprofile.ProfileManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ExceptionReporter;
import io.dortatia.apt.core.utils.ServerURLProvider;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import java.text.DateFormat;

import javax.inject.Singleton;

import rx.Observable;

@Component(
        modules = {
                ApplicationModule.class,
                LocationModule.class,
                TimeModule.class,
                NetworkModule.class,
        }
)
@Singleton
public interface ApplicationComponent {

    Application getApplication();

    Gson getGson();

    // This getter and getExternalServicesConfiguration feed ActivityModule.providesEventSender.
    // Removing either would leave ActivityComponent unable to satisfy that binding.
    FeatureConfiguration getFeatureConfiguration();

    FeatureConfig getFeatureConfig();

    ServicesConfiguration getExternalServicesConfiguration();

    StaticConfiguration getStaticConfiguration();

    NetworkConfiguration getNetworkConfiguration();

    DataPasser getDataPasser();

    Clock getClock();

    // Exposed so ActivityModule can build DefineFavoritePresenterImp.
    FavoritesManager getFavoritesManager();

    LocationGetter getLocationGetter();

    LocationSettingsManager getLocationSettingsManager();

    Persister getPersister();

    ServerURLProvider getServerUrlProvider();

    AllyApi getAllyApi();

    // Bound by its full generic type, so only an Observable<Boolean> binding satisfies it.
    Observable<Boolean> getNetworkObservable();

    ImageLoader getImageLoader();

    // A plain, unqualified String binding. Any second unqualified String binding in these modules
    // would clash with it.
    String getAppVersion();

    LifeCycleHandler getLifeCycleHandler();

    SuggestionsRecyclerViewAdapter getSuggestionsRecyclerViewAdapter();

    SuggestionMapper getSuggestionMapper();

    DateFormat getDateFormat();

    Tracker getTracker();

    SuggestionsHistoryManager getSuggestionsHistoryManager();

    // Required by ActivityModule.providesThirdPartyLauncher.
    PackageManager getPackageManager();

    SharedPreferences getSharedPreferences();

    Resources getResources();

    ProfileManager getProfileManager();

    GeoCoder getGeoCoder();

    FavoritesPresenter getFavoritesPresenter();

    ExceptionReporter getExceptionReporter();

    InputMethodManager getInputMethodManager();

    DialogHelper getDialogHelper();

    // Members-injection methods fill @Inject fields and methods on an instance that already
    // exists. Each must be called before those members are read.
    void injectAllryderApplication(AllryderApplication allryderApplication);

    void injectLegalMenuActivity(LegalMenuActivity legalMenuActivity);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    // Dagger injects by the declared parameter type, so an instance passed here gets only the
    // @Inject members of BaseActivity and its superclasses, not those added by subclasses.
    void injectBaseActivity(BaseActivity baseActivity);

    void injectStopDetector(ActivityDetectorService activityDetectorService);

    void injectDepartureListFrameLayout(DepartureListFrameLayout departureListFrameLayout);

    void injectSettingsActivity(SettingsActivity activity);

    void injectFavoritesActivity(FavoritesActivity favoritesActivity);

    void injectSideMenuNavigationView(SideMenuNavigationView sideMenuNavigationView);

    // Like the other inject methods, this returns nothing and changes only the passed instance.
    void injectContactActivity(ContactActivity contactActivity);
}
