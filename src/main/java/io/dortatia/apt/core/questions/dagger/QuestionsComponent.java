/*
 * Declares the questions-screen graph, combining QuestionsModule bindings with objects exported by
 * ApplicationComponent, scoped per activity, with one method that injects a QuestionsActivity.
 */
package io.dortatia.apt.core.questions.dagger;

import dagger.Component;

import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.questions.view.QuestionsActivity;

@Component(
    modules = QuestionsModule.class,
    dependencies = ApplicationComponent.class
)
@PerActivity
public interface QuestionsComponent {
  void injectQuestionsActivity(QuestionsActivity questionsActivity);
}
