/*
 * Dagger factory that asks QuestionsModule for a presenter, supplying a UrlBuilderHelper fetched
 * from its provider on each request.
 */
package io.dortatia.apt.core.questions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenter;

import javax.inject.Provider;

/**
 * A {@link Factory} providing the {@link QuestionsPresenter} for Dagger.
 */
public final class QuestionsModule_ProvidesQuestionsPresenterFactory
    implements Factory<QuestionsPresenter> {
  private final QuestionsModule module;
  private final Provider<UrlBuilderHelper> urlBuilderHelperProvider;

  public QuestionsModule_ProvidesQuestionsPresenterFactory(
      QuestionsModule module, Provider<UrlBuilderHelper> urlBuilderHelperProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument
    // surfaces later, on the first get.
    assert module != null;
    this.module = module;
    assert urlBuilderHelperProvider != null;
    this.urlBuilderHelperProvider = urlBuilderHelperProvider;
  }

  /**
   * Creates a new presenter on every call; the single-instance behavior comes from the DoubleCheck
   * wrapper in the component. A null from the module method fails with NullPointerException.
   */
  @Override
  public QuestionsPresenter get() {
    return Preconditions.checkNotNull(
        module.providesQuestionsPresenter(urlBuilderHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionsPresenter> create(
      QuestionsModule module, Provider<UrlBuilderHelper> urlBuilderHelperProvider) {
    return new QuestionsModule_ProvidesQuestionsPresenterFactory(
        module, urlBuilderHelperProvider);
  }
}
