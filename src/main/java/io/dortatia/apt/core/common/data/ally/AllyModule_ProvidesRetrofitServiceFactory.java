/*
 * Lets Dagger obtain a RetrofitService through AllyModule. Each get() call takes an OkHttpClient,
 * a Gson converter factory and an RxJava call adapter factory from their providers. It then hands
 * all three to providesRetrofitService, so each call builds a new Retrofit instance. The module
 * and providers are fixed at construction.
 */
package io.dortatia.apt.core.common.data.ally;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AllyModule_ProvidesRetrofitServiceFactory implements Factory<RetrofitService> {
  private final AllyModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public AllyModule_ProvidesRetrofitServiceFactory(
      AllyModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    assert rxJavaCallAdapterFactoryProvider != null;
    this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
  }

  @Override
  public RetrofitService get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message. A
    // null never reaches the injected class.
    return Preconditions.checkNotNull(
        module.providesRetrofitService(
            clientProvider.get(),
            gsonConverterFactoryProvider.get(),
            rxJavaCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that DaggerAllyComponent uses to wire this factory from the module and
   * NetworkModule's three providers.
   */
  public static Factory<RetrofitService> create(
      AllyModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new AllyModule_ProvidesRetrofitServiceFactory(
        module, clientProvider, gsonConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }
}
