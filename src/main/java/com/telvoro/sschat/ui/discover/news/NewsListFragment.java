/*
 * Paged news list for one channel: newInstance stores the channel in the arguments, initData reads
 * it back and sets up refresh, paging and row clicks, and each page request from the ListFragment
 * base calls loadNews. loadNews fetches a page from news/v1/news_page, wraps every ContentBean in
 * a NativeAdSampleData and hands the batch to onDataLoaded. NewsItemViewHolder renders a row with
 * title, source, date and up to three pictures. Tapping a row or one of its pictures opens
 * NewsDetailsActivity with that row's ContentBean under the "newsContent" extra.
 */
package com.telvoro.sschat.ui.discover.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListFragment;
import com.view.MessagePicturesLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.news.ContentBean;
import com.telvoro.sschat.entity.news.ImageurlsBean;
import com.telvoro.sschat.entity.news.NativeAdSampleData;
import com.telvoro.sschat.entity.news.NewsDataBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class NewsListFragment extends ListFragment<NativeAdSampleData> {

    /**
     * Channel name sent with every page request; it is set only in initData.
     */
    private String channel;

    public static NewsListFragment newInstance(String channel) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The fragment must be created through newInstance, since otherwise there are no arguments
        // to read the channel from.
        channel = getArguments().getString("channel");
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(position -> {
            // Rows whose NativeAdSampleData carries no ContentBean ignore taps.
            if (adapter.getItem(position).getNormalData() != null) {
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.putExtra("newsContent", adapter.getItem(position).getNormalData());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void requestPage() {
        loadNews();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NewsItemViewHolder(parent);
    }

    private void loadNews() {
        // page and pageSize come from the base class and are sent as strings; the request's
        // disposable is registered through addDisposable.
        addDisposable(EasyHttp.get("news/v1/news_page")
                .addParam("channel", channel)
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .execute(new HttpCallback<NewsDataBean>() {
                    @Override
                    public void onSuccess(NewsDataBean data) {

                        // A null body calls nothing, so onDataLoaded is not reached for this page.
                        if (data != null) {
                            List<NativeAdSampleData> nativeAdDataList = new ArrayList<>();
                            List<ContentBean> newsList = data.getList();
                            for (ContentBean bean : newsList) {
                                nativeAdDataList.add(new NativeAdSampleData(bean));
                            }
                            // The Chinese text is the empty-data message passed along with the
                            // batch ("No data yet, please try again later").
                            onDataLoaded(nativeAdDataList, "暂无数据！请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // With no rows loaded a full error view is shown; once rows exist, the
                        // error appears only as a toast so the loaded items stay on screen.
                        if (dataList.size() == 0) {
                            showErrorView(e.getMessage());
                        } else {
                            ToastUtils.showToast(activity, e.getMessage());
                        }
                    }
                }));
    }

    class NewsItemViewHolder extends BaseViewHolder<NativeAdSampleData> {
        /**
         * Field initialisers run after the super constructor has inflated item_news, so these
         * lookups find the row's views.
         */
        MessagePicturesLayout picLay = (MessagePicturesLayout) getView(R.id.picLay);
        ImageView oneImage = (ImageView) getView(R.id.oneImage);

        public NewsItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news);
        }

        @Override
        public void setData(NativeAdSampleData nativeAdSampleData) {
            super.setData(nativeAdSampleData);
            ContentBean newsContent = nativeAdSampleData.getNormalData();
            setText(R.id.title, newsContent.getTitle());
            setText(R.id.source, newsContent.getSource());
            setText(R.id.pubDate, newsContent.getPubDate());
            List<ImageurlsBean> imageurls = newsContent.getImageurls();
            // Zero URLs hide both image views, exactly one shows the single large image, and two
            // or more use the picture grid.
            if (imageurls != null && imageurls.size() > 0) {
                if (imageurls.size() == 1) {
                    oneImage.setVisibility(View.VISIBLE);
                    picLay.setVisibility(View.GONE);
                    ImageLoader.load(activity, imageurls.get(0).getUrl(), oneImage);
                } else {
                    oneImage.setVisibility(View.GONE);
                    picLay.setVisibility(View.VISIBLE);
                    List<Uri> thumbs = new ArrayList<>();
                    List<ImageurlsBean> data1 = imageurls;
                    // At most the first three URLs are used: with five URLs where the second is
                    // empty, subList keeps three and the loop adds two thumbnails.
                    if (data1.size() > 3) {
                        data1 = imageurls.subList(0, 3);
                    }
                    for (ImageurlsBean bean : data1) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            thumbs.add(Uri.parse(bean.getUrl()));
                        }
                    }
                    // The same URI list serves as both the thumbnails and the full-size pictures.
                    picLay.setPictures(thumbs, thumbs);
                    picLay.setCallback(new MessagePicturesLayout.Callback() {
                        @Override
                        public void onVideoClick(ImageView v, MessagePicturesLayout.MediaPathItem mediaPathItem) {
                            // Playback starts only when the video URL is non-empty, passing the
                            // thumbnail URL and the tapped view to VideoPlayActivity.
                            if (!TextUtils.isEmpty(mediaPathItem.getVideoUrl().toString())) {
                                VideoPlayActivity.startActivity(activity, mediaPathItem.getVideoUrl().toString(), mediaPathItem.getThumbUrl().toString(), v);
                            }
                        }

                        @Override
                        public void onImageClick(ImageView v, SparseArray<ImageView> holderArr, List<Uri> data) {
                            // Any picture tap opens the details of this row's ContentBean,
                            // whichever image was tapped.
                            Intent intent = new Intent(activity, NewsDetailsActivity.class);
                            intent.putExtra("newsContent", newsContent);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Visibility is set in every branch so a reused holder does not keep showing a
                // previous row's images.
                oneImage.setVisibility(View.GONE);
                picLay.setVisibility(View.GONE);
            }
        }
    }
}
