/*
 * Checks LanguageResolverHelper.isAppLanguageChanged against its own preferences file and a list
 * holding one bare language and one language-region entry. The call sequence shows the result is
 * true only when the stored override is written or removed. An unsupported locale stores the given
 * default, and a later unsupported locale keeps the first default. A supported match removes the
 * key, and a supported locale with nothing stored reports no change.
 */
package io.dortatia.apt.core.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageResolverHelperTest {

    /**
     * "de" matches on language alone; "en-rGB" uses the Android resource-qualifier form and needs
     * both language and country, so "en" with "GB" matches it.
     */
    private static final List<String> SUPPORTED = Arrays.asList("de", "en-rGB");

    private SharedPreferences preferences;
    private LanguageResolverHelper helper;

    @Before
    public void setUp() {
        // A named file separate from the default preferences; Robolectric resets application state
        // between tests, so "language_key" starts absent.
        preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        helper = new LanguageResolverHelper(preferences);
    }

    @Test
    public void unsupportedLocaleStoresTheDefaultOnceAndSupportedLocaleRemovesIt() {
        assertTrue(helper.isAppLanguageChanged("fr", "FR", SUPPORTED, "de"));
        assertEquals("de", preferences.getString("language_key", null));
        // The first default stays: a second unsupported locale changes nothing.
        assertFalse(helper.isAppLanguageChanged("it", "IT", SUPPORTED, "en"));
        assertEquals("de", preferences.getString("language_key", null));

        // Matched by language-country ("en-rGB"), the override is removed.
        assertTrue(helper.isAppLanguageChanged("en", "GB", SUPPORTED, "de"));
        assertFalse(preferences.contains("language_key"));
        // "de" with country "AT" matches the bare "de" entry; with no override stored there is
        // nothing to remove, so the result is false.
        assertFalse(helper.isAppLanguageChanged("de", "AT", SUPPORTED, "de"));
    }
}
