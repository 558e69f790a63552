/*
 * Android planner screen view that inflates its child layout, obtains a presenter through a Dagger
 * component built with itself as the view, and forwards taps on the start field, end field, search
 * button and date area to that presenter. The presenter drives it back through the PlannerView
 * methods, which set text, toggle each field's progress spinner and dim or restore the matching
 * title. Window attach and detach events are relayed to the presenter, so its onAttached and
 * onDetached calls bracket the time the view is on screen.
 */
package io.dortatia.apt.core.planner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.planner.dagger.DaggerPlannerComponent;
import io.dortatia.apt.core.planner.dagger.PlannerModule;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;
import io.dortatia.apt.core.ui.views.ClockView;

import javax.inject.Inject;

public class PlannerLayout extends LinearLayout implements PlannerView {
  /**
   * Title alpha while a field is empty or loading; OPAQUE_ALPHA is restored once text arrives.
   */
  private static final float HALF_TRANSPARENT_ALPHA = 0.5f;
  private static final float OPAQUE_ALPHA = 1.0f;
  /**
   * Filled by injectDependencies during construction, so it is non-null before any listener or
   * window callback can run.
   */
  @Inject PlannerPresenter plannerPresenter;
  Button searchButton;
  LinearLayout dateByLayout;
  TextView startTitleTextView;
  ProgressTextView startTextView;
  TextView endTitleTextView;
  ProgressTextView endTextView;
  TextView dateTextView;
  TextView byTextView;
  ClockView clockView;
  /**
   * Each listener reads plannerPresenter only at click time, so these can be created as field
   * initializers, before injection has set it.
   */
  private View.OnClickListener startOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      plannerPresenter.startClicked();
    }
  };
  private View.OnClickListener endOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      plannerPresenter.endClicked();
    }
  };
  private View.OnClickListener searchButtonOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      plannerPresenter.searchButtonClicked();
    }
  };
  private View.OnClickListener dateByOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      plannerPresenter.timePickerClicked();
    }
  };

  public PlannerLayout(Context context) {
    super(context);
    setUp(context);
  }

  public PlannerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUp(context);
  }

  public PlannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUp(context);
  }

  /**
   * Inflation must come first because setUpViews looks up the inflated children; all three
   * constructors funnel here, so creation from XML and from code behave the same.
   */
  private void setUp(Context context) {
    LayoutInflater.from(context).inflate(R.layout.planner_layout, this, true);
    injectDependencies();
    setUpViews();
  }

  private void injectDependencies() {
    // PlannerModule receives this layout, so the presenter built from it can call back through
    // PlannerView; shared bindings come from the application-wide component.
    DaggerPlannerComponent.builder()
        .applicationComponent(AllryderApplication.getApplication().getApplicationComponent())
        .plannerModule(new PlannerModule(this))
        .build()
        .injectPlannerLayout(this);
  }

  /**
   * A missing id makes findViewById return null and the setOnClickListener calls then throw; a
   * view of the wrong type throws ClassCastException on its cast.
   */
  private void setUpViews() {
    startTitleTextView = (TextView) findViewById(R.id.startTitleTextView);
    startTextView = (ProgressTextView) findViewById(R.id.startTextView);
    endTitleTextView = (TextView) findViewById(R.id.endTitleTextView);
    endTextView = (ProgressTextView) findViewById(R.id.endTextView);
    searchButton = (Button) findViewById(R.id.searchButton);
    dateByLayout = (LinearLayout) findViewById(R.id.dateByLayout);
    dateTextView = (TextView) findViewById(R.id.dateTextView);
    byTextView = (TextView) findViewById(R.id.byTextView);
    clockView = (ClockView) findViewById(R.id.clockView);
    startTextView.setOnClickListener(startOnClickListener);
    endTextView.setOnClickListener(endOnClickListener);
    searchButton.setOnClickListener(searchButtonOnClickListener);
    dateByLayout.setOnClickListener(dateByOnClickListener);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Called after super so the view is already attached when the presenter is told;
    // onDetachedFromWindow mirrors this below.
    plannerPresenter.onAttached();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    plannerPresenter.onDetached();
  }

  public PlannerPresenter getPlannerPresenter() {
    return plannerPresenter;
  }

  /**
   * Setting text also hides the spinner and restores full title opacity, so a showStartProgress
   * call ends with either this or clearStartText.
   */
  @Override public void updateStartText(String text) {
    startTextView.setText(text);
    startTextView.hideProgress();
    startTitleTextView.setAlpha(OPAQUE_ALPHA);
  }

  @Override public void updateEndText(String text) {
    endTextView.setText(text);
    endTextView.hideProgress();
    endTitleTextView.setAlpha(OPAQUE_ALPHA);
  }

  /**
   * Leaves the field blank with no spinner and a half-transparent title, the same dim level used
   * while loading.
   */
  @Override public void clearStartText() {
    startTextView.clearText();
    startTextView.hideProgress();
    startTitleTextView.setAlpha(HALF_TRANSPARENT_ALPHA);
  }

  @Override public void clearEndText() {
    endTextView.clearText();
    endTextView.hideProgress();
    endTitleTextView.setAlpha(HALF_TRANSPARENT_ALPHA);
  }

  /**
   * Any text already shown stays in place beside the spinner; only the title is dimmed.
   */
  @Override public void showStartProgress() {
    startTextView.showProgress();
    startTitleTextView.setAlpha(HALF_TRANSPARENT_ALPHA);
  }

  @Override public void showEndProgress() {
    endTextView.showProgress();
    endTitleTextView.setAlpha(HALF_TRANSPARENT_ALPHA);
  }

  /**
   * Only the two labels change; the clock is updated separately through setTimeInClockView or
   * resetClockView.
   */
  @Override public void updateTimePickerText(String byText, String dateText) {
    byTextView.setText(byText);
    dateTextView.setText(dateText);
  }

  @Override public void resetClockView() {
    clockView.reset();
  }

  @Override public void setTimeInClockView(long selectedTime) {
    clockView.setTime(selectedTime);
  }
}
