/*
 * Screen operations the feedback presenter drives: prompt for a comment, confirm delivery, close.
 */
package io.dortatia.apt.core.feedback;

public interface FeedbackView {

  void displayEnterComment();

  void displayFeedbackDelivered();

  void close();
}
