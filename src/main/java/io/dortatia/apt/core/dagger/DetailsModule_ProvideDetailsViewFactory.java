/*
 * Hands out the DetailsView stored in a DetailsModule and throws if the module holds null. Every
 * get() returns the instance the module was built with, so repeated calls yield the same view.
 */
package io.dortatia.apt.core.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.routes.details.DetailsView;

public final class DetailsModule_ProvideDetailsViewFactory implements Factory<DetailsView> {
  private final DetailsModule module;

  public DetailsModule_ProvideDetailsViewFactory(DetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailsView get() {  
    return Preconditions.checkNotNull(
        module.provideDetailsView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailsView> create(DetailsModule module) {  
    return new DetailsModule_ProvideDetailsViewFactory(module);
  }

}
