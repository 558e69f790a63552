/*
 * Boots the app process in two phases. attachBaseContext runs first: it records the device locale
 * and applies any stored language preference to the base context. onCreate then builds the DI
 * component, which fills the @Inject fields that later steps depend on, so the component must be
 * built before anything else runs. Each later step adds a split to one shared TimingLogger, which
 * is dumped once at the end. onConfigurationChanged refreshes the device locale and repeats the
 * language check, which may restart the process.
 */
package io.dortatia.apt.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TimingLogger;

import com.bugsnag.android.Bugsnag;
import com.facebook.FacebookSdk;
import com.squareup.leakcanary.LeakCanary;

import io.dortatia.apt.core.base.helper.LanguageResolverHelper;
import io.dortatia.apt.core.config.LanguageConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.ApplicationModule;
import io.dortatia.apt.core.dagger.DaggerApplicationComponent;
import io.dortatia.apt.core.dagger.NetworkModule;
import io.dortatia.apt.core.suggestions.SuggestionsMigrator;
import io.dortatia.apt.core.userprofile.ProfileManager;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AllryderApplication extends Application {

    private static final String[] LEGACY_KEYS = {"routesHistory"};

    private ApplicationComponent applicationComponent;
    private static AllryderApplication allryderApplication;
    private Locale phoneLocale;
    private long startTime;

    @Inject ServicesConfiguration servicesConfiguration;
    @Inject LanguageConfiguration languageConfiguration;
    @Inject LanguageResolverHelper languageResolverHelper;
    @Inject SuggestionsMigrator suggestionsMigrator;
    @Inject ProcessPhoenixWrapper processPhoenixWrapper;

    @Override
    public void onCreate() {
        System.out.println("starting application");
        // Taken before super.onCreate so that getStartTime covers the whole startup sequence.
        startTime = System.currentTimeMillis();
        super.onCreate();

        TimingLogger timingLogger = new TimingLogger("STARTUP", "onCreate()");
        // Must run first: injectAllryderApplication fills servicesConfiguration and the other
        // injected fields, and these are still null until then.
        applicationComponent = initDaggerComponent(timingLogger);
        // Adds no split of its own, so its time is counted in the next split taken, either
        // Facebook's or, when Facebook is disabled, BugSnag's.
        initProfileManager();
        initFacebookSdk(timingLogger);
        initBugSnag(timingLogger);
        initLeakCanary(timingLogger);

        checkAndRemoveLegacyPreferenceKeys(timingLogger);
        // Compares phoneLocale, captured in attachBaseContext, against the injected language
        // configuration, so it needs both to be set already.
        restartAppIfLanguageChanged();
        migrateOldSuggestionModels(timingLogger);

        timingLogger.dumpToLog();

        // Assigned last, so getApplication returns null to any code that calls it while onCreate
        // is still running.
        allryderApplication = this;
    }

    private void initProfileManager() {
        ProfileManager profileManager = applicationComponent.getProfileManager();
        profileManager.initialise();
    }

    private void initFacebookSdk(TimingLogger timingLogger) {
        if (servicesConfiguration.isFacebookEnabled()) {
            FacebookSdk.sdkInitialize(this);
            String facebookKey = servicesConfiguration.getFacebookKey();
            FacebookSdk.setApplicationId(facebookKey);
            timingLogger.addSplit("Facebook SDK init");
        }
    }

    private ApplicationComponent initDaggerComponent(TimingLogger timingLogger) {
        ApplicationComponent applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule())
                .build();
        // The split is taken before injection, so injection time falls into whichever split comes
        // next.
        timingLogger.addSplit("Dagger App Component init");
        applicationComponent.injectAllryderApplication(this);
        return applicationComponent;
    }

    private void initBugSnag(TimingLogger timingLogger) {
        Bugsnag.init(this);
        Bugsnag.setReleaseStage(servicesConfiguration.getBugsnagStage());
        Bugsnag.setEndpoint(servicesConfiguration.getBugsnagEndpoint());
        timingLogger.addSplit("BugSnag init");
    }

    private void initLeakCanary(TimingLogger timingLogger) {
        SharedPreferences sharedPreferences = applicationComponent.getSharedPreferences();

        // The default is false, so a missing "leakCanary" key leaves LeakCanary uninstalled.
        if (sharedPreferences.getBoolean("leakCanary", false)) {
            LeakCanary.install(this);
            timingLogger.addSplit("LeakCanary init");
        }
    }

    private void checkAndRemoveLegacyPreferenceKeys(TimingLogger timingLogger) {
        SharedPreferences sharedPreferences = applicationComponent.getSharedPreferences();
        for (String legacyKeyToRemove : LEGACY_KEYS) {
            // The contains check avoids opening an editor when the key is absent; apply then
            // writes the removal asynchronously.
            if (sharedPreferences.contains(legacyKeyToRemove)) {
                sharedPreferences.edit().remove(legacyKeyToRemove).apply();
            }
        }
        timingLogger.addSplit("Check and remove legacy SharedPref keys");
    }

    public long getStartTime() {
        return startTime;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Read before setSupportedLocale calls Locale.setDefault, so this holds the device locale
        // rather than the language the app picked.
        phoneLocale = Locale.getDefault();
        super.attachBaseContext(setSupportedLocale(base));
    }

    private Context setSupportedLocale(Context context) {
        // A null preference leaves the context untouched. A value such as "de" becomes new
        // Locale("de"), which is made the JVM default and applied to the existing resources.
        final String appToChangeToLanguage = PreferenceManager.
                getDefaultSharedPreferences(context).getString("language_key", null);

        if (appToChangeToLanguage != null) {
            Locale newlocale = new Locale(appToChangeToLanguage);
            Locale.setDefault(newlocale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.locale = newlocale;

            Resources resources = context.getResources();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            // On API 17 and above a new configuration context is returned; below that, the
            // original context is returned with its resources updated in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(newlocale);
                context = context.createConfigurationContext(configuration);
            }
        }
        return context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is taken from the new configuration so that the restart check sees a change
        // the user made to the device language.
        phoneLocale = newConfig.locale;
        restartAppIfLanguageChanged();
    }

    private void restartAppIfLanguageChanged() {
        if (isAppLanguageChanged()) {
            processPhoenixWrapper.triggerRebirth();
        }
    }

    private boolean isAppLanguageChanged() {
        // For example, a device locale fr_CA passes "fr" and "CA"; the helper compares these
        // against the supported list and the default language.
        String phoneLanguage = phoneLocale.getLanguage();
        String country = phoneLocale.getCountry();
        List<String> supportedLanguages = languageConfiguration.getSupportedLanguages();
        String defaultLanguage = languageConfiguration.getDefaultLanguage();

        return languageResolverHelper
                .isAppLanguageChanged(phoneLanguage, country, supportedLanguages, defaultLanguage);
    }

    private void migrateOldSuggestionModels(TimingLogger timingLogger) {
        suggestionsMigrator.migrateOldSuggestions();
        timingLogger.addSplit("Migrate old suggestion models");
    }

    public static AllryderApplication getApplication() {
        return allryderApplication;
    }
}
