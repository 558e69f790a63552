/*
 * Declares the feedback screen's Dagger component under the PerActivity annotation: it depends on
 * ApplicationComponent, uses FeedbackModule, and can inject a FeedbackActivity.
 * DaggerFeedbackComponent implements it.
 */
package io.dortatia.apt.core.feedback;

import dagger.Component;

import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;

@PerActivity @Component(dependencies = ApplicationComponent.class, modules = { FeedbackModule.class})
public interface FeedbackComponent {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
