/*
 * Checks WebViewActivity under Robolectric, which loads no real pages, so the tests fire the
 * client's onPageFinished by hand. On a legal page, finishing the load sends a script call once
 * the user has opted out of analytics in the settings preference. The about page hands its HTML
 * back through the htmlOut JavaScript interface. The activity then fills in the app version and
 * loads the result as data. File intents load the given asset path.
 */
package io.dortatia.apt.core.ui.activities;

import android.app.Application;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.settings.AnalyticsPresenterImp;
import io.dortatia.apt.stubs.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = "http://127.0.0.1/v2/text/terms/ally";

    @BeforeClass
    public static void startServers() throws Exception {
        // The servers are started but not kept, since these tests read no port.
        Host.servers();
    }

    /** Opens the page as the legal menu does and lets it finish loading. */
    private static ShadowWebView openAndFinish(Application application) {
        WebView webView = (WebView) Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getURLIntent(application, R.string.terms_of_use, PAGE)).setup().get()
                .findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        // The page URL must already be loaded before onPageFinished runs, because the next
        // assertion depends on what the callback loads after it.
        assertEquals(PAGE, page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(webView, PAGE);
        return page;
    }

    @Test
    public void pagesSwitchOffTheirAnalyticsWhenTheUserOptedOut() {
        Application application = RuntimeEnvironment.getApplication();
        // With no opt-out stored, finishing the page loads nothing further, so the last loaded URL
        // is still the page itself.
        assertEquals(PAGE, openAndFinish(application).getLastLoadedUrl());

        // The settings switch stores the opt-out under its own key.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean(AnalyticsPresenterImp.ANALYTICS, false).apply();
        // After the opt-out, onPageFinished loads a javascript: URL that calls switch_ga in the
        // page.
        assertEquals("javascript:switch_ga()", openAndFinish(application).getLastLoadedUrl());
    }

    @Test
    public void aboutPageShowsTheAppVersionAndFilesLoadAsGiven() {
        Application application = RuntimeEnvironment.getApplication();
        WebViewActivity about = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getAboutIntent(application, R.string.about_title, PAGE)).setup().get();
        ShadowWebView page = shadowOf((WebView) about.findViewById(R.id.webView));
        assertEquals(PAGE, page.getLastLoadedUrl());
        assertEquals("About", about.getTitle().toString());
        // The page's script hands its HTML over.
        ((WebViewActivity.HtmlLoadListener) page.getJavascriptInterface("htmlOut"))
                .replaceVersionPlaceholder("<p>Version (##VERSION##)</p>");
        // The rebuilt HTML is read only after Host.settle, so it is expected to arrive
        // asynchronously.
        Host.settle(50);
        // The whole "(##VERSION##)", parentheses included, becomes the version name 1.0.
        assertEquals("<p>Version 1.0</p>", page.getLastLoadDataWithBaseURL().data);

        WebViewActivity sources = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.getFileIntent(
                application, R.string.sources, "file:///android_asset/libraries.html")).setup().get();
        // Only the ending of the loaded URL is compared, so this checks which file was loaded, not
        // the full URL form.
        assertTrue(shadowOf((WebView) sources.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/libraries.html"));
    }
}
