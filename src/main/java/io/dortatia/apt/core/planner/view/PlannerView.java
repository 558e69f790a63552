/*
 * Operations for updating a planner screen's start and end text, loading spinners, time-picker
 * labels and clock; PlannerLayout implements them.
 */
package io.dortatia.apt.core.planner.view;

public interface PlannerView {
  void updateStartText(String text);

  void updateEndText(String text);

  void clearStartText();

  void clearEndText();

  void showStartProgress();

  void showEndProgress();

  void updateTimePickerText(String byText, String dateText);

  void resetClockView();

  void setTimeInClockView(long selectedTime);
}
