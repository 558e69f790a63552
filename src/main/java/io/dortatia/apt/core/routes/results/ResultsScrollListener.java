/*
 * Sends one results-interaction analytics event each time the scroll view it listens to reports
 * the end of a scroll; it keeps no other state.
 */
package io.dortatia.apt.core.routes.results;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.ui.views.AllyScrollView;

import javax.inject.Inject;

class ResultsScrollListener implements AllyScrollView.OnScrollEndListener {

    private final AnalyticsSender analyticsSender;

    @Inject
    public ResultsScrollListener(AnalyticsSender analyticsSender) {
        this.analyticsSender = analyticsSender;
    }

    @Override
    public void onScrollEnd() {
        analyticsSender.sendResultsInteractionEvent();
    }
}
