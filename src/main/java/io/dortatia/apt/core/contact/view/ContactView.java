/*
 * Screen-side contract the presenter drives: show methods reveal configured channels, openActivity
 * launches an intent, and showErrorDialog takes string resource ids.
 */
package io.dortatia.apt.core.contact.view;

import android.content.Intent;

public interface ContactView {

    void showServiceHotlinePhoneNumber(String phoneNumber);

    void showServiceHotlineWorkingTimes(String workingTimes);

    void showEmailAddress(String emailAddress);

    void showFacebook();

    void showTwitter();

    void showWebsite(String website);

    void openActivity(Intent intent);

    void showErrorDialog(int title, int description);

}
