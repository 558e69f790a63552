/*
 * Creates splash screen presenters by pulling an AllyApi and an ExternalAppLauncher from their
 * providers and passing them to SplashScreenModule.providesPlannerPresenter. It caches nothing
 * itself, so each get() builds a new presenter. DaggerSplashScreenComponent wraps it in
 * DoubleCheck to keep one instance.
 */
package io.dortatia.apt.core.splashScreen.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenter;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import javax.inject.Provider;

public final class SplashScreenModule_ProvidesPlannerPresenterFactory
    implements Factory<SplashScreenPresenter> {
  private final SplashScreenModule module;

  private final Provider<AllyApi> allyApiProvider;

  private final Provider<ExternalAppLauncher> externalAppLauncherProvider;

  public SplashScreenModule_ProvidesPlannerPresenterFactory(
      SplashScreenModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null argument surfaces later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert allyApiProvider != null;
    this.allyApiProvider = allyApiProvider;
    assert externalAppLauncherProvider != null;
    this.externalAppLauncherProvider = externalAppLauncherProvider;
  }

  @Override
  public SplashScreenPresenter get() {
    // A null result from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesPlannerPresenter(allyApiProvider.get(), externalAppLauncherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashScreenPresenter> create(
      SplashScreenModule module,
      Provider<AllyApi> allyApiProvider,
      Provider<ExternalAppLauncher> externalAppLauncherProvider) {
    return new SplashScreenModule_ProvidesPlannerPresenterFactory(
        module, allyApiProvider, externalAppLauncherProvider);
  }
}
