/*
 * Builds a SvgRequestHandler from the provided Downloader, then runs the members injector on the
 * new instance before returning it. Any injected fields or methods are therefore filled after the
 * constructor has run.
 */
package io.dortatia.apt.core.images;

import com.squareup.picasso.Downloader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SvgRequestHandler_Factory implements Factory<SvgRequestHandler> {
  private final MembersInjector<SvgRequestHandler> svgRequestHandlerMembersInjector;

  private final Provider<Downloader> downloaderProvider;

  public SvgRequestHandler_Factory(
      MembersInjector<SvgRequestHandler> svgRequestHandlerMembersInjector,
      Provider<Downloader> downloaderProvider) {
    assert svgRequestHandlerMembersInjector != null;
    this.svgRequestHandlerMembersInjector = svgRequestHandlerMembersInjector;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public SvgRequestHandler get() {
    // injectMembers returns the same instance it was given, after injecting it.
    return MembersInjectors.injectMembers(
        svgRequestHandlerMembersInjector, new SvgRequestHandler(downloaderProvider.get()));
  }

  public static Factory<SvgRequestHandler> create(
      MembersInjector<SvgRequestHandler> svgRequestHandlerMembersInjector,
      Provider<Downloader> downloaderProvider) {
    return new SvgRequestHandler_Factory(svgRequestHandlerMembersInjector, downloaderProvider);
  }
}
