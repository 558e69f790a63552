/*
 * Supplies FabMapper instances for dependency injection. Each get call pulls a fresh PackageUtils
 * and PackageManager from the providers and builds a new mapper, so nothing is cached here.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FabMapper_Factory implements Factory<FabMapper> {
	private final Provider<PackageUtils> packageUtilsProvider;
	private final Provider<PackageManager> packageManagerProvider;
	
	public FabMapper_Factory(Provider<PackageUtils> packageUtilsProvider, Provider<PackageManager> packageManagerProvider) {  
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider fails later, in get.
		assert packageUtilsProvider != null;
		this.packageUtilsProvider = packageUtilsProvider;
		assert packageManagerProvider != null;
		this.packageManagerProvider = packageManagerProvider;
	}

	@Override
	public FabMapper get() {
		return new FabMapper(packageUtilsProvider.get(), packageManagerProvider.get());
	}
	
	public static Factory<FabMapper> create(Provider<PackageUtils> packageUtilsProvider, Provider<PackageManager> packageManagerProvider) {
		return new FabMapper_Factory(packageUtilsProvider, packageManagerProvider);
	}
}
