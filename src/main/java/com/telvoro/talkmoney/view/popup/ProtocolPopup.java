/*
 * Shows a page from a URL in a web view with JavaScript off, with cancel and open actions; the
 * open action closes the popup and then notifies an OpenListener. Every dismiss(boolean) call
 * tears the web view down before the base class closes the popup.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.view.IWebView;
import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class ProtocolPopup extends BasePopupWindow {

    public interface OpenListener{
        void onOpen();
    }

    IWebView webView;
    TextView openText;
    TextView cancelText;

    OpenListener openListener;

    public ProtocolPopup(Context context, String url,String content) {
        super(context);

        webView = (IWebView) goto__2(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(false);
        cancelText = (TextView) goto__2(R.id.cancel);
        openText = (TextView) goto__2(R.id.open);
        openText.setText(content);
        webView.loadUrl(url);
        // Loading the link in this same view and returning true keeps navigation inside the
        // popup's web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        cancelText.setOnClickListener(view -> {
            try__2();
        });

        openText.setOnClickListener(view -> {
            // The popup closes before onOpen runs, and the dismiss override destroys the web view
            // first, so the listener cannot use it.
            dismiss(false);
            if (openListener != null) {
                openListener.onOpen();
            }
        });
    }

    /**
     * Detaches the view from its parent before stopping, clearing and destroying it, then nulls
     * the field so a second call does nothing.
     */
    private void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
            webView = null;
        }
    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public void dismiss(boolean tryAnyways) {
        // Runs before the base dismiss so the web view is already gone when the popup closes.
        destroyWebView();
        super.dismiss(tryAnyways);
    }

    @Override
    public View onCreateContentView() {
        return new__3(R.layout.layout_protocol);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
