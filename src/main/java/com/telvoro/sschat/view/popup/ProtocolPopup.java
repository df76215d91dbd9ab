/*
 * A popup that loads a page from url into a web view with JavaScript off and offers two buttons.
 * Cancel closes the popup. The open button, labelled with title, closes it without animation and
 * then calls the listener. Each call to dismiss(boolean) destroys the web view and clears the
 * field before the window closes.
 */
package com.telvoro.sschat.view.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.view.IWebView;
import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * 类描述：展示协议，拒绝，同意
 */
public class ProtocolPopup extends BasePopupWindow {
    IWebView webView;
    OnOpenListener listener;
    TextView cancelButton,openButton;

    public ProtocolPopup(Context context, String url, String title) {
        super(context);
        setContentView(R.layout.layout_protocol);
        webView=findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(false);
        cancelButton=findViewById(R.id.cancel);
        openButton=findViewById(R.id.open);
        openButton.setText(title);
        webView.loadUrl(url);
        // Links tapped in the page load in this same web view; returning true tells WebView that
        // the load was handled here.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        cancelButton.setOnClickListener(view -> dismiss());

        openButton.setOnClickListener(view -> {
            // The listener runs only after dismiss has already released the web view.
            dismiss(false);
            if(listener!=null) {
                listener.onOpen();
            }
        });
    }

    /**
     * 释放webview
     */
    private void releaseWebView() {
        // The null check makes a second release do nothing, since the field is cleared at the end.
        if (webView != null) {

            ViewParent parent = webView.getParent();
            // The view is detached from its parent before loading is stopped and destroy is
            // called.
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

    public void setListener(OnOpenListener listener) {
        this.listener = listener;
    }
    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    public void dismiss(boolean animated) {
        releaseWebView();
        super.dismiss(animated);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    public interface OnOpenListener{
        void onOpen();

    }
}
