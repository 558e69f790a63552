/*
 * Supplies a FeedbackPresenter through the module's provideFeedbackPresenter method. The
 * constructor keeps the module and three providers. Each get() pulls an AllyApi, DataPasser and
 * AnalyticsSender from those providers, passes them to the module and rejects a null result. The
 * static create method only wraps the constructor, so whether the dependencies are shared between
 * calls depends on how the providers are scoped.
 */
package io.dortatia.apt.core.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.utils.DataPasser;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackPresenterFactory
    implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<DataPasser> dataPasserProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public FeedbackModule_ProvideFeedbackPresenterFactory(
      FeedbackModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert dataPasserProvider != null;
    this.dataPasserProvider = dataPasserProvider;
    assert analyticsSenderProvider != null;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideFeedbackPresenter(
            allyApiProvider.get(), dataPasserProvider.get(), analyticsSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackPresenter> create(
      FeedbackModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<DataPasser> dataPasserProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new FeedbackModule_ProvideFeedbackPresenterFactory(
        module, allyApiProvider, dataPasserProvider, analyticsSenderProvider);
  }
}
