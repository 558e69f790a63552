/*
 * Stores overrides in SharedPreferences that replace the default URLs for four image sources,
 * keyed by the constants. resolveUrl returns the override or the caller's default, and setDebugUrl
 * stores one. removeAll clears the four known keys so the defaults apply again.
 */
package io.dortatia.apt.core.utils;

import android.content.SharedPreferences;

public class SVGURLResolver {

    public static final String DEPARTURE = "departureUrl";
    public static final String MAP_SUGGESTION = "mapSuggestionUrl";
    public static final String TRANSPORT = "transportUrl";
    public static final String POWERED_BY = "poweredByUrl";

    private SharedPreferences sharedPreferences;

    public SVGURLResolver(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String resolveUrl(String key, String defaultUrl) {
        return sharedPreferences.getString(key, defaultUrl);
    }

    /**
     * Any key is accepted here, but removeAll clears only the four constant keys.
     */
    public void setDebugUrl(String key, String url) {
        sharedPreferences.edit()
                .putString(key, url)
                .apply();
    }

    public void removeAll() {
        sharedPreferences.edit()
                .remove(MAP_SUGGESTION)
                .remove(TRANSPORT)
                .remove(POWERED_BY)
                .remove(DEPARTURE)
                .apply();
    }
}
