/*
 * Displays one of two web pages, about or privacy, chosen by the "type" extra, which sets both the
 * title and the URL. initViews configures the WebView with JavaScript, DOM storage and no cache,
 * and initEvents loads the URL after passing it through HttpManager.route. Back presses step
 * through the page history first and close the screen once there is none, and onDestroy clears and
 * destroys the WebView.
 */
package com.oblarel.dadyknows.ui.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblarel.dadyknows.R;
import com.oblarel.dadyknows.ui.base.BaseActivity;
import com.oblarel.dadyknows.util.HttpManager;

/**
 * 隐私保护和关于我们的网页信息activity
 */
public class PrivacyAboutActivity extends BaseActivity {
    WebView webView;
    private String type; // 标记隐私或者我们
    private String url;



    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_web_view, null);
    }

    @Override
    public void bindTitleBar(View titleBarView, TextView tvBack, TextView tvTitle, TextView btnOperaterRight) {
        type = getIntent().getStringExtra("type");
        // The extra must be present, since equals is called on it directly; any value besides the
        // two known ones keeps the default title.
        if (type.equals("aboutMe")) {
            tvTitle.setText("关于我们");
        } else if (type.equals("privacyProtect")) {
            tvTitle.setText("隐私保护法");
        }
    }

    @Override
    public void bindRadioGroup(View rdgMenu, RadioGroup rdgGroup) {
    }

    @Override
    public void initViews() {
        // The same two type values as the title, each mapped to its page address.
        if (type.equals("aboutMe")) {
            url = "https://api.health.example/home/about";
        } else if (type.equals("privacyProtect")) {
            url = "https://api.health.example/home/privacy";
        }

        webView = (WebView) findViewById(R.id.wv_browser);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocusFromTouch();
        webView.requestFocus();

        WebSettings websettings = webView.getSettings();
        // Images load automatically only on KitKat and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            websettings.setLoadsImagesAutomatically(true);
        } else {
            websettings.setLoadsImagesAutomatically(false);
        }
        // Pages are always fetched from the network, never the cache.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport plus overview mode fit the page width to the screen.
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initEvents() {
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(HttpManager.route(url));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden, emptied and destroyed before the base class teardown runs.
        webView.setVisibility(View.GONE);
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page when there is one and consumes the key; otherwise the
        // activity finishes and the key still goes on to the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
