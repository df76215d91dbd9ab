/*
 * Shows one notice from intent extras: title, date, an optional cover image and an optional HTML
 * body. When content is non-empty, initData creates an X5WebView, adds it to ll_root, configures
 * it, unescapes the body and loads it. Long-pressing an image in the page offers saving it or
 * opening it in the ImageWatcher viewer. Back presses go to that viewer first, and onDestroy
 * releases the web view when one was created.
 */
package com.telvoro.sschat.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.AppUrls;
import com.base.BaseActivity;
import com.view.X5WebView;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.id_title_tv)
    TextView tvTitle;
    @BindView(R.id.id_date_tv)
    TextView tvDate;
    @BindView(R.id.ll_root)
    LinearLayout layout;
    /**
     * Not bound by ButterKnife. It is created in initData only when content is non-empty, so it
     * can stay null.
     */
    X5WebView webView;
    @BindView(R.id.id_img)
    ImageView ivCover;
    /**
     * Created in initData, and onBackPressed consults it before closing the screen.
     */
    byc.imagewatcher.ImageWatcher imageWatcher;

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.with(this);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // Built with the application context rather than the activity.
            webView = new X5WebView(getApplicationContext());
            // Full width, with height following the rendered content inside the vertical root
            // layout.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(params);
            layout.addView(webView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(false);
            // getDimension returns pixels and the cast truncates them. The default and minimum
            // font sizes are set to the same value, so text is never rendered smaller.
            webSettings.setDefaultFontSize((int) (getResources().getDimension(R.dimen.dp_15)));
            webSettings.setMinimumFontSize((int) (getResources().getDimension(R.dimen.dp_15)));
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Together with the wide-viewport and overview settings above, this fits the content
            // to the screen width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //关闭webview中缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView webView = (WebView) v;
                    WebView.HitTestResult result = webView.getHitTestResult();
                    // Returning false leaves the long press unconsumed.
                    if (null == result) {
                        return false;
                    }
                    int type = result.getType();
                    switch (type) {
                        case WebView.HitTestResult.UNKNOWN_TYPE:
                            return false;
                        // Links are consumed with no action. Images open a sheet, and every other
                        // known type is also consumed.
                        case WebView.HitTestResult.ANCHOR_TYPE:
                            break;
                        case WebView.HitTestResult.IMAGE_TYPE:
                            // getExtra holds the image URL, which both sheet actions use.
                            String imgUrl = result.getExtra();
                            SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
                            builder.addItem("保存到手机", (dialog, which) -> {
                                dialog.dismiss();
                                ImageLoader.saveImage(mContext, imgUrl);
                            });
                            builder.addItem("查看大图", (dialog, which) -> {
                                dialog.dismiss();
                                List<Uri> selectedImages = new ArrayList<>();
                                selectedImages.add(Uri.parse(imgUrl));
                                // The viewer opens at index 0 of a single-image list.
                                imageWatcher.show(selectedImages, 0);
                            });
                            builder.create().show();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            // The body arrives entity-escaped, e.g. "&lt;p&gt;" becomes "<p>". "&amp;" is replaced
            // last, so "&amp;lt;" becomes "&lt;" and not "<".
            String s = content.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"");
            // Loaded with no base URL, so relative links in the body have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, s, "text/html", "charset=UTF-8", null);
        }
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        String cover = getIntent().getStringExtra("cover");
        // An empty cover hides the image view. Otherwise the image is loaded at width 800 from the
        // resolved URL.
        if (TextUtils.isEmpty(cover)) {
            ivCover.setVisibility(View.GONE);
        } else {
            ImageLoader.loadWithWidth(mContext, AppUrls.resolveUrl(cover), ivCover, 800);
        }
        tvTitle.setText(title);
        tvDate.setText(date);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when imageWatcher is set and handleBackPressed() returns false;
        // otherwise the press is used up here.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_detail);
        setTitle("官方公告");
    }

    @Override
    protected void onDestroy() {
        // Released only if initData created it, then nulled so it is not reused.
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestroy();
    }
}
