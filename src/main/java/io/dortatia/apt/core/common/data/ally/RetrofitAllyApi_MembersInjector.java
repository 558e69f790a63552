/*
 * Performs the field injection for RetrofitAllyApi through Dagger's MembersInjector interface,
 * holding one Provider per injected field. On injectMembers it pulls a value from each provider
 * and assigns it to the instance's urlCreator and retrofitService fields. The two static inject
 * methods each set a single field from a given provider.
 */
package io.dortatia.apt.core.common.data.ally;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrofitAllyApi_MembersInjector implements MembersInjector<RetrofitAllyApi> {
  private final Provider<UrlCreator> urlCreatorProvider;
  private final Provider<RetrofitService> retrofitServiceProvider;

  public RetrofitAllyApi_MembersInjector(
      Provider<UrlCreator> urlCreatorProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // as given.
    assert urlCreatorProvider != null;
    this.urlCreatorProvider = urlCreatorProvider;
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static MembersInjector<RetrofitAllyApi> create(
      Provider<UrlCreator> urlCreatorProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new RetrofitAllyApi_MembersInjector(urlCreatorProvider, retrofitServiceProvider);
  }

  @Override
  public void injectMembers(RetrofitAllyApi instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urlCreator = urlCreatorProvider.get();
    instance.retrofitService = retrofitServiceProvider.get();
  }

  public static void injectUrlCreator(
      RetrofitAllyApi instance, Provider<UrlCreator> urlCreatorProvider) {
    instance.urlCreator = urlCreatorProvider.get();
  }

  public static void injectRetrofitService(
      RetrofitAllyApi instance, Provider<RetrofitService> retrofitServiceProvider) {
    instance.retrofitService = retrofitServiceProvider.get();
  }
}
