/*
 * Supplies the splash screen presenter for SplashScreenComponent, binding it to the view given
 * when the module is constructed.
 */
package io.dortatia.apt.core.splashScreen.dagger;

import dagger.Module;
import dagger.Provides;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenter;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenterImp;
import io.dortatia.apt.core.splashScreen.view.SplashScreenView;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import rx.schedulers.Schedulers;

@Module
public class SplashScreenModule {
    private final SplashScreenView splashScreenView;

    public SplashScreenModule(SplashScreenView splashScreenView) {
        this.splashScreenView = splashScreenView;
    }

    @PerActivity
    @Provides
    SplashScreenPresenter providesPlannerPresenter(AllyApi allyApi, ExternalAppLauncher externalAppLauncher) {
        return new SplashScreenPresenterImp(splashScreenView, allyApi, externalAppLauncher, Schedulers.io());
    }
}
