/*
 * Sets RetrofitGoogleApi's package-private retrofitService field from a provider, calling get()
 * once per injection.
 */
package io.dortatia.apt.core.common.data.google;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrofitGoogleApi_MembersInjector implements MembersInjector<RetrofitGoogleApi> {
  private final Provider<GoogleRetrofitService> retrofitServiceProvider;

  public RetrofitGoogleApi_MembersInjector(Provider<GoogleRetrofitService> retrofitServiceProvider) {
    assert retrofitServiceProvider != null;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static MembersInjector<RetrofitGoogleApi> create(
      Provider<GoogleRetrofitService> retrofitServiceProvider) {
    return new RetrofitGoogleApi_MembersInjector(retrofitServiceProvider);
  }

  @Override
  public void injectMembers(RetrofitGoogleApi instance) {
    // A null target is rejected here with a NullPointerException before the provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitService = retrofitServiceProvider.get();
  }

  /**
   * Static variant for callers holding their own provider; it has no explicit null check, so a
   * null instance fails at the field write.
   */
  public static void injectRetrofitService(
      RetrofitGoogleApi instance, Provider<GoogleRetrofitService> retrofitServiceProvider) {
    instance.retrofitService = retrofitServiceProvider.get();
  }
}
