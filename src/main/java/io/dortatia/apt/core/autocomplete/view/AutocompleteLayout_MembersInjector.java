/*
 * Dagger members injector for AutocompleteLayout. It keeps one provider for each of the layout's
 * four @Inject fields and, in injectMembers, assigns each field the value its provider returns.
 * The static inject methods set a single field from a given provider. Because the fields are
 * written directly from this class, they must stay non-private and in this package.
 */
package io.dortatia.apt.core.autocomplete.view;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.utils.lifecycle.LifeCycleHandler;

import javax.inject.Provider;

public final class AutocompleteLayout_MembersInjector implements MembersInjector<AutocompleteLayout> {
  private final Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider;
  private final Provider<AutocompletePresenter> autocompletePresenterProvider;
  private final Provider<InputMethodManager> inputMethodManagerProvider;
  private final Provider<LifeCycleHandler> lifeCycleHandlerProvider;

  public AutocompleteLayout_MembersInjector(
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert suggestionsAdapterProvider != null;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    assert autocompletePresenterProvider != null;
    this.autocompletePresenterProvider = autocompletePresenterProvider;
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    assert lifeCycleHandlerProvider != null;
    this.lifeCycleHandlerProvider = lifeCycleHandlerProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<AutocompleteLayout> create(
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {  
      return new AutocompleteLayout_MembersInjector(suggestionsAdapterProvider, autocompletePresenterProvider, inputMethodManagerProvider, lifeCycleHandlerProvider);
  }

  /**
   * Each call asks every provider again, so whether the layout receives a shared or a fresh object
   * depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(AutocompleteLayout instance) {
    // A null target fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.suggestionsAdapter = suggestionsAdapterProvider.get();
    instance.autocompletePresenter = autocompletePresenterProvider.get();
    instance.inputMethodManager = inputMethodManagerProvider.get();
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }

  /**
   * Sets only the adapter field and leaves the other three untouched; the three methods below
   * follow the same pattern for their own field.
   */
  public static void injectSuggestionsAdapter(
      AutocompleteLayout instance,
      Provider<SuggestionsRecyclerViewAdapter> suggestionsAdapterProvider) {
    instance.suggestionsAdapter = suggestionsAdapterProvider.get();
  }

  public static void injectAutocompletePresenter(
      AutocompleteLayout instance,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    instance.autocompletePresenter = autocompletePresenterProvider.get();
  }

  public static void injectInputMethodManager(
      AutocompleteLayout instance,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }

  public static void injectLifeCycleHandler(
      AutocompleteLayout instance,
      Provider<LifeCycleHandler> lifeCycleHandlerProvider) {
    instance.lifeCycleHandler = lifeCycleHandlerProvider.get();
  }
}
