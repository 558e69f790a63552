/*
 * Contract for fetching ticketing app details as an RxJava Observable.
 */
package io.dortatia.apt.core.navigationDrawer.interactor;

import io.dortatia.apt.core.common.ticketing.TicketingResult;

import rx.Observable;

public interface NavigationDrawerInteractor {
    Observable<TicketingResult> getTicketingAppPackageName();
}
