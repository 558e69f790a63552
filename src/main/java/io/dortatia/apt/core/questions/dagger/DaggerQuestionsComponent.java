/*
 * Builds the Dagger object graph for the questions screen and injects a QuestionsActivity with it.
 * The Builder collects a QuestionsModule and the application-wide component, then initialize wires
 * providers: seven adapters that read shared objects from the application component, a
 * UrlBuilderHelper provider made from two of them, a presenter provider from the module, and a
 * members injector taking six providers. injectQuestionsActivity only delegates to that injector,
 * so a component must be fully built before any injection.
 */
package io.dortatia.apt.core.questions.dagger;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper_Factory;
import io.dortatia.apt.core.config.NetworkConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.questions.presenter.QuestionsPresenter;
import io.dortatia.apt.core.questions.view.QuestionsActivity;
import io.dortatia.apt.core.questions.view.QuestionsActivity_MembersInjector;
import io.dortatia.apt.core.utils.ServerURLProvider;

import javax.inject.Provider;

public final class DaggerQuestionsComponent implements QuestionsComponent {
  /**
   * Each of these seven providers calls through to the application component on every get; any
   * reuse of instances depends on that component.
   */
  private Provider<LocationGetter> getLocationGetterProvider;
  private Provider<Tracker> getTrackerProvider;
  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;
  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;
  private Provider<DialogHelper> getDialogHelperProvider;
  private Provider<ServerURLProvider> getServerUrlProvider;
  private Provider<NetworkConfiguration> getNetworkConfigurationProvider;
  private Provider<UrlBuilderHelper> urlBuilderHelperProvider;
  private Provider<QuestionsPresenter> providesQuestionsPresenterProvider;
  private MembersInjector<QuestionsActivity> questionsActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerQuestionsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned earlier in this method, so moving
   * urlBuilderHelperProvider or the presenter provider above their inputs would hand null fields
   * to their factories.
   */
  private void initialize(final Builder builder) {
    this.getLocationGetterProvider =
        new Factory<LocationGetter>() {
          // Read from the builder when the factory is created, so later calls on the builder do
          // not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public LocationGetter get() {
            // A null from the application component throws NullPointerException with this message
            // instead of reaching the activity.
            return Preconditions.checkNotNull(
                applicationComponent.getLocationGetter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getTrackerProvider =
        new Factory<Tracker>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getExternalServicesConfigurationProvider =
        new Factory<ServicesConfiguration>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public ServicesConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getExternalServicesConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationSettingsManagerProvider =
        new Factory<LocationSettingsManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public LocationSettingsManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationSettingsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getDialogHelperProvider =
        new Factory<DialogHelper>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public DialogHelper get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDialogHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getServerUrlProvider =
        new Factory<ServerURLProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public ServerURLProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.getServerUrlProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNetworkConfigurationProvider =
        new Factory<NetworkConfiguration>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public NetworkConfiguration get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNetworkConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not wrapped in DoubleCheck, so no instance is held here; it draws on the server URL provider
    // and the network configuration provider.
    this.urlBuilderHelperProvider =
        UrlBuilderHelper_Factory.create(
            getServerUrlProvider, getNetworkConfigurationProvider);
    // DoubleCheck keeps the first presenter it creates, so every injection through this component
    // instance receives the same QuestionsPresenter, matching the module's @PerActivity scope; a
    // new component yields a new presenter.
    this.providesQuestionsPresenterProvider =
        DoubleCheck.provider(
            QuestionsModule_ProvidesQuestionsPresenterFactory.create(
                builder.questionsModule, urlBuilderHelperProvider));
    // Provider order must match the injector's parameter order; the first five come from the
    // application component, the presenter from this component.
    this.questionsActivityMembersInjector =
        QuestionsActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            providesQuestionsPresenterProvider);
  }

  @Override
  public void injectQuestionsActivity(QuestionsActivity questionsActivity) {
    questionsActivityMembersInjector.injectMembers(questionsActivity);
  }

  /**
   * Setters may be called in any order and repeated; build uses only the last value given to each.
   */
  public static final class Builder {
    private QuestionsModule questionsModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class, while a null passed to either setter fails earlier with NullPointerException.
     */
    public QuestionsComponent build() {
      if (questionsModule == null) {
        throw new IllegalStateException(QuestionsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQuestionsComponent(this);
    }

    public Builder questionsModule(QuestionsModule questionsModule) {
      this.questionsModule = Preconditions.checkNotNull(questionsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
