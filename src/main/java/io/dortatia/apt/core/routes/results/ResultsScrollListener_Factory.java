/*
 * Creates ResultsScrollListener instances, taking the AnalyticsSender from its provider on each
 * get(); the static create only forwards to the constructor.
 */
package io.dortatia.apt.core.routes.results;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;

import javax.inject.Provider;

public final class ResultsScrollListener_Factory implements Factory<ResultsScrollListener> {
    private final Provider<AnalyticsSender> analyticsSenderProvider;

    public ResultsScrollListener_Factory(Provider<AnalyticsSender> analyticsSenderProvider) {  
        assert analyticsSenderProvider != null;
        this.analyticsSenderProvider = analyticsSenderProvider;
    }

    /**
     * Builds a new listener per call; the assert above checks the provider only when assertions
     * are enabled.
     */
    @Override
    public ResultsScrollListener get() {  
        return new ResultsScrollListener(analyticsSenderProvider.get());
    }

    public static Factory<ResultsScrollListener> create(Provider<AnalyticsSender> analyticsSenderProvider) {  
        return new ResultsScrollListener_Factory(analyticsSenderProvider);
    }
}
