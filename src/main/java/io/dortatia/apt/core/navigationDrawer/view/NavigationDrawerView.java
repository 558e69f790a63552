/*
 * Callbacks through which the navigation drawer presenter drives its screen: it opens activities,
 * shows dialogs and updates side-menu and API URL labels.
 */
package io.dortatia.apt.core.navigationDrawer.view;

public interface NavigationDrawerView {

    void updateAppVersionTextInSideMenu(String appVersionText);

    void openFavoritesActivity();

    void openSettingsActivity();

    void openAboutActivity(String url);

    void openLegalMenuActivity();

    void showApiSwitcherDialog();

    void openServiceHotlineActivity();

    void updateApiUrlText(String apiUrlText);

    void updateLeakCanaryTextInSideMenu(String leakCanaryText);

    /**
     * The title is an int, which NavigationDrawerActivity passes on to WebViewActivity.
     */
    void openWebViewActivity(String url, int title);

    void showConfirmClearHistoryDialog();

    void openQuestionsActivity();
}
