/*
 * Builds GoogleGeoCoder instances for the injection graph. A Provider supplies the GoogleApi each
 * time an instance is made.
 */
package io.dortatia.apt.core.location.geocode;

import dagger.internal.Factory;

import io.dortatia.apt.core.common.data.google.GoogleApi;

import javax.inject.Provider;

public final class GoogleGeoCoder_Factory implements Factory<GoogleGeoCoder> {
  private final Provider<GoogleApi> googleApiProvider;

  public GoogleGeoCoder_Factory(Provider<GoogleApi> googleApiProvider) {
    // The null check only runs when JVM assertions are enabled.
    assert googleApiProvider != null;
    this.googleApiProvider = googleApiProvider;
  }

  @Override
  public GoogleGeoCoder get() {    return new GoogleGeoCoder(googleApiProvider.get());
  }

  public static Factory<GoogleGeoCoder> create(Provider<GoogleApi> googleApiProvider) {    return new GoogleGeoCoder_Factory(googleApiProvider);  }
}
