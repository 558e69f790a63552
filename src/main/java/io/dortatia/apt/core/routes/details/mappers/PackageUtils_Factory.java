/*
 * Supplies PackageUtils for dependency injection, building a new instance from the PackageManager
 * provider on every get call, with no caching.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageUtils_Factory implements Factory<PackageUtils> {
	private final Provider<PackageManager> packageManagerProvider;
	
	public PackageUtils_Factory(Provider<PackageManager> packageManagerProvider) {  
		// Checked only when assertions are enabled; otherwise a null provider surfaces as an
		// exception in get.
		assert packageManagerProvider != null;
		this.packageManagerProvider = packageManagerProvider;
	}

	@Override
	public PackageUtils get() {
		return new PackageUtils(packageManagerProvider.get());
	}
	
	public static Factory<PackageUtils> create(Provider<PackageManager> packageManagerProvider) {
		return new PackageUtils_Factory(packageManagerProvider);
	}
}
