/*
 * Adapts PlannerMapModule.providesMapOverlayBuilder to a Factory. On each get it asks the
 * Application provider for the app and calls the module method, so every call builds a new
 * MapOverlayBuilder.
 */
package io.dortatia.apt.core.planner.map.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.ui.constructor.MapOverlayBuilder;

import javax.inject.Provider;

public final class PlannerMapModule_ProvidesMapOverlayBuilderFactory implements Factory<MapOverlayBuilder> {
  private final PlannerMapModule module;
  private final Provider<Application> applicationProvider;

  public PlannerMapModule_ProvidesMapOverlayBuilderFactory(
      PlannerMapModule module,
      Provider<Application> applicationProvider) {
    // This is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapOverlayBuilder get() {
    // A null from the module method throws NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(
        module.providesMapOverlayBuilder(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapOverlayBuilder> create(
      PlannerMapModule module,
      Provider<Application> applicationProvider) {
    return new PlannerMapModule_ProvidesMapOverlayBuilderFactory(module, applicationProvider);
  }
}
