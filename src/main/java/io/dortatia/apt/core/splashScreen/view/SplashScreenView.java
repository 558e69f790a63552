/*
 * Commands a splash screen presenter can issue to its view: navigate onward, show deprecation
 * dialogs, or close.
 */
package io.dortatia.apt.core.splashScreen.view;

import io.dortatia.apt.core.common.deprecation.Link;

public interface SplashScreenView {
    void openMainScreen();
    void showNonBlockingDeprecationDialog(String title, String description);
    void showBlockingDeprecationDialog(String title, String description, Link link);
    void finishView();
}
