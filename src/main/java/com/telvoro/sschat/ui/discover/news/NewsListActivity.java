/*
 * Shows news channels as tabs over a ViewPager, with one list fragment per channel. initData
 * redirects to LauncherActivity when the activity is opened with intent data but no signed-in user
 * or token. It then sets up the title bar and the channel popup button and calls loadChannels.
 * That callback rebuilds the channel, fragment and name lists on the UI thread and passes them to
 * setupPager; the popup is rebuilt from the new list the next time it opens. Back opens the main
 * screen when MainActivity is not already running.
 */
package com.telvoro.sschat.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.LauncherActivity;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.NewsDataBean;
import com.telvoro.sschat.popup.news.NewsChannelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.JsonConverter;
import unnamed.UserPrefs;

public class NewsListActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.more_channel)
    ImageView more_channel;

    /**
     * The three lists are built together and stay index-aligned: entry i of each describes the
     * same channel.
     */
    private List<Fragment> channelFragments;
    private List<String> channelNames;
    private List<NewsDataBean> channels;

    private void loadChannels() {
        HttpRequest request = EasyHttp.get("news/v1/news_channel");
        request.setCacheKey("news/v1/news_channel");
        // This cache mode can deliver the cached list and later a differing remote list, so
        // onSuccess may run more than once. Each run rebuilds all three lists and the pager.
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        request.setConverter(new JsonConverter());
        addDisposable(((GetRequest) request).execute(new HttpCallback<CacheResult<List<NewsDataBean>>>() {
            @Override
            public void onSuccess(CacheResult<List<NewsDataBean>> result) {
                runOnUiThread(() -> {
                    // A null list leaves any earlier channels and tabs as they were.
                    if (result.data != null) {
                        channels = new ArrayList<>();
                        channelFragments = new ArrayList<>();
                        channelNames = new ArrayList<>();
                        for (NewsDataBean bean : result.data) {
                            // In restricted mode one fixed channel id is left out; otherwise every
                            // channel is kept in server order.
                            if (ActivityNavigator.isRestricted(mContext, null)) {
                                if (!"5572a10ab3cdc86cf39001ea".equals(bean.getChannel_id())) {
                                    channels.add(bean);
                                    channelFragments.add(NewsListFragment.newInstance(bean.getChannel_id()));
                                    channelNames.add(bean.getName());
                                }
                            } else {
                                channels.add(bean);
                                channelFragments.add(NewsListFragment.newInstance(bean.getChannel_id()));
                                channelNames.add(bean.getName());
                            }
                        }
                        channelPopup = null;
                        setupPager();
                    }
                });
            }

            @Override
            public void onError(ApiException uh) {
                ToastUtils.show(uh.getMessage());
            }
        }));
    }

    /**
     * Fragments and titles are paired by index. The selected tab's text is drawn at size 15 and
     * the others at 14.
     */
    private void setupPager() {
        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        builder.setFragments(channelFragments);
        builder.setTitles(channelNames);
        builder.setSelectedTextSize(15);
        builder.setUnselectedTextSize(14);
        builder.apply();
    }

    /**
     * Built lazily on the first tap of the more-channel button after a load.
     */
    NewsChannelPopup channelPopup;

    @Override
    protected void initData() {
        if (getIntent().getData() != null) {
            // Checked only when the intent carries data; both a user and a non-empty token are
            // required.
            if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserPrefs.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        }
        setTitle("随时快报");
        setRightTitle("我的评论");
        getRightView().setOnClickListener(v -> startActivity(new Intent(mContext, NewMyCommentActivity.class)));
        more_channel.setOnClickListener(v -> {
            // Channels stay null until the first successful load, so taps before then do nothing.
            if(channels==null){
                return;
            }
            // The popup is built with the channels list current at that time. A reload clears it
            // so that it is built again with the new list.
            if (channelPopup == null) {
                channelPopup = new NewsChannelPopup(mContext, channels, new NewsListTabListener(this));
            }
            channelPopup.showPopupWindow(mTabLayout);
        });
        loadChannels();
    }

    @Override
    public void onBackPressed() {
        // Ensures back leads to the main screen even when this activity was opened without
        // MainActivity beneath it.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
    }

}
