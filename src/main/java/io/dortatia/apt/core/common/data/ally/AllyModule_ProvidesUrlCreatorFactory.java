/*
 * Lets Dagger obtain a UrlCreator from AllyModule, asking the module again on every get().
 */
package io.dortatia.apt.core.common.data.ally;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllyModule_ProvidesUrlCreatorFactory implements Factory<UrlCreator> {
  private final AllyModule module;

  public AllyModule_ProvidesUrlCreatorFactory(AllyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UrlCreator get() {
    // Throws NullPointerException if providesUrlCreator returns null.
    return Preconditions.checkNotNull(
        module.providesUrlCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlCreator> create(AllyModule module) {
    return new AllyModule_ProvidesUrlCreatorFactory(module);
  }
}
