/*
 * Builds MainScreenPresenterImp from one Provider per constructor argument. It stores the
 * providers at construction and, on each get, pulls a value from every provider and calls the
 * presenter's constructor. Each get therefore creates a new presenter, and the providers decide
 * whether the dependencies are shared.
 */
package io.dortatia.apt.core.mainScreen.presenter;

import dagger.internal.Factory;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.view.MainScreenView;
import io.dortatia.apt.core.suggestions.SuggestionSearchValidator;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Observable;

public final class MainScreenPresenterImp_Factory implements Factory<MainScreenPresenterImp> {
  /**
   * One provider per constructor parameter, kept in the same order the constructor takes them.
   */
  private final Provider<MainScreenView> mainScreenViewProvider;

  private final Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider;

  private final Provider<ErrorDialogProvider> errorDialogProvider;

  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<Observable<Boolean>> networkObservableProvider;

  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  private final Provider<AllryderApplication> allryderApplicationProvider;

  public MainScreenPresenterImp_Factory(
      Provider<MainScreenView> mainScreenViewProvider,
      Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider,
      Provider<ErrorDialogProvider> errorDialogProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Observable<Boolean>> networkObservableProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AllryderApplication> allryderApplicationProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get.
    assert mainScreenViewProvider != null;
    this.mainScreenViewProvider = mainScreenViewProvider;
    assert suggestionSearchValidatorProvider != null;
    this.suggestionSearchValidatorProvider = suggestionSearchValidatorProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert suggestionsHistoryManagerProvider != null;
    this.suggestionsHistoryManagerProvider = suggestionsHistoryManagerProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert networkObservableProvider != null;
    this.networkObservableProvider = networkObservableProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
    assert locationSettingsManagerProvider != null;
    this.locationSettingsManagerProvider = locationSettingsManagerProvider;
    assert allryderApplicationProvider != null;
    this.allryderApplicationProvider = allryderApplicationProvider;
  }

  /**
   * Calls every provider's get in constructor-argument order, so a provider that throws stops the
   * presenter from being built.
   */
  @Override
  public MainScreenPresenterImp get() {
    return new MainScreenPresenterImp(
        mainScreenViewProvider.get(),
        suggestionSearchValidatorProvider.get(),
        errorDialogProvider.get(),
        suggestionsHistoryManagerProvider.get(),
        dataPasserProvider.get(),
        networkObservableProvider.get(),
        lifeCycleHandlerProvider.get(),
        analyticsSenderProvider.get(),
        locationSettingsManagerProvider.get(),
        allryderApplicationProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor and returns the factory as a
   * Factory of MainScreenPresenterImp.
   */
  public static Factory<MainScreenPresenterImp> create(
      Provider<MainScreenView> mainScreenViewProvider,
      Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider,
      Provider<ErrorDialogProvider> errorDialogProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Observable<Boolean>> networkObservableProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider,
      Provider<AllryderApplication> allryderApplicationProvider) {
    return new MainScreenPresenterImp_Factory(
        mainScreenViewProvider,
        suggestionSearchValidatorProvider,
        errorDialogProvider,
        suggestionsHistoryManagerProvider,
        dataPasserProvider,
        networkObservableProvider,
        lifeCycleHandlerProvider,
        analyticsSenderProvider,
        locationSettingsManagerProvider,
        allryderApplicationProvider);
  }
}
