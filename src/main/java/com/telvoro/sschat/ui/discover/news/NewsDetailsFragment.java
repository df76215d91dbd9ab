/*
 * Shows one news article: a title, date and source header, an HTML body in a WebView, a like
 * counter with a toggle, a share action, optional top and bottom image banners, a list of
 * recommended articles and an ad slot. initData reads the arguments written by newInstance and
 * configures the WebView. It binds the header at once when a ContentBean was passed, then starts
 * loadNewsDetail, whose callback stores detailBean and fills in the recommendations, like state
 * and banners. Sharing reads detailBean, so it has no effect until the detail request has
 * succeeded. onDestroy empties, detaches and destroys the WebView before the base class runs.
 */
package com.telvoro.sschat.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.AppUrls;
import com.WebViewActivity;
import com.adapter.IBannerAdapter;
import com.aop.SingleClick;
import com.base.BaseFragment;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.jaren.lib.view.LikeView;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.CommentDetailsBean;
import com.telvoro.sschat.entity.news.ContentBean;
import com.telvoro.sschat.entity.news.ImageurlsBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdCallbacks;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HtmlUtils;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

public class NewsDetailsFragment extends BaseFragment {

    @BindView(R.id.pubDate)
    TextView pubDate;
    @BindView(R.id.source)
    TextView source;
    @BindView(com.telvoro.maplib.R.id.webView)
    NestedScrollWebView webView;
    @BindView(R.id.recommend_ll)
    LinearLayout recommendLl;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zan_img)
    LikeView zanImg;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.title)
    TextView title;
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
     * Id sent to every request; it is replaced by the ContentBean's id when one is passed in.
     */
    private String newsId;
    /**
     * Null when the fragment was created with only an id, until the detail response supplies it.
     */
    private ContentBean newsContent;
    protected RecyclerArrayAdapter<ContentBean> newsAdapter;
    protected List<ContentBean> recommendList = new ArrayList<>();

    /**
     * Last detail response. share() reads its share info, so it stays null until loadNewsDetail
     * succeeds.
     */
    private CommentDetailsBean detailBean;

    /**
     * Each banner is shown only when its list is non-empty; otherwise its visibility is left as
     * the layout sets it. Images are fetched through AppUrls.resolveUrl at a width of 800, a tap
     * opens the tapped item's url in WebViewActivity, and slides advance every 5000 ms.
     */
    private void setupBanners(CommentDetailsBean commentDetailsBean) {
        List<ImageurlsBean> top_banner = commentDetailsBean.getTop_banner();
        if (top_banner != null && top_banner.size() > 0) {
            topBanner.setVisibility(View.VISIBLE);
            IBannerAdapter iBannerAdapter = new IBannerAdapter<>(top_banner, (data, holder) -> {
                ImageLoader.loadWithWidth(activity, AppUrls.resolveUrl(data.getImg()), holder, 800);
            });
            topBanner.setAdapter(iBannerAdapter);
            topBanner.setIndicator(new CircleIndicator(activity));
            topBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object object, int position) {
                    ImageurlsBean m = top_banner.get(position);
                    String url = m.getUrl();
                    WebViewActivity.startWithUrl(activity, url, "");
                }
            });
            topBanner.setLoopTime(5000).start();
            // Ties the banner's auto-play to this fragment's lifecycle.
            topBanner.addBannerLifecycleObserver(this);
        }

        List<ImageurlsBean> bottom_banner = commentDetailsBean.getBottom_banner();
        if (bottom_banner != null && bottom_banner.size() > 0) {
            bottomBanner.setVisibility(View.VISIBLE);
            IBannerAdapter iBannerAdapter = new IBannerAdapter<>(bottom_banner, (data, holder) -> {
                ImageLoader.loadWithWidth(activity, AppUrls.resolveUrl(data.getImg()), holder, 800);
            });
            bottomBanner.setAdapter(iBannerAdapter);
            bottomBanner.setIndicator(new CircleIndicator(activity));
            bottomBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    ImageurlsBean m = bottom_banner.get(position);
                    String url = m.getUrl();
                    WebViewActivity.startWithUrl(activity, url, "");
                }
            });
            bottomBanner.setLoopTime(5000).start();
            bottomBanner.addBannerLifecycleObserver(this);
        }
    }

    /**
     * Sends the id as a JSON body to the share endpoint. A successful response is ignored, and a
     * failure only shows its message.
     */
    private void requestShare(String newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        JsonRequest post = EasyHttp.put("news/v1/news_share");
        post.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) post).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object shareDetailBean) {
            }

            @Override
            public void onError(ApiException uh) {
                ToastUtils.showToast(activity, uh.getMessage());
            }
        }));
    }

    /**
     * Both values go into the arguments, and initData prefers the ContentBean's id. For content
     * with id "42" and postId "7", the detail request uses "42".
     */
    public static NewsDetailsFragment newInstance(ContentBean newsContext, String postId) {
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("newsId", postId);
        bundle.putSerializable("newsContent", newsContext);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadAd() {
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.flContainer);
        AdCallbacks.getInstance().showAd(activity, frameLayout, "YOUR_AD_SLOT_ID");
    }

    /**
     * Does nothing when newsContent is null. The body is wrapped by HtmlUtils.wrapHtml and loaded
     * with no base URL.
     */
    private void bindContent() {
        if (newsContent != null) {
            title.setText(newsContent.getTitle());
            pubDate.setText(newsContent.getPubDate());
            source.setText(newsContent.getSource());
            webView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(newsContent.getHtml()), "text/html", "charset=UTF-8", null);
        }
    }

    /**
     * Fetches the article by id. The callback updates, in order, the header (only if it was not
     * passed in), the recommendations, the like count and state, and the banners. Each call
     * replaces the recommendation list rather than appending to it.
     */
    private void loadNewsDetail(String newsId) {
        HttpRequest postDetailRequest = EasyHttp.get("news/v1/news_info");
        postDetailRequest.params("id", newsId);
        addDisposable(((GetRequest) postDetailRequest).execute(new HttpCallback<CommentDetailsBean>() {
            @Override
            public void onSuccess(CommentDetailsBean commentDetailsBean) {
                detailBean = commentDetailsBean;
                // Runs only when the fragment was started with just an id: the header comes from
                // the response. The host is cast to NewsDetailsActivity, so this fragment must be
                // hosted by that activity.
                if (newsContent == null) {
                    newsContent = commentDetailsBean.getContent();
                    ((NewsDetailsActivity) activity).setNewsContent(newsContent);
                    bindContent();
                }
                recommendList = commentDetailsBean.getLists();
                if (null != recommendList && recommendList.size() > 0) {
                    recommendLl.setVisibility(View.VISIBLE);
                    // Clearing first keeps a repeated load from listing the same items twice.
                    newsAdapter.clear();
                    newsAdapter.addAll(commentDetailsBean.getLists());
                } else {
                    recommendLl.setVisibility(View.GONE);
                }
                // The count shown on load comes from the response's content; after a like it comes
                // from getNum() instead.
                zanNum.setText(commentDetailsBean.getContent().getLike_num() + "人觉得很赞");
                zanLl.setVisibility(View.VISIBLE);
                shareLl.setVisibility(View.VISIBLE);

                // An is_like of "0" shows the view unchecked, and any other value shows it
                // checked. The no-animator setter keeps the initial state from playing the like
                // animation.
                if (commentDetailsBean.getContent().getIs_like().equals("0")) {
                    zanImg.setCheckedWithoutAnimator(false);
                } else {
                    zanImg.setCheckedWithoutAnimator(true);
                }
                setupBanners(commentDetailsBean);
            }

            @Override
            public void onError(ApiException uh) {
                ToastUtils.showToast(activity, uh.getMessage());
            }
        }));
    }

    /**
     * The like view has already been toggled by onViewClicked before this runs. On success the
     * server's count replaces the label. On failure the view is toggled back, so the icon matches
     * the last confirmed state.
     */
    private void likeNews(String newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        JsonRequest post = EasyHttp.put("news/v1/news_like");
        post.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) post).execute(new HttpCallback<CommentDetailsBean>() {
            @Override
            public void onSuccess(CommentDetailsBean commentDetailsBean) {
                zanNum.setText(commentDetailsBean.getNum() + "人觉得很赞");
            }

            @Override
            public void onError(ApiException uh) {
                zanImg.toggleWithoutAnimator();
                ToastUtils.showToast(activity, uh.getMessage());
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_news_details;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        initData();
    }

    @OnClick({R.id.zan_ll, R.id.share_ll})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zan_ll:
                // Toggled before the request so the icon responds at once; likeNews reverts it if
                // the request fails.
                zanImg.toggle();
                likeNews(newsId);
                break;
            case R.id.share_ll:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Needs both the detail response and its share info. The share request is fired and the share
     * sheet opened without waiting for that request's result.
     */
    public void share() {
        if (detailBean != null) {
            ShareInfoBean shareInfo = detailBean.getShare_info();
            if (shareInfo != null) {
                requestShare(newsId);
                ShareHelper.share(activity, shareInfo.getShare_title(), shareInfo.getShare_desc(), shareInfo.getShare_img(), shareInfo.getShare_url());
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    protected void initData() {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        newsContent = (ContentBean) getArguments().getSerializable("newsContent");
        newsId = getArguments().getString("newsId");
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Scripts in the article HTML do not run.
        settings.setJavaScriptEnabled(false);
        settings.setDefaultFontSize(50);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        // The overlay consumes every touch event, so nothing beneath it receives touches.
        touch.setOnTouchListener((view, motionEvent) -> true);

        // With content passed in, its id overrides the argument id and the header is bound before
        // the response arrives. With neither content nor a non-empty id, no request is made and
        // the page stays blank.
        if (newsContent != null) {
            newsId = newsContent.getId();
            loadNewsDetail(newsId);
            bindContent();
        } else {
            if (!TextUtils.isEmpty(newsId)) {
                loadNewsDetail(newsId);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(1));
        newsAdapter = new RecyclerArrayAdapter<ContentBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewsDetailItemHolder(parent);
            }
        };
        mRecyclerView.setAdapter(newsAdapter);
        // Opens a new detail screen with the clicked item as its content, so that screen binds its
        // header without waiting for a request.
        newsAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(activity, NewsDetailsActivity.class);
            intent.putExtra("newsContent", newsAdapter.getAllData().get(position));
            startActivity(intent);
        });

        loadAd();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroy() {
        // The null check makes a second call skip this block. Loading empty HTML and removing the
        // view from its parent both come before destroy(); the parent must be a ViewGroup for the
        // cast.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Row for a recommended article: header text plus a cover taken from the first entry of
     * getImageurls(), using its url field.
     */
    class NewsDetailItemHolder extends BaseViewHolder<ContentBean> {
        ImageView coverImage;

        public NewsDetailItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_detail);
            coverImage = (ImageView) getView(R.id.image);
        }

        @Override
        public void setData(ContentBean data) {
            super.setData(data);
            setText(R.id.title, data.getTitle());
            setText(R.id.source, data.getSource());
            setText(R.id.pubDate, data.getPubDate());
            List<ImageurlsBean> imageurlsBeans = data.getImageurls();
            // With a null or empty image list the cover is hidden, which also resets a recycled
            // row that showed an image before.
            if (imageurlsBeans != null && imageurlsBeans.size() > 0) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.load(activity, imageurlsBeans.get(0).getUrl(), coverImage);
            } else {
                coverImage.setVisibility(View.GONE);
            }
        }
    }
}
