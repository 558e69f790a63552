/*
 * Shows the legal menu. When one of its rows is tapped, it sends a matching analytics event and
 * opens WebViewActivity on the chosen text. The terms, privacy and imprint rows get a server URL
 * from the URL builder, while the sources row opens a bundled HTML asset picked by the current
 * default language. Any toolbar item simply closes the screen.
 */
package io.dortatia.apt.core.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.base.analytics.AnalyticsSender;
import io.dortatia.apt.core.base.helper.UrlBuilderHelper;

import java.util.Locale;

import javax.inject.Inject;

/*
the menu for the legal stuff
 */
public class LegalMenuActivity extends BaseActivity {
    /**
     * Looked up in setUpViews, which must run after setContentView.
     */
    Toolbar toolbar;
    LinearLayout termsOfUseLl;

    @Inject
    UrlBuilderHelper urlBuilderHelper;

    @Inject
    AnalyticsSender analyticsSender;

    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        termsOfUseLl = (LinearLayout) findViewById(R.id.termsOfUseLl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_menu_activity);
        setUpViews();
        // Runs after BaseActivity's injection in super.onCreate and before any click can reach
        // itemOnClick, which needs analyticsSender and urlBuilderHelper.
        getApplicationComponent().injectLegalMenuActivity(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    /**
     * Click handler for the menu rows, told apart by view id, where an empty endpoint marks the
     * local-file case. For example, the privacy row sets endpoint "privacy" and title
     * R.string.privacy_policy, then gets its URL from buildTextUrlForEndpoint("privacy").
     */
    public void itemOnClick(View view) {
        String endpoint = "";
        String url = "";
        int titleId = 0;

        if (view.getId() == R.id.termsOfUseLl) {
            analyticsSender.sendMenuCopyrightTermsOfUseEvent();

            endpoint = "terms";
            titleId = R.string.terms_of_use;
        } else if (view.getId() == R.id.privacyPolicyLl) {
            analyticsSender.sendMenuCopyrightPrivacyPolicyEvent();

            endpoint = "privacy";
            titleId = R.string.privacy_policy;
        } else if (view.getId() == R.id.imprintLl) {
            analyticsSender.sendMenuCopyrightImprintEvent();

            endpoint = "imprint";
            titleId = R.string.imprint;
        } else if (view.getId() == R.id.sourcesLl) {
            analyticsSender.sendMenuCopyrightSourcesEvent();

            // BaseActivity sets the default locale from the language preference, so a stored "de"
            // picks the German asset.
            if (Locale.getDefault().getLanguage().equals("de")) url = "file:///android_asset/libraries-de.html";
            else url = "file:///android_asset/libraries.html";
            titleId = R.string.sources;
        }

        if (endpoint.equals("")) {

            startActivity(WebViewActivity.getFileIntent(LegalMenuActivity.this, titleId, url));
        } else {
            url = urlBuilderHelper.buildTextUrlForEndpoint(endpoint);
            startActivity(WebViewActivity.getURLIntent(LegalMenuActivity.this, titleId, url));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every item, including the up arrow enabled in onCreate, finishes the activity.
        finish();
        return true;
    }

}
