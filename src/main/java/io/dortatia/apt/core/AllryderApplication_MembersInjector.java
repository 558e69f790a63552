/*
 * Fills the five @Inject fields of AllryderApplication from providers it is given at construction.
 * injectMembers rejects a null instance and then calls get on each provider once, in field order.
 * The static inject methods each set a single field from a provider passed to them, and they skip
 * the null-instance check.
 */
package io.dortatia.apt.core;

import dagger.MembersInjector;

import io.dortatia.apt.core.base.helper.LanguageResolverHelper;
import io.dortatia.apt.core.config.LanguageConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.suggestions.SuggestionsMigrator;
import io.dortatia.apt.core.utils.ProcessPhoenixWrapper;

import javax.inject.Provider;

public final class AllryderApplication_MembersInjector implements MembersInjector<AllryderApplication> {
  private final Provider<ServicesConfiguration> servicesConfigurationProvider;

  private final Provider<LanguageConfiguration> languageConfigurationProvider;

  private final Provider<LanguageResolverHelper> languageResolverHelperProvider;

  private final Provider<SuggestionsMigrator> suggestionsMigratorProvider;

  private final Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider;

  public AllryderApplication_MembersInjector(
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LanguageConfiguration> languageConfigurationProvider,
      Provider<LanguageResolverHelper> languageResolverHelperProvider,
      Provider<SuggestionsMigrator> suggestionsMigratorProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider) {  
    // The asserts only take effect when the JVM runs with assertions enabled; otherwise a null
    // provider goes unnoticed until get is called on it.
    assert servicesConfigurationProvider != null;
    this.servicesConfigurationProvider = servicesConfigurationProvider;
    assert languageConfigurationProvider != null;
    this.languageConfigurationProvider = languageConfigurationProvider;
    assert languageResolverHelperProvider != null;
    this.languageResolverHelperProvider = languageResolverHelperProvider;
    assert suggestionsMigratorProvider != null;
    this.suggestionsMigratorProvider = suggestionsMigratorProvider;
    assert processPhoenixWrapperProvider != null;
    this.processPhoenixWrapperProvider = processPhoenixWrapperProvider;
  }

  /**
   * Static shorthand for the constructor, taking the same five providers in the same order.
   */
  public static MembersInjector<AllryderApplication> create(
      Provider<ServicesConfiguration> servicesConfigurationProvider,
      Provider<LanguageConfiguration> languageConfigurationProvider,
      Provider<LanguageResolverHelper> languageResolverHelperProvider,
      Provider<SuggestionsMigrator> suggestionsMigratorProvider,
      Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider) {  
      return new AllryderApplication_MembersInjector(
          servicesConfigurationProvider, languageConfigurationProvider, languageResolverHelperProvider, suggestionsMigratorProvider, processPhoenixWrapperProvider);
  }

  @Override
  public void injectMembers(AllryderApplication instance) {
    // Fails before any field is touched, so a null instance never receives a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may build or fetch an instance, depending on how that provider is scoped.
    instance.servicesConfiguration = servicesConfigurationProvider.get();
    instance.languageConfiguration = languageConfigurationProvider.get();
    instance.languageResolverHelper = languageResolverHelperProvider.get();
    instance.suggestionsMigrator = suggestionsMigratorProvider.get();
    instance.processPhoenixWrapper = processPhoenixWrapperProvider.get();
  }

  /**
   * Sets only servicesConfiguration. A null instance here fails with the usual field-access
   * NullPointerException instead of the message above.
   */
  public static void injectServicesConfiguration(AllryderApplication instance, Provider<ServicesConfiguration> servicesConfigurationProvider) {
    instance.servicesConfiguration = servicesConfigurationProvider.get();
  }

  public static void injectLanguageConfiguration(AllryderApplication instance, Provider<LanguageConfiguration> languageConfigurationProvider) {
    instance.languageConfiguration = languageConfigurationProvider.get();
  }

  public static void injectLanguageResolverHelper(AllryderApplication instance, Provider<LanguageResolverHelper> languageResolverHelperProvider) {
    instance.languageResolverHelper = languageResolverHelperProvider.get();
  }

  public static void injectSuggestionsMigrator(AllryderApplication instance, Provider<SuggestionsMigrator> suggestionsMigratorProvider) {
    instance.suggestionsMigrator = suggestionsMigratorProvider.get();
  }

  public static void injectProcessPhoenixWrapper(AllryderApplication instance, Provider<ProcessPhoenixWrapper> processPhoenixWrapperProvider) {
    instance.processPhoenixWrapper = processPhoenixWrapperProvider.get();
  }
}
