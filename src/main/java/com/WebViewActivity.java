/*
 * Builds intents that carry either "url" or "content" together with "title", and opens them in
 * this screen. onCreate installs a bare WebView as the content view, and BaseActivity's
 * setContentView then calls initData, which reads the extras and loads the page. When both extras
 * are present, a non-empty "content" is shown and "url" is ignored.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.BaseActivity;

/**
 * Shows a web page (extra "url") or an HTML text (extra "content") under a title bar with the
 * extra "title".
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    public static Intent createUrlIntent(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title);
    }

    public static void startWithUrl(Context context, String url, String title) {
        context.startActivity(createUrlIntent(context, url, title));
    }

    public static void start(Context context, String url, String title) {
        startWithUrl(context, url, title);
    }

    public static void startWithContent(Context context, String content, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("content", content).putExtra("title", title));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView must exist before setContentView, because setContentView ends by calling
        // initData, which uses webView at once.
        webView = new WebView(this);
        setContentView(webView);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView rather than in another
        // app.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // The base URL is null, so relative links inside the HTML text have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; the screen closes only when there is no
        // earlier page.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
