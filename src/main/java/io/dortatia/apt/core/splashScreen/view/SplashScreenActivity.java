package io.dortatia.apt.core.splashScreen.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.common.deprecation.Link;
import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.splashScreen.dagger.DaggerSplashScreenComponent;
import io.dortatia.apt.core.splashScreen.dagger.SplashScreenModule;
import io.dortatia.apt.core.splashScreen.presenter.SplashScreenPresenter;
import io.dortatia.apt.core.ui.activities.BaseActivity;

import javax.inject.Inject;

/**
 * Screen that is only shown while the presenter decides whether to continue to the main screen or
 * to show a deprecation dialog first.
 */
public class SplashScreenActivity extends BaseActivity implements SplashScreenView {

    @Inject SplashScreenPresenter splashScreenPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before viewCreated(), or splashScreenPresenter is still null and the
        // call throws NullPointerException.
        injectDependencies();
        splashScreenPresenter.viewCreated();
    }

    @Override
    protected void onDestroy() {
        splashScreenPresenter.viewDestroyed();
        super.onDestroy();
    }

    private void injectDependencies() {
        DaggerSplashScreenComponent
                .builder()
                .applicationComponent(AllryderApplication.getApplication().getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .splashScreenModule(new SplashScreenModule(this))
                .build()
                .injectSplashScreenActivity(this);
    }

    /**
     * Only replaces the stored intent so later getIntent() calls see the newest one; the presenter
     * is not told again.
     */
    @Override public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Starts MainScreenActivity without finishing this one; closing the splash is left to
     * finishView().
     */
    @Override
    public void openMainScreen() {
        Intent intent = new Intent(SplashScreenActivity.this, MainScreenActivity.class);
        startActivity(intent);
    }

    @Override
    public void showNonBlockingDeprecationDialog(String title, String description) {
        getDialogHelper()
                .showNonBlockingDeprecationDialog(this, title, description, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        splashScreenPresenter.nonBlockingDeprecationDialogButtonClicked();
                    }
                });
    }

    /**
     * link is final so the click listener can capture it and hand it back to the presenter, which
     * decides what to do with it.
     */
    @Override
    public void showBlockingDeprecationDialog(String title, String description, final Link link) {
        getDialogHelper()
                .showBlockingDeprecationDialog(this, title, description, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        splashScreenPresenter.blockingDeprecationDialogButtonClicked(link);
                    }
                });
    }

    @Override
    public void finishView() {
        finish();
    }
}
