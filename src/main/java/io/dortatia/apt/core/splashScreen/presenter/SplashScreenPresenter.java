package io.dortatia.apt.core.splashScreen.presenter;

import io.dortatia.apt.core.common.deprecation.Link;

/**
 * Splash screen callbacks from the view. The link passed back is the one shown in the blocking
 * dialog.
 */
public interface SplashScreenPresenter {
    void viewCreated();
    void viewDestroyed();
    void nonBlockingDeprecationDialogButtonClicked();
    void blockingDeprecationDialogButtonClicked(Link deprecationNoticeLink);
}
