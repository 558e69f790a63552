/*
 * Implements AllyComponent with Dagger. A Builder collects AllyModule and NetworkModule, and the
 * constructor runs initialize once to create all providers. NetworkModule's OkHttp, Gson and
 * RxJava providers feed the Retrofit service factory. That factory and the UrlCreator factory feed
 * the members injector that inject() uses. No provider here is wrapped in a caching layer, so each
 * get() call asks its module again.
 */
package io.dortatia.apt.core.common.data.ally;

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

public final class DaggerAllyComponent implements AllyComponent {
  private Provider<UrlCreator> providesUrlCreatorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;
  private Provider<RetrofitService> providesRetrofitServiceProvider;
  private MembersInjector<RetrofitAllyApi> retrofitAllyApiMembersInjector;

  private DaggerAllyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The three NetworkModule providers must exist before the Retrofit service
   * factory that receives them, and both service providers must exist before the injector.
   */
  private void initialize(final Builder builder) {

    this.providesUrlCreatorProvider =
        AllyModule_ProvidesUrlCreatorFactory.create(builder.allyModule);

    this.provideOkHttpClientProvider =
        NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule);

    this.gsonConverterFactoryProvider =
        NetworkModule_GsonConverterFactoryFactory.create(builder.networkModule);

    this.rxJavaCallAdapterFactoryProvider =
        NetworkModule_RxJavaCallAdapterFactoryFactory.create(builder.networkModule);

    this.providesRetrofitServiceProvider =
        AllyModule_ProvidesRetrofitServiceFactory.create(
            builder.allyModule,
            provideOkHttpClientProvider,
            gsonConverterFactoryProvider,
            rxJavaCallAdapterFactoryProvider);

    this.retrofitAllyApiMembersInjector =
        RetrofitAllyApi_MembersInjector.create(
            providesUrlCreatorProvider, providesRetrofitServiceProvider);
  }

  @Override
  public void inject(RetrofitAllyApi retrofitAllyApi) {
    retrofitAllyApiMembersInjector.injectMembers(retrofitAllyApi);
  }

  public static final class Builder {
    private AllyModule allyModule;
    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Neither module has a default. A missing one fails here with IllegalStateException naming its
     * class, before any provider is created.
     */
    public AllyComponent build() {
      if (allyModule == null) {
        throw new IllegalStateException(
            AllyModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAllyComponent(this);
    }

    /**
     * Null is rejected when the module is set, not only later in build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder allyModule(AllyModule allyModule) {
      this.allyModule = Preconditions.checkNotNull(allyModule);
      return this;
    }
  }
}
