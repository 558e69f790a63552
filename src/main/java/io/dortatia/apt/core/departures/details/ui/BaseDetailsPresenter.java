/*
 * Presenter operations for a details screen: view binding, my-location and app launch.
 */
package io.dortatia.apt.core.departures.details.ui;

public interface BaseDetailsPresenter {
    void setView(DetailsView view);
    void myLocationButtonClicked();
    void launchApp();
}
