/*
 * Compound view pairing a text label with a progress bar, inflated from its own layout. Callers
 * set or clear the text and show or hide the spinner independently, so both may be visible at
 * once.
 */
package io.dortatia.apt.core.planner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;

public class ProgressTextView extends RelativeLayout {
  TextView plannerTextView;
  ProgressBar plannerProgressBar;

  public ProgressTextView(Context context) {
    super(context);
    setUp(context);
  }

  public ProgressTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUp(context);
  }

  public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUp(context);
  }

  /**
   * Inflation must run before setUpViews, which looks up the two children it just added.
   */
  private void setUp(Context context) {
    LayoutInflater.from(context).inflate(R.layout.progress_text_view, this, true);
    setUpViews();
  }

  private void setUpViews() {
    plannerTextView = (TextView) findViewById(R.id.plannerTextView);
    plannerProgressBar = (ProgressBar) findViewById(R.id.plannerProgressBar);
  }

  public void setText(String text) {
    plannerTextView.setText(text);
  }

  public void clearText() {
    plannerTextView.setText("");
  }

  public void showProgress() {
    plannerProgressBar.setVisibility(VISIBLE);
  }

  /**
   * GONE rather than INVISIBLE, so the hidden bar takes no space in the RelativeLayout.
   */
  public void hideProgress() {
    plannerProgressBar.setVisibility(GONE);
  }
}
