/*
 * Shows one news article with its title, date, source and HTML body in a WebView, a like count and
 * button, a share button, a list of recommended articles, optional top and bottom banners and an
 * ad container. newInstance stores a content object and an id, and onViewCreated runs initData.
 * initData configures the WebView, binds passed content at once and fetches the article info. That
 * response is kept in commentDetails, supplies the content when none was passed, and drives the
 * recommended list, the like state and the banners. Like and share taps go through onViewClicked,
 * and sharing does nothing until the info response has arrived.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.UrlUtils;
import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.jaren.lib.view.LikeView;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.CommentDetailsBean;
import com.telvoro.talkmoney.entity.news.ContentBean;
import com.telvoro.talkmoney.entity.news.ImageurlsBean;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.HtmlUtils;
import unnamed.ToastUtils;
import unnamed.AdManager;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.ShareHelper;

public class NewsDetailsFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pubDate)
    TextView pubDate;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.webView)
    NestedScrollWebView webView;
    @BindView(R.id.zan_img)
    LikeView zanImg;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.zan_ll)
    RoundLinearLayout zanLl;
    @BindView(R.id.share_ll)
    RoundLinearLayout shareLl;
    @BindView(R.id.top_banner)
    Banner topBanner;
    @BindView(R.id.bottom_banner)
    Banner bottomBanner;
    @BindView(R.id.touch)
    FrameLayout touch;

    /**
     * loadNewsInfo is started in initData before this adapter is assigned, and its success
     * callback calls adapter.clear(), so the adapter must exist by the time the response is
     * delivered.
     */
    protected RecyclerArrayAdapter<ContentBean> adapter;
    /**
     * Comes from the arguments, but initData replaces it with the passed content's own id when
     * content was supplied.
     */
    private String newsId;
    /**
     * Either passed in the arguments or taken from the first info response; once set, later
     * responses no longer rebind the article.
     */
    private ContentBean newsContent;
    /**
     * Null until news_info succeeds, and while it is null shareNews returns without doing
     * anything.
     */
    private CommentDetailsBean commentDetails;
    /**
     * Replaced by each info response's list, which may be null.
     */
    protected List<ContentBean> recommendList = new ArrayList<>();

    private void loadAd() {
        // The container is looked up in rootView at call time, so this must run after the view
        // exists.
        FrameLayout flContainer = rootView.findViewById(R.id.flContainer);
        AdManager.getInstance().loadAd(mContext, flContainer, "YOUR_AD_SLOT_ID");
    }

    private void bindContent() {
        // With no content yet, nothing is bound; the body is wrapped by HtmlUtils and loaded as
        // text/html with no base URL.
        if (newsContent != null) {
            title.setText(newsContent.getTitle());
            pubDate.setText(newsContent.getPubDate());
            source.setText(newsContent.getSource());
            webView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(newsContent.getHtml()), "text/html", "charset=UTF-8", null);
        }
    }

    /**
     * Sends {"id": id} as JSON. The icon has already been toggled by onViewClicked before this
     * request, so on failure zanImg.implements__2() is called on it before the message is shown.
     */
    private void likeNews(String id) {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        PostRequest request = EasyHttp.post("news/v1/news_like");
        request.setJsonBody(new Gson().toJson(data));
        addDisposable(request.execute(new HttpCallback<CommentDetailsBean>() {
            @Override
            public void onSuccess(CommentDetailsBean data) {
                // The server count replaces the label, so a returned num of 12 shows "12人觉得很赞".
                zanNum.setText(data.getNum() + "人觉得很赞");
            }

            @Override
            public void onError(ApiException e) {
                zanImg.implements__2();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Each banner is set up only when its list is non-null and non-empty; otherwise its visibility
     * is left as the layout has it. Both use the same image loading and click handling.
     */
    private void setupBanners(CommentDetailsBean data) {
        List<ImageurlsBean> topBanners = data.getTop_banner();
        if(topBanners!=null&&topBanners.size()>0){
            topBanner.setVisibility(View.VISIBLE);
            // Each image path goes through UrlUtils.fullUrl before loading, and 800 is passed to
            // loadAnim.
            topBanner.setAdapter(new IBannerAdapter(topBanners, (ImageurlsBean t, View view) -> ImageLoader.loadAnim(mContext, UrlUtils.fullUrl(t.getImg()),view,800))).
                    setIndicator(new CircleIndicator(mContext));
            topBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position indexes the same captured list given to the adapter; the page opens
                    // in WebViewActivity with an empty title.
                    String url = topBanners.get(position).getUrl();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            });
            // Slides change every 5000 ms once started.
            topBanner.setLoopTime(5000).start();
        }

        List<ImageurlsBean> bottomBanners = data.getBottom_banner();
        if(bottomBanners!=null&&bottomBanners.size()>0){
            bottomBanner.setVisibility(View.VISIBLE);
            bottomBanner.setAdapter(new IBannerAdapter(bottomBanners, (ImageurlsBean t, View view) -> ImageLoader.loadAnim(mContext, UrlUtils.fullUrl(t.getImg()),view,800))).
            setIndicator(new CircleIndicator(mContext));
            bottomBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    String url = bottomBanners.get(position).getUrl();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            });
            bottomBanner.setLoopTime(5000).start();
        }
    }

    /**
     * Only reports the share to the server; the success body is ignored and only a failure is
     * shown.
     */
    private void recordShare(String id){
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        PostRequest request = EasyHttp.post("news/v1/news_share");
        request.setJsonBody(new Gson().toJson(data));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    private void loadNewsInfo(String id) {
        GetRequest request = EasyHttp.get("news/v1/news_info");
        request.addParam("id", id);
        addDisposable(request.execute(new HttpCallback<CommentDetailsBean>() {
            @Override
            public void onSuccess(CommentDetailsBean data) {
                // Kept for shareNews, which reads share_info from it.
                commentDetails = data;
                // Content passed in the arguments is never overwritten; only a fragment opened by
                // id takes it from the response.
                if (newsContent == null) {
                    newsContent = data.getContent();
                    ((NewsDetailsActivity) mContext).setNewsContent(newsContent);
                    bindContent();
                }
                recommendList = data.getLists();
                if (recommendList != null && recommendList.size() > 0) {
                    recommendLl.setVisibility(View.VISIBLE);
                    // Cleared before adding so that a second response replaces the rows instead of
                    // appending to them.
                    adapter.clear();
                    adapter.class__2(data.getLists());
                } else {
                    recommendLl.setVisibility(View.GONE);
                }

                // Reads the count and like flag from the response's content, not from newsContent,
                // so the response must carry content even when content was passed in.
                zanNum.setText(data.getContent().getLike_num() + "人觉得很赞");
                zanLl.setVisibility(View.VISIBLE);
                shareLl.setVisibility(View.VISIBLE);
                // "0" means not liked and any other value means liked; the state is set without
                // animation because it restores server state rather than reacting to a tap.
                if (data.getContent().getIs_like().equals("0")) {
                    zanImg.setCheckedWithoutAnimator(false);
                } else {
                    zanImg.setCheckedWithoutAnimator(true);
                }
                setupBanners(data);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Either argument may be null; when content is given, initData takes the id from it and
     * ignores the id passed here.
     */
    public static NewsDetailsFragment newInstance(ContentBean content, String id) {
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putString("newsId", id);
        args.putSerializable("newsContent", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_news_details;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        initData();
    }


    /**
     * Records the share before opening the share dialog, so the count is sent whether or not the
     * user completes sharing.
     */
    public void shareNews() {
        if (commentDetails == null) {
            return;
        }
        ShareInfoBean shareInfo = commentDetails.getShare_info();
        if (shareInfo == null) {
            return;
        }
        recordShare(newsId);
        ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(), shareInfo.getShare_img(), shareInfo.getShare_url());
    }

    protected void initData() {
        // Both values are read from the arguments set by newInstance; a fragment built without
        // arguments throws here.
        newsContent = (ContentBean) getArguments().getSerializable("newsContent");
        newsId = getArguments().getString("newsId");

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Scripts stay off while DOM storage is on; the wide viewport, overview mode and
        // single-column layout fit the article to the screen width.
        settings.setJavaScriptEnabled(false);
        settings.setDefaultFontSize(50);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // All zooming is turned off, both pinch and on-screen controls.
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        // The overlay consumes every touch so the article view itself cannot be interacted with
        touch.setOnTouchListener((View v, MotionEvent event) -> true);

        // With passed content the body is shown immediately and news_info is still fetched for
        // likes, banners and recommendations; with only an id the page stays empty until the
        // response arrives, and with an empty id nothing is requested.
        if (newsContent != null) {
            newsId = newsContent.getId();
            loadNewsInfo(newsId);
            bindContent();
        } else {
            if (!TextUtils.isEmpty(newsId)) {
                loadNewsInfo(newsId);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(1));
        // Every view type gets a ContentViewHolder, so the list has a single row layout.
        adapter = new RecyclerArrayAdapter<ContentBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new ContentViewHolder(parent);
            }
        };

        mRecyclerView.setAdapter(adapter);
        adapter.b(position -> {
            // Opens a new details screen for the tapped recommendation, passing that item as the
            // serializable newsContent extra.
            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
            intent.putExtra("newsContent", (Serializable) adapter.throw__2().get(position));
            startActivity(intent);
        });

        // The ad is requested last, after the list and WebView are set up.
        loadAd();
    }

    @Override
    public void onDestroy() {
        // The null check also covers the case where unbinding has already set webView to null.
        if (webView != null) {
            // Blank content is loaded first, then the view is detached from its parent and
            // destroyed; the cast requires the WebView to still have a ViewGroup parent.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.zan_ll, R.id.share_ll})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastClick() refuses are dropped before any toggle or request.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.zan_ll:
                // The icon toggles at once and the request follows; likeNews handles the failure
                // case.
                zanImg.toggle();
                likeNews(newsId);
                break;
            case R.id.share_ll:
                shareNews();
                break;
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisibleChanged() {

    }

    /**
     * Row for one recommended article; only the first image URL is shown, and the image view is
     * hidden when the item has no images.
     */
    class ContentViewHolder extends BaseViewHolder<ContentBean> {

        ImageView imageView;

        public ContentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_detail);
            imageView = (ImageView) else__2(R.id.image);
        }

        @Override
        public void this__2(ContentBean data) {
            super.this__2(data);
            class__2(R.id.title, data.getTitle());
            class__2(R.id.source, data.getSource());
            class__2(R.id.pubDate, data.getPubDate());
            List<ImageurlsBean> imageurls = data.getImageurls();
            if (imageurls != null && imageurls.size() > 0) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, imageurls.get(0).getUrl(), imageView);
            } else
                imageView.setVisibility(View.GONE);
        }
    }
}
