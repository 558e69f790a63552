/*
 * Wires the network and Google modules into a component whose only job is filling the
 * retrofitService field of a RetrofitGoogleApi. The Builder collects the two modules, and build()
 * checks them and hands itself to the private constructor. That constructor runs initialize() once
 * to chain factories: three network providers feed the GoogleRetrofitService factory, which feeds
 * the members injector used by inject().
 */
package io.dortatia.apt.core.common.data.google;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.NetworkModule;
import io.dortatia.apt.core.common.data.NetworkModule_GsonConverterFactoryFactory;
import io.dortatia.apt.core.common.data.NetworkModule_ProvideOkHttpClientFactory;
import io.dortatia.apt.core.common.data.NetworkModule_RxJavaCallAdapterFactoryFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerGoogleComponent implements GoogleComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

  private Provider<GoogleRetrofitService> provideGoogleApiProvider;

  private MembersInjector<RetrofitGoogleApi> retrofitGoogleApiMembersInjector;

  private DaggerGoogleComponent(Builder builder) {
    // Assertions run only when enabled with -ea, so without it a null builder surfaces as a
    // NullPointerException inside initialize().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the factory that captures it is created, or a
   * null would be passed on to the Google API factory and the injector.
   */
  private void initialize(final Builder builder) {

    this.provideOkHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule);

    this.gsonConverterFactoryProvider =
        NetworkModule_GsonConverterFactoryFactory.create(builder.networkModule);

    this.rxJavaCallAdapterFactoryProvider =
        NetworkModule_RxJavaCallAdapterFactoryFactory.create(builder.networkModule);

    this.provideGoogleApiProvider =
        GoogleModule_ProvideGoogleApiFactory.create(
            builder.googleModule,
            provideOkHttpClientProvider,
            gsonConverterFactoryProvider,
            rxJavaCallAdapterFactoryProvider);

    this.retrofitGoogleApiMembersInjector =
        RetrofitGoogleApi_MembersInjector.create(provideGoogleApiProvider);
  }

  /**
   * Each call asks the provider chain for a GoogleRetrofitService, and the shown factory calls the
   * module again on every get() with no caching in between.
   */
  @Override
  public void inject(RetrofitGoogleApi retrofitGoogleApi) {
    retrofitGoogleApiMembersInjector.injectMembers(retrofitGoogleApi);
  }

  public static final class Builder {
    private GoogleModule googleModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * NetworkModule is required and fails with e.g.
     * "io.dortatia.apt.core.common.data.NetworkModule must be set"; GoogleModule falls back to a
     * new default instance.
     */
    public GoogleComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // A missing GoogleModule is replaced here, so initialize() never reads a null googleModule;
      // only networkModule must be supplied.
      if (googleModule == null) {
        this.googleModule = new GoogleModule();
      }
      return new DaggerGoogleComponent(this);
    }

    public Builder googleModule(GoogleModule googleModule) {
      this.googleModule = Preconditions.checkNotNull(googleModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
