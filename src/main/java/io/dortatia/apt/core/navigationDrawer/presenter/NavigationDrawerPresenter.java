/*
 * Actions the navigation drawer view reports to its presenter: a setup call once the view exists,
 * item clicks, API server switching, and the clear-history confirmation that follows its dialog.
 */
package io.dortatia.apt.core.navigationDrawer.presenter;

public interface NavigationDrawerPresenter {
    void viewCreated();

    void settingsClicked();

    void questionsClicked();

    void showYourLoveClicked();

    void favoritesClicked();

    void wheelchairAccessibleStationsClicked();

    void legalClicked();

    void aboutClicked();

    void serverSwitcherClicked();

    void buyTicketsClicked();

    void setApiUrl(int viewId, String customApiUrl);

    void leakCanaryClicked();

    void serviceDisruptionsClicked();

    void serviceHotlineClicked();

    void clearHistoryClicked();

    void clearHistoryConfirmed();

}
