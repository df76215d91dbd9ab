/*
 * Shows news channels as tabs. The channel list is fetched with a cache key and cache mode. Each
 * successful, non-null result rebuilds one NewsListFragment per channel plus the matching tab
 * titles and hands both to TabPagerHelper. The more_channel button opens a channel popup, built
 * lazily from the list held at tap time. Opening by link first checks for a logged-in user. Going
 * back opens the main screen when it is not already present.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.NewsDataBean;
import com.telvoro.talkmoney.popup.news.NewsChannelPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.JsonConverter;
import unnamed.GetRequest;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.more_channel)
    ImageView more_channel;

    /**
     * fragments and channelNames are rebuilt together for each channel result, in the same order.
     */
    private List<Fragment> fragments;
    private List<String> channelNames;

    private List<NewsDataBean> newsDataList;
    /**
     * Null until the first tap after each channel load; loadChannels resets it so the popup always
     * reflects the latest list.
     */
    NewsChannelPopup channelPopup;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void setupTabs() {
        // A new helper is created on each call, so every channel result rebuilds the tabs.
        TabPagerHelper mTabsHelper = TabPagerHelper.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        mTabsHelper.setFragments(fragments);
        mTabsHelper.setTitles(channelNames);
        // The selected tab uses 15 and the others 14.
        mTabsHelper.setSelectedTextSize(15);
        mTabsHelper.setNormalTextSize(14);
        mTabsHelper.build();
    }


    private void loadChannels() {
        GetRequest request = EasyHttp.get("news/v1/news_channel");
        // The cache entry is keyed by the request path itself.
        request.cacheKey("news/v1/news_channel");
        // With this mode the callback may deliver more than one result, one from the cache and one
        // from the server, so onSuccess has to be safe to repeat.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        request.converter(new JsonConverter());
        addDisposable(request.execute((new HttpCallback<CacheResult<List<NewsDataBean>>>() {
            @Override
            public void onSuccess(CacheResult<List<NewsDataBean>> listCacheResult) {
                // The tab and field updates run on the UI thread.
                runOnUiThread(() -> {
                    List<NewsDataBean> data = listCacheResult.data;
                    // A null result is ignored and the previous tabs stay in place.
                    if (data != null) {
                        newsDataList = data;
                        channelPopup = null;
                        fragments = new ArrayList<>();
                        channelNames = new ArrayList<>();
                        // For channels [A, B], this gives fragments for A's and B's channel ids
                        // and the titles A and B, in that order.
                        for (NewsDataBean channel : listCacheResult.data) {
                            fragments.add(NewsListFragment.newInstance(channel.getChannel_id()));
                            channelNames.add(channel.getName());
                        }
                        setupTabs();
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        })));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
    }

    @Override
    protected void initData() {
        // Opened through a link: without a logged-in user, go to the launcher instead
        if (getIntent().getData() != null) {
            // Without a user or with an empty token, the launcher is opened and this activity
            // finishes.
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        }

        setTitle("随时快报");
        setRightTitle("我的评论");
        // The right title opens the user's own comment list.
        getRightView().setOnClickListener(v -> {
            startActivity(new Intent(mContext, NewMyCommentActivity.class));
        });

        more_channel.setOnClickListener(v -> {
            // The button does nothing until the channels have loaded.
            if(newsDataList==null){
                return;
            }
            // The popup is built at the first tap after each channel load, from the list held then.
            if(channelPopup==null){
                channelPopup = new NewsChannelPopup(mContext, newsDataList, new ChannelSelectListener(this));
            }
            channelPopup.show(mTabLayout);
        });
        // The request starts after all listeners are set, so taps before a result simply return.
        loadChannels();
    }

    @Override
    public void onBackPressed() {
        // Makes sure a main screen exists behind this one before it closes; the activity finishes
        // either way.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }
}
