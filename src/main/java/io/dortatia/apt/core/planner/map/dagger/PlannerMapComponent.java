/*
 * Declares the planner map injector, which combines PlannerMapModule bindings with objects
 * exported by ApplicationComponent under the PerActivity scope. It offers a single method that
 * injects a PlannerMapFragment.
 */
package io.dortatia.apt.core.planner.map.dagger;

import dagger.Component;

import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.planner.map.view.PlannerMapFragment;

@Component(
    dependencies = {ApplicationComponent.class},
    modules = {PlannerMapModule.class}
)
@PerActivity
public interface PlannerMapComponent {

    void injectPlannerMapFragment(PlannerMapFragment plannerMapFragment);
}
