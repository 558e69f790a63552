/*
 * Settings screen with a crowdsourcing switch and an analytics switch, acting as the view for both
 * presenters. onCreate injects dependencies, binds views, hands itself to each presenter and then
 * attaches the analytics listener. Analytics toggles travel as OnAnalyticsEvent values through a
 * PublishSubject to the analytics presenter. Crowdsourcing toggles call the crowdsourcing
 * presenter directly.
 */
package io.dortatia.apt.core.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingSettingsPresenter;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingSettingsView;
import io.dortatia.apt.core.ui.activities.BaseActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SettingsActivity extends BaseActivity implements CrowdSourcingSettingsView, AnalyticsView {

    Toolbar toolbar;

    Switch crowdSourcingSwitch;

    RelativeLayout crowdSourcingView;

    Switch analyticsSwitch;

    @Inject
    CrowdSourcingSettingsPresenter crowdSourcingSettingsPresenter;
    @Inject
    AnalyticsPresenter analyticsPresenter;
    @Inject
    FeatureConfiguration featureConfiguration;

    /**
     * A PublishSubject delivers only to current subscribers, so switch events sent before the
     * presenter subscribes would be lost.
     */
    Subject<OnAnalyticsEvent, OnAnalyticsEvent> onAnalyticsSwitchSubject = PublishSubject.create();

    private CompoundButton.OnCheckedChangeListener analyticsSwitchOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires for user taps and also for programmatic setChecked calls that change the
            // state.
            onAnalyticsSwitchSubject.onNext(new OnAnalyticsEvent(isChecked));
        }
    };

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter calls below, which read the injected fields.
        getApplicationComponent().injectSettingsActivity(this);
        setContentView(R.layout.settings_activity);
        // Runs after setContentView because findViewById needs the inflated layout. It also runs
        // before setSupportActionBar, which needs toolbar to be set.
        setUp();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        setTitle(R.string.permissions);
        crowdSourcingSettingsPresenter.initialise(this);
        analyticsPresenter.initialize(this);

        // Attached after analyticsPresenter.initialize has subscribed to the subject, so every
        // emitted toggle has a subscriber. A START-time restore that changes the switch state also
        // passes through this listener.
        analyticsSwitch.setOnCheckedChangeListener(analyticsSwitchOnCheckedChangeListener);

        hideDisabledFeatures();
    }

    private void setUp() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        crowdSourcingSwitch = (Switch) findViewById(R.id.crowdSourcingSwitch);
        crowdSourcingView = (RelativeLayout) findViewById(R.id.crowdSourcingView);
        analyticsSwitch = (Switch) findViewById(R.id.googleAnalyticsSwitch);

        crowdSourcingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                crowdSourcingChanged(buttonView, isChecked);
            }
        });
    }

    private void hideDisabledFeatures() {
        // When crowdsourcing is disabled, GONE removes the whole row from the layout rather than
        // only hiding it.
        crowdSourcingView.setVisibility(featureConfiguration.isCrowdsourcingEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayCrowdSourcingOff() {
        // If the state actually changes, the listener set in setUp fires and calls back into the
        // presenter.
        crowdSourcingSwitch.setChecked(false);
    }

    @Override
    public void displayCrowdSourcingOn() {
        crowdSourcingSwitch.setChecked(true);
    }

    public void crowdSourcingChanged(CompoundButton compoundButton, boolean switchedOn) {
        if (switchedOn) {
            crowdSourcingSettingsPresenter.switchOn();
        } else {
            crowdSourcingSettingsPresenter.switchOff();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow enabled in onCreate, closes the screen.
        finish();
        return true;
    }

    @Override
    public Observable<OnAnalyticsEvent> getAnalyticsSwitchObservable() {
        return onAnalyticsSwitchSubject;
    }

    @Override
    public void setAnalyticsSwitch(boolean value) {
        analyticsSwitch.setChecked(value);
    }
}
