/*
 * Builds the object graph for the splash screen activity and injects it. The Builder collects an
 * ActivityModule, a SplashScreenModule and an ApplicationComponent, and build() checks all three
 * before handing itself to the private constructor, which runs initialize once. initialize wraps
 * each ApplicationComponent getter in a provider, then chains the module factories. The
 * configuration providers feed the event sender, the package manager and event sender feed the
 * third-party launcher, and the ally API and launcher feed the presenter.
 * injectSplashScreenActivity passes an activity to a members injector built from those providers.
 */
package io.dortatia.apt.core.splashScreen.dagger;

import android.content.pm.PackageManager;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.config.FeatureConfiguration;
import io.dortatia.apt.core.config.ServicesConfiguration;
import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesEventSenderFactory;
import io.dortatia.apt.core.dagger.ActivityModule_ProvidesThirdPartyLauncherFactory;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationSettingsManager;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenter;
import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity;
import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity_MembersInjector;
import io.dortatia.apt.core.utils.ExternalAppLauncher;
import io.dortatia.apt.core.utils.events.EventSender;

import javax.inject.Provider;

/**
 * Holds one provider per dependency the splash screen needs; every field is assigned only inside
 * initialize, so none may be read before the constructor returns.
 */
public final class DaggerSplashScreenComponent implements SplashScreenComponent {
  private Provider<AllyApi> getAllyApiProvider;

  private Provider<ExternalAppLauncher> providesThirdPartyLauncherProvider;

  private Provider<SplashScreenPresenter> providesPlannerPresenterProvider;

  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<ServicesConfiguration> getExternalServicesConfigurationProvider;

  private Provider<LocationSettingsManager> getLocationSettingsManagerProvider;

  private Provider<DialogHelper> getDialogHelperProvider;

  private Provider<PackageManager> getPackageManagerProvider;

  /**
   * Cached like the presenter provider, and the third-party launcher factory receives this same
   * provider, so they share one EventSender per component.
   */
  private Provider<EventSender> providesEventSenderProvider;

  private Provider<FeatureConfiguration> getFeatureConfigurationProvider;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private DaggerSplashScreenComponent(Builder builder) {
    // Only checked when JVM assertions are enabled; build() is the only caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each of these adapters keeps the ApplicationComponent taken from the builder at this point,
    // so later setter calls on the same Builder do not affect this component. get() asks the
    // application component again on every call and throws NullPointerException with the given
    // message if it returns null.
    this.getLocationGetterProvider = new Factory<LocationGetter>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LocationGetter get() {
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

    this.getAllyApiProvider = new Factory<AllyApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AllyApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getAllyApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getPackageManagerProvider = new Factory<PackageManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PackageManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPackageManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFeatureConfigurationProvider = new Factory<FeatureConfiguration>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FeatureConfiguration get() {
        return Preconditions.checkNotNull(
            applicationComponent.getFeatureConfiguration(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must run after the configuration providers above are assigned, because the factory receives
    // the field values at this moment; moving it earlier would pass null providers.
    this.providesEventSenderProvider =
        DoubleCheck.provider(ActivityModule_ProvidesEventSenderFactory.create(
            builder.activityModule, getExternalServicesConfigurationProvider, getFeatureConfigurationProvider));

    this.providesThirdPartyLauncherProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidesThirdPartyLauncherFactory
                .create(builder.activityModule, getPackageManagerProvider, providesEventSenderProvider));

    // Depends on providesThirdPartyLauncherProvider, which itself depends on
    // providesEventSenderProvider, so these three assignments must stay in this order.
    this.providesPlannerPresenterProvider =
        DoubleCheck.provider(
            SplashScreenModule_ProvidesPlannerPresenterFactory.create(
                builder.splashScreenModule, getAllyApiProvider, providesThirdPartyLauncherProvider));

    // The presenter provider passed here is the cached one, so any get() through it returns the
    // presenter created for this component.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            getLocationGetterProvider,
            getTrackerProvider,
            getExternalServicesConfigurationProvider,
            getLocationSettingsManagerProvider,
            getDialogHelperProvider,
            providesPlannerPresenterProvider);
  }

  @Override
  public void injectSplashScreenActivity(SplashScreenActivity activity) {
    // Fills the activity's injected fields from the providers that initialize set up when the
    // component was built.
    splashScreenActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SplashScreenModule splashScreenModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the first missing input, checked in the order
     * activity module, splash screen module, application component. Each successful call builds a
     * new component with its own cached presenter.
     */
    public SplashScreenComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (splashScreenModule == null) {
        throw new IllegalStateException(
            SplashScreenModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashScreenComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException, so build() reports a missing value only
      // when a setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder splashScreenModule(SplashScreenModule splashScreenModule) {
      this.splashScreenModule = Preconditions.checkNotNull(splashScreenModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
