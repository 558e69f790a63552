package io.dortatia.apt.core.departures.details.ui;

public interface DetailsPresenter extends BaseDetailsPresenter {

    void getDetails();

    /**
     * getDetails() loads the initial details; this overload reloads for the given next-departure index.
     */
    void getDetails(int nextDepartureIndex);

    void favorite();

    void unFavorite();

    void startScrollObservable();

    void segmentIconClicked(int position);

    void restoreState();

}
