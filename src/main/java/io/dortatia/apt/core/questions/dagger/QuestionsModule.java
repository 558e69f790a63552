/*
 * Dagger module holding the questions view passed at construction and building the presenter from
 * it plus an injected UrlBuilderHelper; the @PerActivity scope gives one presenter per component
 * instance.
 */
package io.dortatia.apt.core.questions.dagger;

import dagger.Provides;

import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenter;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenterImp;
import io.dortatia.apt.core.questions.view.QuestionsView;

@dagger.Module public class QuestionsModule {
  private final QuestionsView questionsView;

  public QuestionsModule(QuestionsView questionsView) {
    this.questionsView = questionsView;
  }

  @Provides @PerActivity public QuestionsPresenter providesQuestionsPresenter(
      UrlBuilderHelper urlBuilderHelper) {
    return new QuestionsPresenterImp(questionsView, urlBuilderHelper);
  }
}
