/*
 * Wires the planner screen: four providers forward clock, resources, location getter and tracker
 * from the ApplicationComponent, the tracker provider feeds an AnalyticsSender factory, and all
 * four values go into the PlannerModule's presenter factory. injectPlannerLayout hands the layout
 * to a members injector built on that presenter factory. The whole graph is built once in the
 * constructor, reached only through Builder, which requires both the module and the application
 * component.
 */
package io.dortatia.apt.core.planner.dagger;

import android.content.res.Resources;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.analytics.AnalyticsSender_Factory;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.planner.presenter.PlannerPresenter;
import io.dortatia.apt.core.planner.view.PlannerLayout;
import io.dortatia.apt.core.planner.view.PlannerLayout_MembersInjector;
import io.dortatia.apt.core.time.Clock;

import javax.inject.Provider;

public final class DaggerPlannerComponent implements PlannerComponent {
  private Provider<Clock> getClockProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<LocationGetter> getLocationGetterProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<AnalyticsSender> analyticsSenderProvider;

  private Provider<PlannerPresenter> providesPlannerPresenterProvider;

  private MembersInjector<PlannerLayout> plannerLayoutMembersInjector;

  private DaggerPlannerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before a later line takes it as an argument; moving the analytics or
   * presenter lines above the fields they read would pass null, which the presenter factory's
   * asserts reject.
   */
  private void initialize(final Builder builder) {

    this.getClockProvider =
        new Factory<Clock>() {
          // Copies the component once at initialization, so this provider does not depend on the
          // builder afterwards.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Clock get() {
            // A null from getClock becomes a NullPointerException with this message instead of
            // reaching the presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getClock(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocationGetterProvider =
        new Factory<LocationGetter>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LocationGetter get() {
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

    this.analyticsSenderProvider = AnalyticsSender_Factory.create(getTrackerProvider);

    // builder.plannerModule is passed directly, so this single module instance, and the
    // PlannerView it holds, backs every presenter the component makes.
    this.providesPlannerPresenterProvider =
        PlannerModule_ProvidesPlannerPresenterFactory.create(
            builder.plannerModule,
            getClockProvider,
            getResourcesProvider,
            getLocationGetterProvider,
            analyticsSenderProvider);

    this.plannerLayoutMembersInjector =
        PlannerLayout_MembersInjector.create(providesPlannerPresenterProvider);
  }

  @Override
  public void injectPlannerLayout(PlannerLayout plannerLayout) {
    plannerLayoutMembersInjector.injectMembers(plannerLayout);
  }

  public static final class Builder {
    private PlannerModule plannerModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have been called; a missing one throws IllegalStateException naming the
     * class. The setters already reject null, so these checks catch only omissions.
     */
    public PlannerComponent build() {
      if (plannerModule == null) {
        throw new IllegalStateException(PlannerModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlannerComponent(this);
    }

    public Builder plannerModule(PlannerModule plannerModule) {
      this.plannerModule = Preconditions.checkNotNull(plannerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull rejects null right away, so the error surfaces at this call rather than at
      // build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
