/*
 * Contract the contact screen calls into: initialize with the view first, then viewCreated, then
 * click events.
 */
package io.dortatia.apt.core.contact.presenter;

import io.dortatia.apt.core.contact.view.ContactView;

public interface ContactPresenter {

    void initialize(ContactView contactView);

    void viewCreated();

    void callButtonClicked();

    void emailClicked();

    void websiteClicked();

    void facebookClicked();

    void twitterClicked();

}
