/*
 * Abstract base for screens that have a side-menu navigation drawer. onCreate injects dependencies
 * through the subclass, inflates its layout, wires the toolbar and drawer toggle, registers for
 * menu selections and the shared API switcher listener, and then tells the presenter the view
 * exists. Menu selections are only forwarded to NavigationDrawerPresenter. The presenter answers
 * through the NavigationDrawerView methods implemented here, which start activities, show the API
 * switcher or clear-history dialog, and update side-menu labels. Clicks inside those dialogs go
 * back to the presenter the same way.
 */
package io.dortatia.apt.core.navigationDrawer.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.helper.DialogHelper;
import io.dortatia.apt.core.contact.view.ContactActivity;
import io.dortatia.apt.core.favorites.view.FavoritesActivity;
import io.dortatia.apt.core.navigationDrawer.presenter.NavigationDrawerPresenter;
import io.dortatia.apt.core.questions.view.QuestionsActivity;
import io.dortatia.apt.core.settings.SettingsActivity;
import io.dortatia.apt.core.ui.activities.BaseActivity;
import io.dortatia.apt.core.ui.activities.LegalMenuActivity;
import io.dortatia.apt.core.ui.activities.WebViewActivity;

import javax.inject.Inject;

public abstract class NavigationDrawerActivity extends BaseActivity implements NavigationDrawerView,
    NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = NavigationDrawerActivity.class.getSimpleName();

    @Inject DialogHelper dialogHelper;
    @Inject NavigationDrawerPresenter navigationDrawerPresenter;
    @Inject ApiSwitcherDialog apiSwitcherDialog;
    Toolbar toolbar;                         // Attached to the layout file
    DrawerLayout drawerLayout;         // Drawer object as set in the XML file
    SideMenuNavigationView sideMenuNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any view setup, so the presenter, dialog
        // and helper fields are already set when later steps use them.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // The layout comes first, then the view lookups, then the toolbar and drawer, since each
        // step uses views found by the one before. The presenter is told last, after the listeners
        // are attached, so any view call it makes finds everything ready.
        setContentView();
        setUpViews();
        setUpToolbar();
        setUpDrawer();
        sideMenuNavigationView.setNavigationItemSelectedListener(this);
        apiSwitcherDialog.setOnClickListeners(apiSwitcherOnClickListener);
        navigationDrawerPresenter.viewCreated();
    }

    protected abstract void injectDependencies();

    /**
     * Must inflate a layout holding the toolbar, drawer_layout and sideMenuNavigationView ids,
     * which setUpViews then looks up.
     */
    protected abstract void setContentView();

    /**
     * Called on every drawer state change reported by the toggle, after the toggle's own handling.
     */
    protected abstract void onNavigationDrawerStateChanged();

    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        sideMenuNavigationView = (SideMenuNavigationView) findViewById(R.id.sideMenuNavigationView);
    }

    protected void setUpToolbar() {
        setSupportActionBar(toolbar);

        // Not null here, because the toolbar was installed as the support action bar on the line
        // above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
    }

    private void setUpDrawer() {
        // Setup method for the drawer menu
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawerLayout.setDrawerShadow(R.drawable.left_shadow, Gravity.LEFT);
        }
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Opening and closing both invalidate the options menu, so it is rebuilt for the
                // new drawer state.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                onNavigationDrawerStateChanged();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

        // Brings the toolbar's drawer indicator in line with the drawer's current open or closed
        // state.
        drawerToggle.syncState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when it closes a visible drawer; every other case gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackButtonPressed()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the start-side drawer is at least partly visible, and closes it in
     * that case, so onKeyDown then consumes the back key. Subclasses may override this to add
     * their own back handling.
     */
    protected boolean handleBackButtonPressed() {
        boolean drawerClosed;

        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            drawerClosed = true;
        } else {
            drawerClosed = false;
        }

        return drawerClosed;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // All drawers close before the presenter is called, whichever item was picked. An id not
        // listed below gets no presenter call, but the method still returns true, which marks the
        // item as selected.
        drawerLayout.closeDrawers();

        if (menuItem.getItemId() == R.id.serviceDisruptions) {
            navigationDrawerPresenter.serviceDisruptionsClicked();
        } else if (menuItem.getItemId() == R.id.wheelchairAccessibleStations) {
            navigationDrawerPresenter.wheelchairAccessibleStationsClicked();
        } else if (menuItem.getItemId() == R.id.buyTickets) {
            navigationDrawerPresenter.buyTicketsClicked();
        } else if (menuItem.getItemId() == R.id.serviceHotline) {
            navigationDrawerPresenter.serviceHotlineClicked();
        } else if (menuItem.getItemId() == R.id.favorites) {
            navigationDrawerPresenter.favoritesClicked();
        } else if (menuItem.getItemId() == R.id.showYourLove) {
            navigationDrawerPresenter.showYourLoveClicked();
        } else if (menuItem.getItemId() == R.id.settings) {
            navigationDrawerPresenter.settingsClicked();
        } else if (menuItem.getItemId() == R.id.about) {
            navigationDrawerPresenter.aboutClicked();
        } else if (menuItem.getItemId() == R.id.legal) {
            navigationDrawerPresenter.legalClicked();
        } else if (menuItem.getItemId() == R.id.serverSwitcher) {
            navigationDrawerPresenter.serverSwitcherClicked();
        } else if (menuItem.getItemId() == R.id.leakCanary) {
            navigationDrawerPresenter.leakCanaryClicked();
        } else if (menuItem.getItemId() == R.id.clearHistory) {
            navigationDrawerPresenter.clearHistoryClicked();
        } else if (menuItem.getItemId() == R.id.questions) {
            navigationDrawerPresenter.questionsClicked();
        }
        return true;
    }


    @Override
    public void updateAppVersionTextInSideMenu(String appVersionText) {
        sideMenuNavigationView.updateAppVersionText(appVersionText);
    }

    @Override
    public void openFavoritesActivity() {
        startActivity(FavoritesActivity.getFavoritesIntent(this));
    }


    @Override
    public void openSettingsActivity() {
        startActivity(SettingsActivity.getIntent(this));
    }

    @Override
    public void openAboutActivity(String url) {
        // The title goes in as a string resource id, in the same way as the int title in
        // openWebViewActivity.
        startActivity(WebViewActivity.getAboutIntent(this, R.string.about_title, url));
    }

    @Override
    public void openLegalMenuActivity() {
        startActivity(new Intent(this, LegalMenuActivity.class));
    }


    @Override
    public void showApiSwitcherDialog() {
        apiSwitcherDialog.show();
    }

    @Override
    public void updateApiUrlText(String apiUrlText) {
        apiSwitcherDialog.setApiUrlText(apiUrlText);
    }

    /**
     * Instance field initializers run at construction, so this listener exists before onCreate
     * registers it, even though it is declared further down. The clicked button's id and the
     * current custom text are both passed on, and the dialog closes after any of the five buttons.
     */
    private View.OnClickListener apiSwitcherOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigationDrawerPresenter.setApiUrl(v.getId(), apiSwitcherDialog.getCustomApiText());
            apiSwitcherDialog.dismiss();
        }
    };

    @Override
    public void updateLeakCanaryTextInSideMenu(String leakCanaryText) {
        sideMenuNavigationView.updateLeakCanaryText(leakCanaryText);
    }

    @Override
    public void openServiceHotlineActivity() {

        Intent intent = ContactActivity.createContactActivityIntent(this);
        startActivity(intent);

    }

    @Override
    public void openWebViewActivity(String url, int title) {
        startActivity(WebViewActivity.getURLIntent(this, title, url));
    }

    @Override
    public void showConfirmClearHistoryDialog() {
        // No negative listener is given, so only confirming reaches the presenter; cancelling does
        // nothing here.
        dialogHelper.showConfirmationDialog(this, R.string.clear_history_dialog_title,
                R.string.clear_history_dialog_message, clearDialogPositiveListener, null);
    }

    @Override
    public void openQuestionsActivity() {
        Intent intent = QuestionsActivity.createQuestionsIntent(this);
        startActivity(intent);
    }

    /**
     * Set at construction like apiSwitcherOnClickListener, so it is ready before the confirmation
     * dialog can be shown.
     */
    private DialogInterface.OnClickListener clearDialogPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            navigationDrawerPresenter.clearHistoryConfirmed();
        }
    };
}
