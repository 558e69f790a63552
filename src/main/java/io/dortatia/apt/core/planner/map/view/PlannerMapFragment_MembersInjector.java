/*
 * Sets PlannerMapFragment's presenter field from a Provider. The instance method injectMembers
 * throws NullPointerException on a null fragment before assigning. The static
 * injectPlannerMapPresenter makes the same assignment without that check, and create only wraps
 * the constructor.
 */
package io.dortatia.apt.core.planner.map.view;

import dagger.MembersInjector;

import io.dortatia.apt.core.planner.map.presenter.PlannerMapPresenter;

import javax.inject.Provider;

public final class PlannerMapFragment_MembersInjector implements MembersInjector<PlannerMapFragment> {

  private final Provider<PlannerMapPresenter> plannerMapPresenterProvider;

  public PlannerMapFragment_MembersInjector(
      Provider<PlannerMapPresenter> plannerMapPresenterProvider) {
    // This check runs only when JVM assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert plannerMapPresenterProvider != null;
    this.plannerMapPresenterProvider = plannerMapPresenterProvider;
  }

  @Override
  public void injectMembers(PlannerMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the presenter is shared depends on the
    // provider's scope.
    instance.plannerMapPresenter = plannerMapPresenterProvider.get();
  }

  public static MembersInjector<PlannerMapFragment> create(
      Provider<PlannerMapPresenter> plannerMapPresenterProvider) {
    return new PlannerMapFragment_MembersInjector(plannerMapPresenterProvider);
  }

  public static void injectPlannerMapPresenter(PlannerMapFragment instance,
      Provider<PlannerMapPresenter> plannerMapPresenterProvider) {
    instance.plannerMapPresenter = plannerMapPresenterProvider.get();
  }
}
