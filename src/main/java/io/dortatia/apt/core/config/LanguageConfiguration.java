/*
 * Reads the default language and the supported language list from the "language" section of the
 * static configuration; both keys are required, as the Config getters throw when they are absent.
 */
package io.dortatia.apt.core.config;

import com.typesafe.config.Config;

import java.util.List;

public class LanguageConfiguration {
    public static final String LANGUAGE_KEY = "language_key";

    public final Config languageConfig;

    public LanguageConfiguration(StaticConfiguration staticConfiguration) {
        this.languageConfig = staticConfiguration.getLanguageConfig();
    }

    public String getDefaultLanguage() {
        return languageConfig.getString("default");
    }

    public List<String> getSupportedLanguages() {
        return languageConfig.getStringList("supported");
    }
}
