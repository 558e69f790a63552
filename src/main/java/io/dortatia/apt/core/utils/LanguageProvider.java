package io.dortatia.apt.core.utils;

import android.content.res.Resources;

/**
 * Language for Google geocoding requests. It is the phone's own language, taken from the system
 * configuration, and not Locale.getDefault(), which the application replaces with the app language
 * when the phone's language is not one the app supports. Google answers in many more languages
 * than the app offers, so addresses come back in the language the user reads on the phone.
 */
public class LanguageProvider {

    private LanguageProvider() {
    }

    /**
     * ISO 639 code such as "en" or "de".
     */
    public static String getLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }
}
