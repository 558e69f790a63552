/*
 * Common base for the app's activities. Before the activity's context is attached, it swaps in a
 * context that carries the language stored in the default shared preferences. onCreate then asks
 * the application's component to fill the injected fields. On each resume and pause it forwards
 * the lifecycle to the location getter, hands itself to the location settings manager and, when
 * the services configuration allows it, reports app activation and deactivation to the Facebook
 * events logger. Subclasses must call super.onCreate before touching any injected field, because
 * injection happens there.
 */
package io.dortatia.apt.core.ui.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;

import java.util.Locale;

import javax.inject.Inject;

/**
 * This is the parent class of all the activities. It applies the language chosen in the preferences,
 * forwards resume and pause to the {@link LocationGetter} and reports the app activation to Facebook
 * when that service is enabled.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Receives the resume and pause calls below; it is set by injection in onCreate, so it is null
     * until then.
     */
    @Inject
    LocationGetter locationGetter;

    @Inject
    Tracker tracker;

    @Inject
    ServicesConfiguration servicesConfiguration;

    @Inject
    LocationSettingsManager locationSettingsManager;

    @Inject
    DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so subclasses can use these fields later in
        // their own onCreate but never in attachBaseContext.
        getApplicationComponent().injectBaseActivity(this);
    }

    public ApplicationComponent getApplicationComponent() {
        // Casts the application object, so the activity must run inside the app's own Application
        // subclass or this throws ClassCastException.
        return ((AllryderApplication) getApplication()).getApplicationComponent();
    }

    public ActivityModule getActivityModule() {
        // Builds a fresh module bound to this activity on every call.
        return new ActivityModule(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the language is in place before any layout or
        // string resource is read.
        newBase = setSupportedLocale(newBase);

        super.attachBaseContext(newBase);
    }

    /**
     * Returns the given context unchanged when no language is stored; otherwise it returns a
     * context whose configuration uses that language.
     */
    private Context setSupportedLocale(Context context) {

        // The stored value is used as a language code; for example "de" yields Locale("de").
        String appToChangeToLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", null);

        if (appToChangeToLanguage != null) {
            Locale supportedLocale = new Locale(appToChangeToLanguage);

            // Also changes the process-wide default, which other code reads through
            // Locale.getDefault().
            Locale.setDefault(supportedLocale);

            // update locale (deprecated way)
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            // The configuration is a copy of the current one, so the context's own object is only
            // changed through updateConfiguration.
            configuration.locale = supportedLocale;
            Resources resources = context.getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            // From API 17 the copy also becomes a new configuration context, which replaces the
            // one handed to super.attachBaseContext.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(supportedLocale);
                context = context.createConfigurationContext(configuration);
            }
        }

        return context;
    }


    @Override
    protected void onResume() {
        super.onResume();
        locationGetter.onActivityResume();

        // Re-registered on every resume so the manager points at the activity now in the
        // foreground.
        locationSettingsManager.setActivity(this);

        // Reporting is paired: activateApp here and deactivateApp in onPause use the same flag
        // check.
        if (servicesConfiguration.isFacebookEnabled())
            AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        locationGetter.onActivityPause();

        if (servicesConfiguration.isFacebookEnabled())
            AppEventsLogger.deactivateApp(this);
    }

    public Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only gaining focus, for example on returning from a system dialog, triggers the
        // notification; losing focus does nothing.
        if (hasFocus) {
            locationSettingsManager.notifyLocationSettingsValue();
        }
    }

    protected DialogHelper getDialogHelper() {
        return dialogHelper;
    }

}
