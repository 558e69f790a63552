/*
 * Screen contract used by ResultsPresenter: the presenter drives the display methods and
 * subscribes to the click, swap and feedback observables, binding each to the activity's
 * destruction.
 */
package io.dortatia.apt.core.routes.results;

import java.util.List;

import rx.Observable;

interface ResultsView {
    void setTitle(String title);

    void displayLoading();

    void displayError();

    void displayNoResults();

    void displayBetaTitle();

    void setResults(List<RouteModel> mRouteModels);

    void removeResults();

    void animateResults(List<RouteModel> models);

    void hideLoading();

    Observable<ResultClickEvent> getResultClickObservable();

    Observable<Void> getSwapObservable();

    Observable<Void> getFeedbackObservable();
}
