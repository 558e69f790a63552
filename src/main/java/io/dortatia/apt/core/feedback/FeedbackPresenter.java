/*
 * Contract a feedback screen calls to submit feedback, confirm, and track analytics.
 */
package io.dortatia.apt.core.feedback;

public interface FeedbackPresenter {

  void sendFeedback(String comment, String email);

  void confirmationClicked();

  void trackFeedbackAnalytics(boolean withEmail);
}
