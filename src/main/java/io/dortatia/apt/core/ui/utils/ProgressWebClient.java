/*
 * Once a page finishes loading, hides the progress bar and reveals the WebView. It then passes the
 * page's full html element markup to window.htmlOut.replaceVersionPlaceholder through a
 * javascript: URL.
 */
package io.dortatia.apt.core.ui.utils;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ProgressWebClient extends WebViewClient {

    private ProgressBar progressBar;

    public ProgressWebClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        view.loadUrl("javascript:window.htmlOut.replaceVersionPlaceholder('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
}
