package io.dortatia.apt.core.base.helper;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

/**
 * Stores an override under "language_key" when the phone locale is unsupported, and removes it
 * once the locale is supported.
 */
public class LanguageResolverHelper {

    private final static String TAG = LanguageResolverHelper.class.getSimpleName();

    private final SharedPreferences sharedPreferences;

    public LanguageResolverHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Resolves the phones languages given the region format (en-rEN) and the list of supported languages. By
     * default the app default language is loaded unless the language specified in the region format is supported.
     *
     * This method compares the language and country to the supported languages.
     * For example if the locale is (en-rUS) then supported locales are also en-rUS.
     *
     * @param phoneLanguage      the phones language.
     * @param country            the country code
     * @param supportedLanguages the list of supported languages.
     * @param appDefaultLanguage the default application language.
     * @return true iff the language application language has been changed
     */
    public boolean isAppLanguageChanged(String phoneLanguage, String country, List<String> supportedLanguages, String appDefaultLanguage) {
        boolean isLanguageSet = false;
        // Example: "en" and "US" give "en-rUS". A null country gives "en-rnull", which no list
        // entry would match.
        String languageCountryValue = String.format("%s-r%s", phoneLanguage, country);
        /*
         * languageCountryValue is of the form of en-rUS.
         * Ex: If the locale is (en-rUS) then supported locales are also (en-rUS).
         */
        if (!supportedLanguages.contains(languageCountryValue) && !supportedLanguages.contains(phoneLanguage)) {
            // An existing key is never overwritten. The first default stored stays even if
            // appDefaultLanguage changes later.
            if (!sharedPreferences.contains("language_key")) {
				/*
				 * if the phone locale is not supported then set language in shared
				 * preferences to the app default language
				 */
                Log.d(TAG, String.format("language [%s] set for phone locale [%s]", appDefaultLanguage, languageCountryValue));
                // commit() writes synchronously and returns false if the write fails, so a failed
                // write reports no change.
                isLanguageSet = sharedPreferences.edit().putString("language_key", appDefaultLanguage).commit();
            }
        } else {
			/*
			 * else if the language is a supported then we remove the language
			 * key from shared preferences.
			 */
            Log.d(TAG, String.format("[%s] is supported locale", languageCountryValue));
            // Removes only a key that is present, so repeated calls with a supported locale return
            // false.
            if (sharedPreferences.contains("language_key")) {
                isLanguageSet = sharedPreferences.edit().remove("language_key").commit();
            }
        }
        return isLanguageSet;
    }
}
