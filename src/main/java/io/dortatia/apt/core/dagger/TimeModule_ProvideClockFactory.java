package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.time.Clock;

/**
 * Each get() builds a new Clock through the module; the component keeps one with DoubleCheck.
 */
public final class TimeModule_ProvideClockFactory implements Factory<Clock> {
  private final TimeModule module;

  public TimeModule_ProvideClockFactory(TimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Clock get() {
    return Preconditions.checkNotNull(
        module.provideClock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Clock> create(TimeModule module) {
    return new TimeModule_ProvideClockFactory(module);
  }
}
