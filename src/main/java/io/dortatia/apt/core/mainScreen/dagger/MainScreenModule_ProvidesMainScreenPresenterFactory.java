/*
 * Adapts MainScreenModule's presenter method to the injection Factory interface. It holds the
 * module and one Provider for each dependency that method takes. On every get() it asks each
 * provider for a value, passes the values in the method's parameter order, and rejects a null
 * result. The static create method is just a shorthand for the constructor.
 */
package io.dortatia.apt.core.mainScreen.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.mainScreen.presenter.MainScreenPresenter;
import io.dortatia.apt.core.suggestions.SuggestionSearchValidator;
import io.dortatia.apt.core.suggestions.SuggestionsHistoryManager;
import io.dortatia.apt.core.utils.DataPasser;
import io.dortatia.apt.core.utils.ErrorDialogProvider;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

import rx.Observable;

public final class MainScreenModule_ProvidesMainScreenPresenterFactory implements Factory<MainScreenPresenter> {
  /**
   * The module supplies the view and performs the actual construction, so its state is shared by
   * every presenter this factory yields.
   */
  private final MainScreenModule module;
  private final Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider;
  /**
   * Named without the Provider suffix the other fields use; it still holds a Provider whose get()
   * is called per request.
   */
  private final Provider<ErrorDialogProvider> errorDialogProvider;
  private final Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider;
  private final Provider<DataPasser> dataPasserProvider;
  private final Provider<Observable<Boolean>> networkObservableProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;
  private final Provider<AnalyticsSender> analyticsSenderProvider;
  private final Provider<LocationSettingsManager> locationSettingsManagerProvider;

  /**
   * Arguments must come in the same order as the module method's parameters. The asserts reject
   * null only when assertions are enabled, so otherwise a null provider is only noticed later when
   * get() dereferences it.
   */
  public MainScreenModule_ProvidesMainScreenPresenterFactory(
      MainScreenModule module,
      Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider,
      Provider<ErrorDialogProvider> errorDialogProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Observable<Boolean>> networkObservableProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {
    assert module != null;
    this.module = module;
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
  }

  /**
   * Every call asks all eight providers again before calling the module, so unscoped dependencies
   * are new instances per presenter. If a provider throws, no presenter is built. A null from the
   * module becomes an exception carrying the given message instead of being returned.
   */
  @Override
  public MainScreenPresenter get() {    return Preconditions.checkNotNull(
        module.providesMainScreenPresenter(
            suggestionSearchValidatorProvider.get(),
            errorDialogProvider.get(),
            suggestionsHistoryManagerProvider.get(),
            dataPasserProvider.get(),
            networkObservableProvider.get(),
            lifeCycleHandlerProvider.get(),
            analyticsSenderProvider.get(),
            locationSettingsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same argument order as the constructor and returns it typed only as a Factory.
   */
  public static Factory<MainScreenPresenter> create(
      MainScreenModule module,
      Provider<SuggestionSearchValidator> suggestionSearchValidatorProvider,
      Provider<ErrorDialogProvider> errorDialogProvider,
      Provider<SuggestionsHistoryManager> suggestionsHistoryManagerProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<Observable<Boolean>> networkObservableProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<LocationSettingsManager> locationSettingsManagerProvider) {    return new MainScreenModule_ProvidesMainScreenPresenterFactory(
        module,
        suggestionSearchValidatorProvider,
        errorDialogProvider,
        suggestionsHistoryManagerProvider,
        dataPasserProvider,
        networkObservableProvider,
        lifeCycleHandlerProvider,
        analyticsSenderProvider,
        locationSettingsManagerProvider);  }
}
