/*
 * Displays text in a WebView from one of three sources, chosen by which extras the launching
 * intent carries: a bundled file, a remote URL or an about page. The static builders fill those
 * extras, and onCreate reads them to pick the WebView client and what to load. For file and URL
 * pages, the shared client hides the progress bar when loading ends and, if analytics are switched
 * off in preferences, calls a page script. The about page instead gets DOM storage and a
 * JavaScript bridge through which the page hands its HTML back, so the version placeholder can be
 * filled in and the page reloaded.
 */
package io.dortatia.apt.core.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.ui.utils.ProgressWebClient;

import javax.inject.Inject;

/*
we are using this Activity to show different types of text - files that are served from the assets,
pages loaded from a url and the about page
 */
public class WebViewActivity extends BaseActivity {
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Injected text that replaces the version placeholder in the about page.
     */
    @Inject
    String appVersion;

    WebView webview;
    Toolbar toolbar;
    ProgressBar progressBar;

    /**
     * Intent extra keys shared by the static builders and onCreate.
     */
    private static final String FILE = "file", URL = "url", TITLE_ID = "title";
    /**
     * Marker searched for in the about page's HTML; the parentheses are part of the match.
     */
    private static final String VERSION_PLACEHOLDER_STRING = "(##VERSION##)";
    private static final String ABOUT = "about";

    /**
     * Because multiple windows are enabled in onCreate, links that ask for a new window land here.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // The hit-test extra holds the data of the element that was hit, such as a link
            // address; when there is none, nothing is opened.
            WebView.HitTestResult result = view.getHitTestResult();
            String data = result.getExtra();
            if (data == null) {
                return false;
            }
            Context context = view.getContext();
            // Opens the link outside the app; returning false tells the WebView that no new window
            // was created.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
            context.startActivity(browserIntent);
            return false;
        }
    };

    // the following client toggles google analytics
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // The preference defaults to true, so the script runs only when analytics were
            // explicitly turned off.
            if (!sharedPreferences.getBoolean("ANAlYTICS", true)) {
                webview.loadUrl("javascript:switch_ga()");
            }

            // Loading is done, so the spinner gives way to the page.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    };

    public static Intent getFileIntent(Context context, int titleId, String file) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_ID, titleId);
        intent.putExtra(FILE, file);

        return intent;
    }

    public static Intent getURLIntent(Context context, int titleId, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_ID, titleId);
        intent.putExtra(URL, url);

        return intent;
    }

    /**
     * Puts both ABOUT and URL, which is why onCreate must test ABOUT before URL.
     */
    public static Intent getAboutIntent(Context context, int titleId, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_ID, titleId);
        intent.putExtra(ABOUT, true);
        intent.putExtra(URL, url);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        setUpViews();
        getApplicationComponent().injectWebViewActivity(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // we have to enable jS and multiple windows
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setWebChromeClient(webChromeClient);
        // Every builder above sets this title resource id.
        int titleId = getIntent().getIntExtra(TITLE_ID, 0);
        setTitle(getString(titleId));

        Intent intent = getIntent();
        // Order matters: an about intent also carries URL, so checking URL first would load it
        // without the bridge.
        if (intent.hasExtra(ABOUT)) {
            // enable DOM and inject js listener
            webview.getSettings().setDomStorageEnabled(true);
            // Page scripts reach HtmlLoadListener under the name htmlOut.
            webview.addJavascriptInterface(new HtmlLoadListener(), "htmlOut");
            webview.setWebViewClient(new ProgressWebClient(progressBar));
            webview.loadUrl(intent.getStringExtra(URL));

        } else if (intent.hasExtra(URL)) {
            webview.setWebViewClient(webViewClient);
            webview.loadUrl(intent.getStringExtra(URL));
        } else if (intent.hasExtra(FILE)) {
            webview.setWebViewClient(webViewClient);
            webview.loadUrl(intent.getStringExtra(FILE));
        }
    }

    /**
     * Must run after setContentView, or findViewById returns null.
     */
    public void setUpViews() {
        webview = (WebView) findViewById(R.id.webView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Every item, including the up arrow, closes the activity.
        finish();

        return true;
    }

    /*
    this internal class is called from javascript through the replaceVersionPlaceholder method;
    if the loaded page contains the version placeholder it is replaced with the app version
     */
    class HtmlLoadListener {
        @JavascriptInterface
        public void replaceVersionPlaceholder(final String html) {
            // Without the marker the call does nothing, so reloading the replaced HTML cannot
            // start another replacement. For example, "Version (##VERSION##)" with appVersion
            // "1.0" becomes "Version 1.0".
            if (html.contains(VERSION_PLACEHOLDER_STRING)) {
                final String replacedVersionHtml = html.replace(VERSION_PLACEHOLDER_STRING, appVersion);
                // JavaScript interface calls arrive off the main thread, while WebView methods
                // must run on it, hence the hop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the rewritten HTML as data with no base URL, replacing the page in
                        // place.
                        webview.loadDataWithBaseURL(null, replacedVersionHtml, "text/html", "UTF-8", null);
                    }
                });
            }
        }
    }
}
