/*
 * Declares the per-activity injection graph for the main screen. It draws shared bindings from
 * ApplicationComponent and combines the activity, navigation drawer, main screen, crowdsourcing
 * and search modules.
 */
package io.dortatia.apt.core.mainScreen.dagger;

import dagger.Component;

import io.dortatia.apt.core.crowdsourcing.CrowdSourcingModule;
import io.dortatia.apt.core.crowdsourcing.CrowdSourcingPresenter;
import io.dortatia.apt.core.dagger.ActivityModule;
import io.dortatia.apt.core.dagger.ApplicationComponent;
import io.dortatia.apt.core.dagger.MainActivityComponent;
import io.dortatia.apt.core.dagger.PerActivity;
import io.dortatia.apt.core.dagger.SearchModule;
import io.dortatia.apt.core.mainScreen.view.MainScreenActivity;
import io.dortatia.apt.core.navigationDrawer.dagger.NavigationDrawerModule;

/**
 * Bindings these modules need but do not provide must be exposed by ApplicationComponent.
 */
@Component(
        dependencies = {
                ApplicationComponent.class
        },
        modules = {
                ActivityModule.class,
                NavigationDrawerModule.class,
                MainScreenModule.class,
                CrowdSourcingModule.class,
                SearchModule.class
        }
)

@PerActivity
public interface MainScreenComponent extends MainActivityComponent {
    // Fills the activity's injectable fields from this graph.
    void injectMainScreenActivity(MainScreenActivity mainScreenActivity);

    // Lets callers pull the crowdsourcing presenter directly instead of through field injection.
    CrowdSourcingPresenter getCrowdSourcingPresenter();
}
