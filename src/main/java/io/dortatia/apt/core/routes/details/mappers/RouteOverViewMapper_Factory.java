/*
 * Supplies RouteOverViewMapper for dependency injection. Each get call reads a DateFormat and
 * Resources from the providers and constructs a new mapper, so nothing is shared between the
 * mappers this class creates.
 */
package io.dortatia.apt.core.routes.details.mappers;

import android.content.res.Resources;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

public final class RouteOverViewMapper_Factory implements Factory<RouteOverViewMapper> {
	private final Provider<DateFormat> dateFormatProvider;
	private final Provider<Resources> resourcesProvider;
	
	public RouteOverViewMapper_Factory(Provider<DateFormat> dateFormatProvider, Provider<Resources> resourcesProvider) {  
		// These checks run only with assertions enabled; without them, a null provider fails
		// later, in get.
		assert dateFormatProvider != null;
		this.dateFormatProvider = dateFormatProvider;
		assert resourcesProvider != null;
		this.resourcesProvider = resourcesProvider;
	}

	@Override
	public RouteOverViewMapper get() {
		return new RouteOverViewMapper(dateFormatProvider.get(), resourcesProvider.get());
	}
	
	public static Factory<RouteOverViewMapper> create(Provider<DateFormat> dateFormatProvider, Provider<Resources> resourcesProvider) {
		return new RouteOverViewMapper_Factory(dateFormatProvider, resourcesProvider);
	}
}
