/*
 * Shows one news channel as a paged list that mixes news items with native ads. newInstance stores
 * the channel in the arguments, initViews reads it back and sets up refresh, load-more and item
 * clicks, and each loadData call fetches one page from news/v1/news_page. Fetched items are
 * wrapped as NativeAdSampleData and handed to AdManager, whose onDataReady callback supplies the
 * list that is displayed. getItemViewType picks one of four row types from each item's ad info,
 * and onCreateViewHolder maps that number to a news, image-ad, media-ad or express-ad holder. When
 * an ad is closed, its info is released and its row is removed from the adapter.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.base.ListFragment;
import com.bumptech.glide.Glide;
import com.view.MessagePicturesLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.news.ContentBean;
import com.telvoro.talkmoney.entity.news.ImageurlsBean;
import com.telvoro.talkmoney.entity.news.NativeAdSampleData;
import com.telvoro.talkmoney.entity.news.NewsDataBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.AdManager;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 新闻列表
 */
public class NewsListFragment extends ListFragment<NativeAdSampleData> {

    /**
     * Channel key sent with every news request; it is read from the fragment arguments in
     * initViews.
     */
    private String channel;


    /**
     * Stores the channel under the "channel" argument key, which initViews reads back; a fragment
     * built another way would have no arguments to read.
     */
    public static NewsListFragment newInstance(String channel) {
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }


    /**
     * Sends the channel plus the inherited page and limit fields, converted to strings, as query
     * parameters.
     */
    private void loadNews() {
        addDisposable(((GetRequest) ((GetRequest) ((GetRequest) EasyHttp.get("news/v1/news_page")
                .params("channel", channel))
                .params("page", "" + page))
                .params("limit", "" + limit))
                .execute(new HttpCallback<NewsDataBean>() {
                    @Override
                    public void onSuccess(NewsDataBean data) {
                        if (data != null) {
                            // Each ContentBean becomes a plain item; AdManager receives these and
                            // returns, through onDataReady, the list that is actually shown.
                            List<NativeAdSampleData> list = new ArrayList<>();
                            for (ContentBean contentBean:data.getList()){
                                list.add(new NativeAdSampleData(contentBean));
                            }
                            // When this check fails the callback returns early, so the page just
                            // fetched is neither shown nor passed to AdManager.
                            if (!ClickUtils.isFastClick(2000L)) {
                                return;
                            }
                            AdManager.getInstance()
                                    .loadFeedAds(context,
                                            list,
                                            new AdManager.OnFeedAdListener() {
                                                @Override
                                                public void onAdClosed(ADSuyiNativeAdInfo adNativeAdInfo) {
                                                    // Closing an ad releases its info and drops the row
                                                    // that holds it.
                                                    removeAd(adNativeAdInfo);
                                                }

                                                @Override
                                                public void onDataReady(List<NativeAdSampleData> list) {
                                                    // The second argument is the message passed along
                                                    // for an empty result.
                                                    setListData(list, "暂无数据！请稍后再试！");
                                                }
                                            });
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // If nothing is loaded yet, the failure goes to showError; otherwise the
                        // rows already shown stay and the message only appears as a toast.
                        if (dataList.size() == 0) {
                            showError(e.getMessage());
                        } else {
                            ToastUtils.show(context, e.getMessage());
                        }

                    }
                }));
    }


    /**
     * Matches by object identity rather than equals, releases that ad and removes its row; it
     * stops at the first match, and an ad not found in the adapter is left unreleased.
     */
    private void removeAd(ADSuyiNativeAdInfo adInfo) {
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            NativeAdSampleData item = adapter.getAllData().get(i);
            if (item.getNativeAdInfo() == adInfo) {
                adInfo.release();
                adapter.remove(item);
                break;
            }
        }
    }

    private void setVideoListener(ADSuyiNativeAdInfo adInfo) {
        // Only video ads get a listener, and each of its callbacks just writes a debug log line.
        if (adInfo.isVideo()) {
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoComplete.... ");
                }

                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoLoad.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoError.... " + error.toString());
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoPause.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyiDemoConstant.TAG", "onVideoStart.... ");
                }
            });
        }
    }

    @Override
    protected void initViews() {
        // Reads the channel stored by newInstance before refresh and load-more are set up.
        channel=getArguments().getString("channel");
        initRefresh();
        initLoadMore();
        setOnItemClickListener(position -> {
            // Rows with no ContentBean do nothing when tapped; news rows pass theirs to
            // NewsDetailsActivity under the newsContent key.
            if (adapter.getItem(position).getNormalData()!=null) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsContent",adapter.getItem(position).getNormalData());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The numbers come from getItemViewType; 4, the value for news rows, falls through to the
        // default case.
        switch (viewType) {
            case 1:
                return new NativeAdViewHolder(viewGroup);
            case 2:
                return new MediaAdViewHolder(viewGroup);
            case 3:
                return new NativeExpressAdViewHolder(viewGroup);
            default: // 非广告类型
                return new NewsViewHolder(viewGroup);
        }
    }
    @Override
    protected void loadData() {
        loadNews();
    }



    @Override
    public int getItemViewType(int position) {
        // Non-ad rows return 4 and express ads return 3; any other ad info is cast to a feed ad
        // and returns 2 when it has a media view, otherwise 1.
        ADSuyiNativeAdInfo nativeAdInfo = adapter.getItem(position).getNativeAdInfo();
        if (nativeAdInfo == null) {
            return 4;
        } else {
            if (nativeAdInfo.isNativeExpress()) {
                return 3;
            } else {
                ADSuyiNativeFeedAdInfo feedAdInfo = (ADSuyiNativeFeedAdInfo) nativeAdInfo;
                return feedAdInfo.hasMediaView() ? 2 : 1;
            }
        }
    }

    /**
     * Row for a news item: title, source and date text, plus either one large image or a grid of
     * up to three.
     */
    class NewsViewHolder extends BaseViewHolder<NativeAdSampleData> {
        MessagePicturesLayout picturesLayout;
        ImageView oneImage;

        public NewsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news);
            // Both image views are kept so bind can switch between the single-image and grid
            // layouts.
            picturesLayout = (MessagePicturesLayout) else__2(R.id.picLay);
            oneImage= (ImageView) else__2(R.id.oneImage);
        }

        @Override
        public void this__2(NativeAdSampleData data) {
            super.this__2(data);
            ContentBean contentBean =data.getNormalData();
            class__2(R.id.title,contentBean.getTitle());
            class__2(R.id.source,contentBean.getSource());
            class__2(R.id.pubDate,contentBean.getPubDate());

            List<ImageurlsBean> imageurls = contentBean.getImageurls();
            // A null or empty image list hides both image views, so a recycled row shows no image
            // left from its previous item.
            if(imageurls != null && imageurls.size() > 0){
                if(imageurls.size() == 1){ // 单张图片
                    oneImage.setVisibility(View.VISIBLE);
                    picturesLayout.setVisibility(View.GONE);
                    ImageLoader.load(context, imageurls.get(0).getUrl(), oneImage);
                }else{ // 多张图片，最多显示 3 张
                    oneImage.setVisibility(View.GONE);
                    picturesLayout.setVisibility(View.VISIBLE);
                    List<Uri> list = new ArrayList<>();
                    // subList takes a view of the first three entries. For example, five URLs
                    // leave three, and if one of those three is empty it is skipped, so the grid
                    // shows two.
                    List<ImageurlsBean> urls = imageurls.size() > 3 ? imageurls.subList(0, 3) : imageurls;
                    for(ImageurlsBean bean : urls){
                        if(!TextUtils.isEmpty(bean.getUrl())) {
                            list.add(Uri.parse(bean.getUrl()));
                        }
                    }
                    // The same Uri list is passed as both arguments.
                    picturesLayout.setPictures(list, list);
                    picturesLayout.setCallback(new MessagePicturesLayout.Callback() {
                        @Override
                        public void onVideoClick(ImageView view, MessagePicturesLayout.MediaItem model) {
                            // Video playback starts only when the media item's URL string is
                            // non-empty.
                            if (!TextUtils.isEmpty(model.getUrl().toString())) {
                                VideoPlayActivity.startWithTransition(context, model.getUrl().toString(), model.getThumbnail().toString(), view);
                            }
                        }

                        @Override
                        public void onThumbPictureClick(ImageView view, SparseArray<ImageView> images, List<Uri> selectedImages) {
                            // Tapping a thumbnail opens the details screen for the whole article,
                            // the same as tapping the row.
                            Intent intent = new Intent(context, NewsDetailsActivity.class);
                            intent.putExtra("newsContent",contentBean);
                            startActivity(intent);
                        }
                    });
                }
                }else{
                oneImage.setVisibility(View.GONE);
                picturesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feed ad without a media view (type 1); its picture is one image loaded from the ad's image
     * URL.
     */
    public class NativeAdViewHolder extends NativeFeedAdViewHolder{

        private final ImageView image;

        NativeAdViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_native_ad_native_ad2);
            image = (ImageView) else__2(R.id.ivImage);
        }

        @Override
        protected void bindMedia(Context context, ADSuyiNativeFeedAdInfo adInfo) {
            Glide.with(context).load(adInfo.getImageUrl()).into(image);
        }
    }


/**
     * 视频样式广告列表项 ViewHolder
     */
    private class MediaAdViewHolder extends NativeFeedAdViewHolder {

        /**
         * Container that receives the ad's media view on each bind.
         */
        private final FrameLayout mediaContainer;

        MediaAdViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_native_ad_native_ad_media3);
            mediaContainer = (FrameLayout) else__2(R.id.flMediaContainer);
        }

        @Override
        protected void bindMedia(Context context, ADSuyiNativeFeedAdInfo adInfo) {
            // The media view is requested for this container and then added to it through the ad
            // library's view utility.
            View mediaView = adInfo.getMediaView(mediaContainer);
            ADSuyiViewUtil.addAdViewToAdContainer(mediaContainer, mediaView);
        }
    }

    /**
     * Shared binding for self-rendered feed ads (types 1 and 2); subclasses supply only bindMedia,
     * which fills the picture or video area.
     */
    private abstract class NativeFeedAdViewHolder extends BaseViewHolder<NativeAdSampleData> {

        private final RelativeLayout adContainer;
        private final ImageView icon;
        private final ImageView adTarget;
        private final TextView title;
        private final TextView desc;
        private final TextView adType;
        private final ImageView close;

        NativeFeedAdViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(layoutRes, parent, false));
            adContainer = (RelativeLayout) else__2(R.id.rlAdContainer);
            icon = (ImageView) else__2(R.id.ivIcon);
            adTarget = (ImageView) else__2(R.id.ivAdTarget);
            title = (TextView) else__2(R.id.tvTitle);
            desc = (TextView) else__2(R.id.tvDesc);
            adType = (TextView) else__2(R.id.tvAdType);
            close = (ImageView) else__2(R.id.ivClose);
        }

        @Override
        public void this__2(NativeAdSampleData data) {
            // Rows whose ad info is not a feed ad are left unbound, and a released ad returns
            // before any of its views are set or registered.
            if (data.getNativeAdInfo() instanceof ADSuyiNativeFeedAdInfo) {
                ADSuyiNativeFeedAdInfo adInfo = (ADSuyiNativeFeedAdInfo) data.getNativeAdInfo();
                if (ADSuyiAdUtil.adInfoIsRelease(adInfo)) {
                    return;
                }
                setVideoListener(adInfo);
                bindMedia(for__3(), adInfo);
                // The icon, title, description and call-to-action views are filled only when the
                // layout provides them.
                if (icon != null) {
                    Glide.with(for__3())
                            .load(adInfo.getIconUrl())
                            .into(icon);
                }
                if (title != null) {
                    title.setText(adInfo.getTitle());
                }
                if (desc != null) {
                    desc.setText(adInfo.getDesc());
                }
                if (adType != null) {
                    adType.setText(adInfo.getCtaText());
                }
                adTarget.setImageResource(adInfo.getPlatformIcon());
                // Close and interaction views are registered with the ad library; when the
                // call-to-action view exists, it is passed as an extra argument.
                adInfo.registerCloseView(close);
                if (adType != null) {
                    adInfo.registerViewForInteraction((ViewGroup)(itemView), adContainer, adType);
                } else {
                    adInfo.registerViewForInteraction((ViewGroup)(itemView), adContainer);
                }
            }
        }

        /**
         * 绑定自渲染信息流广告的图片或视频组件
         * @param context 上下文参数
         * @param adInfo 广告数据对象
         */
        protected abstract void bindMedia(Context context, ADSuyiNativeFeedAdInfo adInfo);
    }

    /**
     * Express ads (type 3) supply their own view, which is fetched for the row, added to the row's
     * root and then rendered into it.
     */
    private class NativeExpressAdViewHolder extends BaseViewHolder<NativeAdSampleData> {

        NativeExpressAdViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native_ad_express_ad, parent, false));
        }

        @Override
        public void this__2(NativeAdSampleData data) {
            if (data.getNativeAdInfo() instanceof ADSuyiNativeExpressAdInfo) {
                ADSuyiNativeExpressAdInfo adInfo = (ADSuyiNativeExpressAdInfo) data.getNativeAdInfo();
                // A released express ad returns here, so its view is neither added nor rendered
                // again.
                if (ADSuyiAdUtil.adInfoIsRelease(adInfo)) {
                    return;
                }
                setVideoListener(adInfo);
                View adView = adInfo.getNativeExpressAdView((ViewGroup) itemView);
                ADSuyiViewUtil.addAdViewToAdContainer((ViewGroup) itemView, adView);
                adInfo.render((ViewGroup) itemView);
            }
        }
    }
}
