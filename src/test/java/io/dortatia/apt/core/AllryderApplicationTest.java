package io.dortatia.apt.core;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity;
import io.dortatia.apt.stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllryderApplicationTest {

    @BeforeClass
    public static void startServers() throws Exception {
        Host.servers();
    }

    @Test
    public void anUnsupportedPhoneLanguageSavesTheDefaultAndRestartsInIt() {
        final AllryderApplication application = (AllryderApplication) RuntimeEnvironment.getApplication();
        Locale phone = Locale.getDefault();
        try {
            // The user switches the phone to French, which the app does not offer.
            final Configuration french = new Configuration(application.getResources().getConfiguration());
            french.setLocale(Locale.FRANCE);
            Locale.setDefault(Locale.FRANCE);
            Host.exitRefused(new Runnable() {
                @Override
                public void run() {
                    application.onConfigurationChanged(french);
                }
            });
            assertEquals("en", PreferenceManager.getDefaultSharedPreferences(application).getString("language_key", null));
            Intent phoenix = shadowOf(application).getNextStartedActivity();
            assertEquals(new ComponentName(application, ProcessPhoenix.class), phoenix.getComponent());
            Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
            assertEquals(new ComponentName(application, SplashScreenActivity.class), restart.getComponent());

            // The new process starts in the saved language.
            AllryderApplication restarted = new AllryderApplication();
            restarted.attachBaseContext(application.getBaseContext());
            assertEquals(Locale.ENGLISH, Locale.getDefault());
            assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(phone);
        }
    }
}
