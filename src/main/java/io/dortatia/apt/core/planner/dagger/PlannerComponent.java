/*
 * Declares the planner's Dagger component, marked @PerActivity, taking shared services from
 * ApplicationComponent and the presenter from PlannerModule to fill a PlannerLayout.
 */
package io.dortatia.apt.core.planner.dagger;

import dagger.Component;

import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.planner.view.PlannerLayout;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class},
  modules = {PlannerModule.class}
)
public interface PlannerComponent {
  void injectPlannerLayout(PlannerLayout homeView);
}
