/*
 * Defines what the main screen view and its activity can ask of the presenter. Setters attach the
 * sub-presenters for autocomplete, planner, planner map and departures, lifecycle hooks report
 * view creation and start, and the other methods forward user actions and results.
 */
package io.dortatia.apt.core.mainScreen.presenter;

import io.dortatia.apt.core.autocomplete.presenter.AutocompletePresenter;
import io.dortatia.apt.core.departures.list.DepartureListPresenter;
import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;

public interface MainScreenPresenter {

    /**
     * The four setters attach sub-presenters after construction, because the module builds this
     * presenter without them.
     */
    void setAutocompletePresenter(AutocompletePresenter autocompletePresenter);

    void setPlannerPresenter(PlannerPresenter plannerPresenter);

    void setPlannerMapPresenter(PlannerMapPresenter plannerMapPresenter);

    void setDepartureListPresenter(DepartureListPresenter departureListPresenter);

    void viewCreated();

    void viewStarted();


    /**
     * Receives only the request and result codes and no result data.
     */
    void onActivityResult(int requestCode, int resultCode);

    void onNavigationDrawerStateChanged(boolean isAutocompleteBeingDisplayed);

    /**
     * The caller says whether autocomplete is showing, so the presenter can decide what back
     * should do.
     */
    void onBackPressed(boolean autocompletePresenterIsVisible);

    void noInternetBannerClicked();

    void myLocationButtonClicked();

    void allowLocationClicked();
}
