/*
 * Builds the app's side drawer: each constructor inflates the menu and header, fills
 * featureConfiguration through the application's Dagger component, then hides the menu entries
 * whose features are switched off. The two update methods let a caller retitle the version and
 * LeakCanary entries later, which relies on those items existing in the inflated menu.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.Menu;

import io.dortatia.apt.core.AllryderApplication;
import io.dortatia.apt.core.R;
import io.dortatia.apt.core.config.FeatureConfiguration;

import javax.inject.Inject;

public class SideMenuNavigationView extends NavigationView {

    /**
     * Stays null until injectDependencies runs, so any code reading it must come after injection
     * in setUp.
     */
    @Inject
    FeatureConfiguration featureConfiguration;

    public SideMenuNavigationView(Context context) {
        super(context);
        setUp();
    }

    public SideMenuNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public SideMenuNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    /**
     * The menu must be inflated before hideDisabledFeatures looks up its items, and injection must
     * come before it because it reads featureConfiguration; reordering these steps gives a null
     * menu item or a null configuration.
     */
    private void setUp() {
        inflateMenu(R.menu.navigation_view_menu);
        inflateHeaderView(R.layout.navigation_view_header).setOnClickListener(null);
        injectDependencies();
        hideDisabledFeatures();
    }

    private void injectDependencies() {
        // The cast requires the app's Application class to be AllryderApplication; any other class
        // throws ClassCastException here.
        AllryderApplication application = (AllryderApplication) getContext().getApplicationContext();
        application.getApplicationComponent().injectSideMenuNavigationView(this);
    }

    private void hideDisabledFeatures() {
        Menu menu = getMenu();
        menu.findItem(R.id.serviceDisruptions).setVisible(featureConfiguration.isServiceDisruptionsEnabled());
        menu.findItem(R.id.wheelchairAccessibleStations).setVisible(featureConfiguration.isWheelChairAccessibleStationsEnabled());
        menu.findItem(R.id.buyTickets).setVisible(featureConfiguration.isBuyTicketsEnabled());
        menu.findItem(R.id.serviceHotline).setVisible(featureConfiguration.isFeedBackEnabled());
        menu.findItem(R.id.questions).setVisible(featureConfiguration.isFaqsEnabled());
        // The debug group is only ever hidden here, never shown, so when debug is enabled its
        // visibility follows the menu resource.
        if (!featureConfiguration.isDebugEnabled()) {
            menu.setGroupVisible(R.id.debugMenu, false);
        }
    }

    public void updateAppVersionText(String appVersionText) {
        getMenu().findItem(R.id.appVersion).setTitle(appVersionText);
    }

    public void updateLeakCanaryText(String leakCanaryText) {
        getMenu().findItem(R.id.leakCanary).setTitle(leakCanaryText);
    }

}
