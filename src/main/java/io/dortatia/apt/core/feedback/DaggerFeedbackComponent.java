/*
 * Implements FeedbackComponent by wiring the feedback screen's graph at build time. Eight getters
 * on the application component are wrapped as providers that each refuse a null result. The
 * tracker provider feeds an AnalyticsSender factory. The FeedbackModule, together with the
 * AllyApi, DataPasser and analytics providers, feeds the presenter factory. All of this goes into
 * FeedbackActivity_MembersInjector. Instances come only from Builder, which demands both the
 * module and the application component, and injection simply delegates to the members injector
 * built here.
 */
package io.dortatia.apt.core.feedback;

import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.utils.DataPasser;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private Provider<LocationGetter> getLocationGetterProvider;
  private Provider<Tracker> getTrackerProvider;
  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;
  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;
  private Provider<DialogHelper> getDialogHelperProvider;
  private Provider<InputMethodManager> getInputMethodManagerProvider;
  private Provider<AllyApi> getAllyApiProvider;
  private Provider<DataPasser> getDataPasserProvider;
  private Provider<AnalyticsSender> analyticsSenderProvider;
  private Provider<FeedbackPresenter> provideFeedbackPresenterProvider;
  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  /**
   * Private, so Builder.build is the only way in, and it has already checked both dependencies.
   */
  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is created here once and reused for each injectFeedbackActivity call.
   */
  private void initialize(final Builder builder) {
    this.getLocationGetterProvider = new Factory<LocationGetter>() {
      // The field initializer copies builder.applicationComponent when this factory is created
      // inside initialize. Later use of the builder cannot change what this provider reads.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationGetter get() {
        // The null check runs on every get(), not at build time. A getter that returns null fails
        // with this message only when injection asks for it.
        return Preconditions.checkNotNull(
            applicationComponent.getLocationGetter(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTrackerProvider = new Factory<Tracker>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Tracker get() {
        return Preconditions.checkNotNull(
            applicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getExternalServicesConfigurationProvider = new Factory<ServicesConfiguration>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ServicesConfiguration get() {
        return Preconditions.checkNotNull(
            applicationComponent.getExternalServicesConfiguration(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getLocationSettingsManagerProvider = new Factory<LocationSettingsManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationSettingsManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.getLocationSettingsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDialogHelperProvider = new Factory<DialogHelper>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DialogHelper get() {
        return Preconditions.checkNotNull(
            applicationComponent.getDialogHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInputMethodManagerProvider = new Factory<InputMethodManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public InputMethodManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.getInputMethodManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAllyApiProvider = new Factory<AllyApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AllyApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getAllyApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDataPasserProvider = new Factory<DataPasser>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DataPasser get() {
        return Preconditions.checkNotNull(
            applicationComponent.getDataPasser(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);
    // builder.feedbackModule carries the FeedbackView, so the presenter this factory yields is
    // tied to the activity that built the component.
    this.provideFeedbackPresenterProvider = FeedbackModule_ProvideFeedbackPresenterFactory.create(builder.feedbackModule, getAllyApiProvider, getDataPasserProvider, analyticsSenderProvider);
    // The seven providers must match the members injector's parameter order: five base-activity
    // ones, then the input method manager, then the presenter.
    this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(getLocationGetterProvider, getTrackerProvider, getExternalServicesConfigurationProvider, getLocationSettingsManagerProvider, getDialogHelperProvider, getInputMethodManagerProvider, provideFeedbackPresenterProvider);
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    // Delegates entirely to the members injector, including its rejection of a null activity.
    feedbackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Example: builder().applicationComponent(c).build() without feedbackModule throws
     * IllegalStateException with the message "io.dortatia.apt.core.feedback.FeedbackModule must be
     * set".
     */
    public FeedbackComponent build() {
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      // Null is rejected here straight away, so the checks in build only catch a setter that was
      // never called.
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
