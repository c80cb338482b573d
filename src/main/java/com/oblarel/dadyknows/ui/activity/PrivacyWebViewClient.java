/*
 * WebView client for the privacy page. It shows the activity's loading indicator when a page
 * starts and hides it when the page finishes. Once the page is done it turns automatic image
 * loading on and clears the cache and history.
 */
package com.oblarel.dadyknows.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyAboutActivity activity;

    PrivacyWebViewClient(PrivacyAboutActivity privacyAboutActivity) {
        this.activity = privacyAboutActivity;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Image loading is switched on only after the first page finishes and then stays on for
        // later loads.
        if (!this.activity.webView.getSettings().getLoadsImagesAutomatically()) {
            this.activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // Cache and back history are wiped after every finished page, so the next load is fetched
        // again and back navigation has no earlier entries.
        this.activity.webView.clearCache(true);
        this.activity.webView.clearHistory();
        this.activity.hideLoading();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.activity.showLoading();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Refuse pages whose certificate cannot be verified
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return false;
    }
}
