/*
 * A Dagger component that uses NetworkModule and AllyModule to fill RetrofitAllyApi's injected
 * members.
 */
package io.dortatia.apt.core.common.data.ally;

import dagger.Component;

import io.dortatia.apt.core.common.data.NetworkModule;

@Component(modules = {NetworkModule.class, AllyModule.class})
public interface AllyComponent {
    void inject(RetrofitAllyApi retrofitAllyApi);
}
