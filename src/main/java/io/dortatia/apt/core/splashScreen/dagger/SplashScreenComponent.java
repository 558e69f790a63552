/*
 * Declares the activity-scoped Dagger component for the splash screen, combining ActivityModule
 * and SplashScreenModule with objects from ApplicationComponent, and its one injection method.
 */
package io.dortatia.apt.core.splashScreen.dagger;

import dagger.Component;

import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.splashScreen.view.SplashScreenActivity;

@PerActivity
@Component(
    modules = {
        ActivityModule.class,
        SplashScreenModule.class
    },
    dependencies = {
        ApplicationComponent.class
    }
)
public interface SplashScreenComponent {

    void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
