/*
 * Supplies the presenter field of a PlannerLayout from a Provider, calling the provider's get once
 * for each injection.
 */
package io.dortatia.apt.core.planner.view;

import dagger.MembersInjector;

import io.dortatia.apt.core.planner.presenter.PlannerPresenter;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PlannerLayout}
 */
public final class PlannerLayout_MembersInjector implements MembersInjector<PlannerLayout> {
  private final Provider<PlannerPresenter> plannerPresenterProvider;

  public PlannerLayout_MembersInjector(Provider<PlannerPresenter> plannerPresenterProvider) {
    assert plannerPresenterProvider != null;
    this.plannerPresenterProvider = plannerPresenterProvider;
  }

  public static MembersInjector<PlannerLayout> create(
      Provider<PlannerPresenter> plannerPresenterProvider) {
    return new PlannerLayout_MembersInjector(plannerPresenterProvider);
  }

  /**
   * Rejects a null target with NullPointerException before touching the provider, then assigns the
   * field directly, which is why plannerPresenter in PlannerLayout is package-visible rather than
   * private.
   */
  @Override
  public void injectMembers(PlannerLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.plannerPresenter = plannerPresenterProvider.get();
  }

  public static void injectPlannerPresenter(
      PlannerLayout instance, Provider<PlannerPresenter> plannerPresenterProvider) {
    instance.plannerPresenter = plannerPresenterProvider.get();
  }
}
