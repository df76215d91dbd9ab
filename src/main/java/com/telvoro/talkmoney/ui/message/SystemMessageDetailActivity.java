/*
 * Shows one announcement's title, date, optional cover and HTML body, all taken from intent
 * extras. The web view is created in code only when the content extra is non-empty. It is added to
 * ll_root, set up with JavaScript off and a 45 font size, and loaded with the unescaped markup.
 * onDestroy releases the web view if one was made.
 */
package com.telvoro.talkmoney.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.view.X5WebView;
import com.telvoro.talkmoney.R;

import unnamed.ImageLoader;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout layout;
    @BindView(R.id.id_title_tv)
    TextView tvTitle;
    @BindView(R.id.id_date_tv)
    TextView tvDate;
    @BindView(R.id.id_img)
    ImageView ivCover;

    /**
     * This field stays null when no content was passed, which onDestroy checks for.
     */
    X5WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_detail);
        setTitle("官方公告");
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");

        if (!TextUtils.isEmpty(content)) {
            // Built with the application context, so the web view does not reference this
            // activity.
            webView = new X5WebView(getApplicationContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(layoutParams);
            layout.addView(webView);

            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(false);
            // The same value is used as both default and minimum, so text never renders below 45.
            webSettings.setDefaultFontSize(45);
            webSettings.setMinimumFontSize(45);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);

            // Escaped markup is decoded into real tags. "&amp;" is replaced after "&lt;" and
            // "&gt;", so "&amp;lt;" becomes "&lt;" and is not decoded further.
            content = content.replace("&lt;", "<");
            content = content.replace("&gt;", ">");
            content = content.replace("&amp;", "&");
            content = content.replace("&quot;", "\"");

            // A null base URL means the markup loads with no origin, so relative links and images
            // in it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "charset=UTF-8", null);
        }
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        String cover = getIntent().getStringExtra("cover");
        // A missing cover hides the image. Title and date are set even when their extras are null,
        // which shows empty text.
        if (TextUtils.isEmpty(cover)) {
            ivCover.setVisibility(View.GONE);
        } else {
            ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(cover), ivCover, 800);
        }
        tvTitle.setText(title);
        tvDate.setText(date);


    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The release is skipped when the content was empty and no web view was created.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }
}
