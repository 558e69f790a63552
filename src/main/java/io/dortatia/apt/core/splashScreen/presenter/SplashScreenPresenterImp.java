package io.dortatia.apt.core.splashScreen.presenter;

import io.dortatia.apt.core.common.data.ally.AllyApi;
import io.dortatia.apt.core.common.deprecation.Deprecation;
import io.dortatia.apt.core.common.deprecation.DeprecationNotice;
import io.dortatia.apt.core.common.deprecation.Link;
import io.dortatia.apt.core.splashScreen.view.SplashScreenView;
import io.dortatia.apt.core.utils.ExternalAppLauncher;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Decides at startup whether to go straight to the main screen or show a deprecation dialog first.
 */
public class SplashScreenPresenterImp implements SplashScreenPresenter {
    private final SplashScreenView splashScreenView;
    private final AllyApi allyApi;
    private final ExternalAppLauncher externalAppLauncher;
    private final Scheduler backgroundScheduler;
    private Subscription deprecationSubscription;

    public SplashScreenPresenterImp(SplashScreenView splashScreenView, AllyApi allyApi, ExternalAppLauncher externalAppLauncher,
                                    Scheduler backgroundScheduler) {
        this.splashScreenView = splashScreenView;
        this.allyApi = allyApi;
        this.externalAppLauncher = externalAppLauncher;
        this.backgroundScheduler = backgroundScheduler;
    }

    @Override
    public void viewCreated() {
        // A failed fetch also leads to the main screen, so an error never leaves the user on the
        // splash.
        deprecationSubscription = allyApi.getDeprecationNotice()
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Deprecation>() {
                    @Override
                    public void call(Deprecation deprecation) {
                        // subscribeOn / observeOn guarantees call/onError are called on main thread
                        if (deprecation.isDeprecated()) {
                            DeprecationNotice deprecationNotice = deprecation.getNotice();
                            String title = deprecationNotice.getTitle();
                            String description = deprecationNotice.getDescription();
                            Link link = deprecationNotice.getLink();

                            // The dialog blocks only when it can send the user somewhere: a
                            // non-empty deep link or a non-empty package name. Without either, the
                            // user may continue.
                            boolean linkAvailable = link != null &&
                                    (!isNullOrEmpty(link.getAndroidDeepLinkUrl()) || !isNullOrEmpty(link.getAndroidPackageName()));
                            if (linkAvailable) {
                                splashScreenView.showBlockingDeprecationDialog(title, description, link);
                            } else {
                                splashScreenView.showNonBlockingDeprecationDialog(title, description);
                            }
                        } else {
                            openMainScreen();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // subscribeOn / observeOn guarantees call/onError are called on main thread
                        openMainScreen();
                    }
                });
    }

    /**
     * Drops a fetch still running, so its answer never reaches a destroyed view.
     */
    @Override
    public void viewDestroyed() {
        deprecationSubscription.unsubscribe();
    }

    @Override
    public void nonBlockingDeprecationDialogButtonClicked() {
        openMainScreen();
    }

    /**
     * Expects a link that passed the linkAvailable check. A deep link takes precedence over the
     * store page.
     */
    @Override
    public void blockingDeprecationDialogButtonClicked(Link deprecationNoticeLink) {
        String deepLinkUrl = deprecationNoticeLink.getAndroidDeepLinkUrl();
        if (isNullOrEmpty(deepLinkUrl)) {
            externalAppLauncher.openAppInMarket(deprecationNoticeLink.getAndroidPackageName());
        } else {
            externalAppLauncher.openDeepLinkUrl(deepLinkUrl);
        }
        // The splash closes after either launch, and the main screen is not opened on this path.
        splashScreenView.finishView();
    }

    /**
     * Every route to the main screen goes through here, so the splash is always finished after
     * opening it.
     */
    private void openMainScreen() {
        splashScreenView.openMainScreen();
        splashScreenView.finishView();
    }

    private boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
