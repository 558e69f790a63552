/*
 * Android screen that shows the configured contact channels and forwards taps to the presenter,
 * while the presenter decides what appears through the ContactView callbacks. onCreate inflates
 * the layout, injects dependencies and attaches itself to the presenter, binds and decorates the
 * views, and only then calls viewCreated, so the presenter's show calls find bound views. Each
 * show method fills a text and makes its row or section visible; openActivity and showErrorDialog
 * carry out the presenter's launch decisions.
 */
package io.dortatia.apt.core.contact.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.contact.presenter.ContactPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity;

import javax.inject.Inject;

public class ContactActivity extends BaseActivity implements ContactView {

    /**
     * Filled by injection in initDependencies and null before that, so nothing earlier in onCreate
     * may use it.
     */
    @Inject
    ContactPresenter contactPresenter;

    @Inject
    DialogHelper dialogHelper;

    private TextView phoneNumberTextView;
    private TextView workingTimesTextView;
    private TextView emailTextView;
    private TextView facebookTextView;
    private TextView twitterTextView;
    private TextView websiteTextView;

    private LinearLayout emailLayout;
    private LinearLayout serviceHotlineLayout;
    private LinearLayout socialMediaLayout;
    private LinearLayout facebookLayout;
    private LinearLayout twitterLayout;

    /**
     * The listeners read contactPresenter only when clicked, so creating them at construction,
     * before injection, works.
     */
    private View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            contactPresenter.callButtonClicked();
        }
    };

    private View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            contactPresenter.emailClicked();
        }
    };

    private View.OnClickListener websiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            contactPresenter.websiteClicked();
        }
    };

    private View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            contactPresenter.facebookClicked();
        }
    };

    private View.OnClickListener twitterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            contactPresenter.twitterClicked();
        }
    };

    /**
     * Explicit intent for callers that want to open this screen; it carries no extras.
     */
    public static Intent createContactActivityIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUpViews, because findViewById searches the current
        // content view.
        setContentView(R.layout.contact_activity);

        // Injection and presenter attachment come before viewCreated, which calls back into this
        // view at once.
        initDependencies();

        setUpViews();

        // Last step: the presenter now pushes the configured channels into the views bound above.
        contactPresenter.viewCreated();
    }

    private void setUpViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        phoneNumberTextView = (TextView) findViewById(R.id.phoneNumberTextView);
        workingTimesTextView = (TextView) findViewById(R.id.workingTimesTextView);
        emailTextView = (TextView) findViewById(R.id.emailTextView);
        facebookTextView = (TextView) findViewById(R.id.facebookTextView);
        twitterTextView = (TextView) findViewById(R.id.twitterTextView);
        websiteTextView = (TextView) findViewById(R.id.websiteTextView);

        emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
        serviceHotlineLayout = (LinearLayout) findViewById(R.id.serviceHotlineLayout);
        socialMediaLayout = (LinearLayout) findViewById(R.id.socialMediaLayout);
        facebookLayout = (LinearLayout) findViewById(R.id.facebookLayout);
        twitterLayout = (LinearLayout) findViewById(R.id.twitterLayout);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order
        // matters; the flag shows the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.contact);

        phoneNumberTextView.setOnClickListener(phoneClickListener);
        emailTextView.setOnClickListener(emailClickListener);
        websiteTextView.setOnClickListener(websiteClickListener);
        facebookTextView.setOnClickListener(facebookClickListener);
        twitterTextView.setOnClickListener(twitterClickListener);

        // OR-ing in the underline flag keeps the text view's existing paint flags and marks the
        // tappable texts as links.
        emailTextView.setPaintFlags(emailTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        phoneNumberTextView.setPaintFlags(phoneNumberTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        facebookTextView.setPaintFlags(facebookTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        twitterTextView.setPaintFlags(twitterTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        websiteTextView.setPaintFlags(websiteTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initDependencies() {
        // Fills the @Inject fields from the application component before the presenter is used.
        getApplicationComponent().injectContactActivity(this);

        // Registers this activity as the presenter's view; without it every show call would reach
        // a null view.
        contactPresenter.initialize(this);
    }

    @Override
    public void showServiceHotlinePhoneNumber(String phoneNumber) {
        phoneNumberTextView.setText(phoneNumber);
        serviceHotlineLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServiceHotlineWorkingTimes(String workingTimes) {
        workingTimesTextView.setText(workingTimes);
        // Only the text view is revealed here; its row appears through
        // showServiceHotlinePhoneNumber, which the presenter calls first.
        workingTimesTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailAddress(String emailAddress) {
        emailTextView.setText(emailAddress);
        emailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFacebook() {
        facebookTextView.setText(R.string.facebook_display_name);
        // Facebook and Twitter share socialMediaLayout, so either one alone makes the section
        // visible; their own rows are revealed separately.
        socialMediaLayout.setVisibility(View.VISIBLE);
        facebookLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTwitter() {
        twitterTextView.setText(R.string.twitter_display_name);
        socialMediaLayout.setVisibility(View.VISIBLE);
        twitterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebsite(String website) {
        websiteTextView.setText(website);
        websiteTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showErrorDialog(int title, int description) {
        // title and description are string resource ids, passed through unchanged to the dialog
        // helper.
        dialogHelper.showApplicationNotInstalledErrorDialog(this, title, description);
    }

}
