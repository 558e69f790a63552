/*
 * Contract for fetching, restoring and mapping details of the current departure as observables,
 * giving a countdown text stream, launching an external app and setting or clearing the
 * departure's favorite mark.
 */
package io.dortatia.apt.core.departures.details;

import io.dortatia.apt.core.departures.details.ui.DepartureDetailsModel;

import rx.Observable;

public interface DetailsInteractor {
    Observable<DepartureDetailsModel> getPTDepartureDetails();

    Observable<DepartureDetailsModel> getPTDepartureDetails(int position);

    Observable<DepartureDetailsModel> getSharingTransportDetails();

    Observable<DepartureDetailsModel> restorePTState();

    Observable<DepartureDetailsModel> restoreSharingTransportState();

    Observable<String> getTimerObservable(long initialWaitingTime);

    void launchExternalApp();

    void favorite();

    void unFavorite();
}
