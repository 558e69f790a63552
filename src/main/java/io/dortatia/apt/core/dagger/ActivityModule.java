/*
 * Supplies one activity's Dagger bindings, all derived from the BaseActivity given to the
 * constructor: the activity itself as Activity and Context, its LayoutInflater, support
 * FragmentManager and NotificationManager, and objects built around it. Configuration,
 * PackageManager and FavoritesManager arrive as parameters resolved from ApplicationComponent's
 * exposed getters. providesThirdPartyLauncher reuses the EventSender that providesEventSender
 * builds. The @PerActivity methods yield one instance per ActivityComponent, while the three
 * unscoped ones run again on every request.
 */
package io.dortatia.apt.core.dagger;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.facebook.appevents.AppEventsLogger;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.favorites.FavoritesManager;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenter;
import io.dortatia.apt.core.favorites.presenter.DefineFavoritePresenterImp;
import io.dortatia.apt.core.navigationDrawer.view.ApiSwitcherDialog;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.events.DebugEventSender;
import io.dortatia.apt.core.utils.events.EventSender;
import io.dortatia.apt.core.utils.events.ProductionEventSender;

@Module
public class ActivityModule {

    /**
     * Every provider reads from this activity, so a module instance serves exactly one activity.
     */
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity providesActivity() {
        return activity;
    }

    /**
     * Context is bound to the activity object rather than the application, so injected Context
     * lives only as long as the activity.
     */
    @Provides
    @PerActivity
    Context providesContext() {
        return activity;
    }

    @Provides
    @PerActivity
    LayoutInflater providesLayoutInflater() {
        return (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    @PerActivity
    FragmentManager providesFragmentManager() {
        return activity.getSupportFragmentManager();
    }


    @Provides
    @PerActivity
    EventSender providesEventSender(ServicesConfiguration externalServicesConfiguration, FeatureConfiguration featureConfiguration) {
        EventSender eventSender;
        // The debug flag is checked first. With debug on, no Facebook logger is created, even if
        // Facebook is enabled in the services configuration.
        if (featureConfiguration.isDebugEnabled()) {
            eventSender = new DebugEventSender();
        } else {
            // With Facebook disabled, the production sender is still built, but it receives a null
            // logger.
            AppEventsLogger facebookLogger = (externalServicesConfiguration.isFacebookEnabled()) ?
                    AppEventsLogger.newLogger(activity) : null;
            eventSender = new ProductionEventSender(facebookLogger, externalServicesConfiguration);
        }
        return eventSender;
    }

    @Provides
    @PerActivity
    ExternalAppLauncher providesThirdPartyLauncher(PackageManager packageManager, EventSender eventSender) {
        return new ExternalAppLauncher(packageManager, activity, eventSender);
    }

    /**
     * Unscoped, unlike the bindings above, so each request calls getSystemService again.
     */
    @Provides
    NotificationManager providesNotificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    ApiSwitcherDialog providesApiSwitcherDialog() {
        return new ApiSwitcherDialog(activity);
    }

    @Provides
    DefineFavoritePresenter providesDefineFavoritesPresenter(FavoritesManager favoritesManager) {
        return new DefineFavoritePresenterImp(favoritesManager);
    }
}
