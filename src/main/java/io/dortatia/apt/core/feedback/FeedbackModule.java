/*
 * Supplies the feedback presenter. It holds the FeedbackView given at construction and combines it
 * with the AllyApi, DataPasser and AnalyticsSender that the component resolves.
 */
package io.dortatia.apt.core.feedback;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.utils.DataPasser;

@Module public class FeedbackModule {

  private final FeedbackView feedbackView;

  public FeedbackModule(FeedbackView feedbackView) {
    this.feedbackView = feedbackView;
  }

  /**
   * Each call constructs a new FeedbackPresenterImp. Note that the view is passed third, between
   * dataPasser and analyticsSender, unlike this method's own parameter order.
   */
  @Provides FeedbackPresenter provideFeedbackPresenter(AllyApi allyApi, DataPasser dataPasser, AnalyticsSender analyticsSender) {
    return new FeedbackPresenterImp(allyApi, dataPasser, feedbackView, analyticsSender);
  }

}
