/*
 * Drives the contact screen by reading the contact channels from the feature configuration,
 * telling the view which ones to show, and turning taps into intents for phone, email and browser
 * apps. The view is attached through initialize and must be set before viewCreated or any click
 * method runs, since each of them calls it. Every launch first checks that some app can handle the
 * intent, and otherwise asks the view for an error dialog naming the missing kind of app.
 */
package io.dortatia.apt.core.contact.presenter;

import android.content.Intent;
import android.net.Uri;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.model.ServiceHotline;
import io.dortatia.apt.core.contact.WorkingTimesHelper;
import io.dortatia.apt.core.contact.view.ContactView;
import io.dortatia.apt.core.utils.IntentHelper;

public class ContactPresenterImp implements ContactPresenter {

    /**
     * Read once in the constructor; callButtonClicked and setViews use this copy.
     */
    private final ServiceHotline serviceHotline;
    private final FeatureConfiguration featureConfiguration;
    private final WorkingTimesHelper workingTimesHelper;
    private final IntentHelper intentHelper;

    private ContactView contactView;

    public ContactPresenterImp(FeatureConfiguration featureConfiguration,
                               WorkingTimesHelper workingTimesHelper,
                               IntentHelper intentHelper) {
        this.workingTimesHelper = workingTimesHelper;
        this.featureConfiguration = featureConfiguration;
        this.intentHelper = intentHelper;

        serviceHotline = featureConfiguration.getServiceHotline();
    }

    @Override
    public void initialize(ContactView contactView) {
        this.contactView = contactView;
    }

    @Override
    public void viewCreated() {
        setViews();
    }

    private void setViews() {
        if (featureConfiguration.getServiceHotline() != null) {
            contactView.showServiceHotlinePhoneNumber(serviceHotline.getPhoneNumber());

            String workingDaysKey = serviceHotline.getWorkingDaysKey();
            String workingHours = serviceHotline.getWorkingHours();

            // Working times are shown only when both the days key and the hours are non-empty;
            // both must be non-null here because isEmpty is called on them directly.
            if (!workingDaysKey.isEmpty() && !workingHours.isEmpty()) {
                String workingTimes = workingTimesHelper.getWorkingTimesString(workingDaysKey, workingHours);

                contactView.showServiceHotlineWorkingTimes(workingTimes);
            }
        }

        if (featureConfiguration.getEmail() != null) {
            contactView.showEmailAddress(featureConfiguration.getEmail());
        }

        if (featureConfiguration.getWebsiteLink() != null) {
            contactView.showWebsite(featureConfiguration.getWebsiteLink());
        }

        // Facebook and Twitter show fixed display names, so only whether a link exists matters
        // here.
        if (featureConfiguration.getFacebookLink() != null) {
            contactView.showFacebook();
        }

        if (featureConfiguration.getTwitterLink() != null) {
            contactView.showTwitter();
        }
    }

    @Override
    public void callButtonClicked() {
        String phoneNumber = serviceHotline.getPhoneNumber();

        // ACTION_VIEW with a tel: URI lets any app registered for that scheme handle the number.
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        String phoneUrl = String.format("tel:%s", phoneNumber);
        callIntent.setData(Uri.parse(phoneUrl));

        // Checking resolution first avoids the ActivityNotFoundException that startActivity throws
        // when no app matches.
        if (intentHelper.canResolveActivity(callIntent)) {
            contactView.openActivity(callIntent);
        } else {
            contactView.showErrorDialog(R.string.no_phone_app_error_title, R.string.no_phone_app_error_message);
        }
    }

    @Override
    public void emailClicked() {
        String emailAddress = featureConfiguration.getEmail();

        // ACTION_SENDTO with a mailto: URI is handled by apps for that scheme, with the address as
        // the recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + emailAddress));

        if (intentHelper.canResolveActivity(emailIntent)) {
            contactView.openActivity(emailIntent);
        } else {
            contactView.showErrorDialog(R.string.no_email_app_error_title, R.string.no_email_app_error_message);
        }
    }

    @Override
    public void websiteClicked() {
        openWebpage(featureConfiguration.getWebsiteLink());
    }

    @Override
    public void facebookClicked() {
        openWebpage(featureConfiguration.getFacebookLink());
    }

    @Override
    public void twitterClicked() {
        openWebpage(featureConfiguration.getTwitterLink());
    }

    private void openWebpage(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
        websiteIntent.setData(Uri.parse(url));

        if (intentHelper.canResolveActivity(websiteIntent)) {
            contactView.openActivity(websiteIntent);
        } else {
            contactView.showErrorDialog(R.string.no_browser_app_error_title, R.string.no_browser_app_error_message);
        }
    }

}
