/*
 * Builds a new FeedbackPresenterImp on each get() call by pulling the AllyApi, DataPasser,
 * FeedbackView and AnalyticsSender from four providers. It hands them to the injected constructor.
 * There is no null check on the result, since a constructor cannot return null. create is a
 * shorthand for the constructor.
 */
package io.dortatia.apt.core.feedback;

import dagger.internal.Factory;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.utils.DataPasser;

import javax.inject.Provider;

public final class FeedbackPresenterImp_Factory implements Factory<FeedbackPresenterImp> {
  private final Provider<AllyApi> allyApiProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<FeedbackView> feedbackViewProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public FeedbackPresenterImp_Factory(
      Provider<AllyApi> allyApiProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<FeedbackView> feedbackViewProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert feedbackViewProvider != null;
    this.feedbackViewProvider = feedbackViewProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public FeedbackPresenterImp get() {
    // Providers are queried in constructor argument order on each call, so unscoped ones yield new
    // instances for every presenter.
    return new FeedbackPresenterImp(
        allyApiProvider.get(),
        dataPasserProvider.get(),
        feedbackViewProvider.get(),
        analyticsSenderProvider.get());
  }

  public static Factory<FeedbackPresenterImp> create(
      Provider<AllyApi> allyApiProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<FeedbackView> feedbackViewProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new FeedbackPresenterImp_Factory(
        allyApiProvider, dataPasserProvider, feedbackViewProvider, analyticsSenderProvider);
  }
}
