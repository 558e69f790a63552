/*
 * Shows a screen of four tappable FAQ entries and opens each one in a web view. onCreate inflates
 * the layout, binds the toolbar and text views, and attaches click listeners. It then builds a
 * Dagger component whose QuestionsModule receives this activity, and that component injects the
 * presenter. Each tap is forwarded to the presenter, which calls back into openWebViewActivity
 * with a title and URL. The activity is therefore both the source of clicks and the QuestionsView
 * the presenter drives.
 */
package io.dortatia.apt.core.questions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.questions.dagger.DaggerQuestionsComponent;
import io.dortatia.apt.core.questions.dagger.QuestionsModule;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity;

import javax.inject.Inject;

public class QuestionsActivity extends BaseActivity implements QuestionsView {

    private Toolbar toolbar;
    private TextView faqFeaturesTextView;
    private TextView faqSupportTextView;
    private TextView faqDataTextView;
    private TextView faqPrivacyTextView;

    @Inject
    QuestionsPresenter questionsPresenter;

    /**
     * The listener reads questionsPresenter only when a click happens, not when the listener is
     * created, so it can exist before injection has set the field.
     */
    private View.OnClickListener faqFeaturesOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            questionsPresenter.faqFeaturesClicked();
        }
    };

    private View.OnClickListener faqSupportOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            questionsPresenter.faqSupportClicked();
        }
    };

    private View.OnClickListener faqDataOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            questionsPresenter.faqDataClicked();
        }
    };

    private View.OnClickListener faqPrivacyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            questionsPresenter.faqPrivacyClicked();
        }
    };

    /**
     * Builds an explicit intent for this screen, with no extras.
     */
    public static Intent createQuestionsIntent(Context context) {

        return new Intent(context, QuestionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        setUpViews();
        // This runs after setUpViews, which is fine because the listeners only touch the presenter
        // on a click. Clicks are handled on the main thread after onCreate has returned.
        injectDependencies();
    }

    private void setUpViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setUpToolbar();
        setTitle(R.string.questions);
        faqFeaturesTextView = (TextView) findViewById(R.id.faqFeaturesTextView);
        faqSupportTextView = (TextView) findViewById(R.id.faqSupportTextView);
        faqDataTextView = (TextView) findViewById(R.id.faqDataTextView);
        faqPrivacyTextView = (TextView) findViewById(R.id.faqPrivacyTextView);
        faqFeaturesTextView.setOnClickListener(faqFeaturesOnClickListener);
        faqSupportTextView.setOnClickListener(faqSupportOnClickListener);
        faqDataTextView.setOnClickListener(faqDataOnClickListener);
        faqPrivacyTextView.setOnClickListener(faqPrivacyOnClickListener);
    }

    private void setUpToolbar() {

        // getSupportActionBar returns the toolbar-backed bar only after setSupportActionBar, so
        // this order must hold.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    private void injectDependencies() {

        DaggerQuestionsComponent.builder()
        .applicationComponent(getApplicationComponent())
        .questionsModule(new QuestionsModule(this))
        .build()
        .injectQuestionsActivity(this);
    }

    /**
     * The presenter calls back into this method, which starts WebViewActivity with the title
     * resource and URL packaged by getURLIntent.
     */
    public void openWebViewActivity(int titleResourceId, String url) {

        Intent intent = WebViewActivity.getURLIntent(this, titleResourceId, url);
        startActivity(intent);
    }
}
