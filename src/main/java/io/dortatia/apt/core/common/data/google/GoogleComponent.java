/*
 * Dagger component combining GoogleModule and NetworkModule to fill RetrofitGoogleApi's injected
 * fields through inject().
 */
package io.dortatia.apt.core.common.data.google;

import dagger.Component;

import io.dortatia.apt.core.common.data.NetworkModule;

@Component(modules = {GoogleModule.class, NetworkModule.class})
public interface GoogleComponent {
    void inject(RetrofitGoogleApi retrofitGoogleApi);
}
