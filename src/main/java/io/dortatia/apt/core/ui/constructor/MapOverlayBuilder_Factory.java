/*
 * Supplies MapOverlayBuilder instances for injection. Each get() builds a new builder from
 * whatever context the provider returns at that call, and create() wraps a context provider in a
 * new factory.
 */
package io.dortatia.apt.core.ui.constructor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapOverlayBuilder_Factory implements Factory<MapOverlayBuilder> {
  private final Provider<Context> contextProvider;

  public MapOverlayBuilder_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapOverlayBuilder get() {  
    return new MapOverlayBuilder(contextProvider.get());
  }

  public static Factory<MapOverlayBuilder> create(Provider<Context> contextProvider) {  
    return new MapOverlayBuilder_Factory(contextProvider);
  }
}
