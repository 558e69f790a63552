/*
 * Adapts GoogleModule.provideGoogleApi to the Provider interface. The constructor stores the
 * module and three upstream providers. Each get() pulls a value from every upstream provider,
 * passes them to the module method and rejects a null result. create() is the static entry point
 * the component uses.
 */
package io.dortatia.apt.core.common.data.google;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GoogleModule_ProvideGoogleApiFactory
    implements Factory<GoogleRetrofitService> {
  private final GoogleModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  public GoogleModule_ProvideGoogleApiFactory(
      GoogleModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    // These asserts are checked only when assertions are enabled; without -ea a null argument is
    // stored and fails later in get().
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
  public GoogleRetrofitService get() {
    // Nothing is cached, so every get() calls provideGoogleApi again; a null return throws
    // NullPointerException with the message below instead of reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideGoogleApi(
            clientProvider.get(),
            gsonConverterFactoryProvider.get(),
            rxJavaCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleRetrofitService> create(
      GoogleModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider) {
    return new GoogleModule_ProvideGoogleApiFactory(
        module, clientProvider, gsonConverterFactoryProvider, rxJavaCallAdapterFactoryProvider);
  }
}
