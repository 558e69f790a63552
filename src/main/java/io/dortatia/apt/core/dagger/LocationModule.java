/*
 * Supplies the location services. A LocationSettingsManager is built from the system
 * LocationManager, a permissions helper, a reactive location provider and shared preferences. A
 * LocationGetter is built by LocationGetterImp, which itself takes that settings manager. Both
 * methods are @Singleton, so inside a component with that scope each is created once, and the
 * getter receives the same settings manager everyone else sees.
 */
package io.dortatia.apt.core.dagger;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.Provides;

import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.location.LocationGetter;
import io.dortatia.apt.core.location.LocationGetterImp;
import io.dortatia.apt.core.location.LocationSettingsManager;

import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@dagger.Module
public class LocationModule {

    @Provides
    @Singleton
    LocationGetter provideLocationGetter(Application application,
                                         LocationManager locationManager,
                                         AnalyticsSender analyticsSender,
                                         LocationSettingsManager locationSettingsManager) {
        // The getter takes the settings manager as a constructor argument, so resolving a
        // LocationGetter first resolves, or reuses, the singleton LocationSettingsManager.
        return new LocationGetterImp(application, locationManager, analyticsSender, locationSettingsManager);
    }

    @Provides
    @Singleton
    LocationSettingsManager providesLocationSettingsManager(LocationManager locationManager,
                                                            RxPermissions rxPermissions,
                                                            ReactiveLocationProvider reactiveLocationProvider,
                                                            SharedPreferences sharedPreferences) {
        return new LocationSettingsManager(locationManager, rxPermissions, reactiveLocationProvider, sharedPreferences);
    }

}
