/*
 * Shows a ranking screen with one tab per category returned by "lucky/v1/luckyGroup/rankListName".
 * initData first binds the views and reads the optional "jump_type" extra, then sends the request
 * with a cache key and CACHEANDREMOTEDISTINCT mode. Each category becomes a tab. Those with
 * sub_title entries get a nested LuckyDogFragment, type "4" gets a LuckyRankingSubsidyFragment,
 * and all others get a LuckyRankingFragment with no time type. The tab whose type matches
 * jump_type is selected first, otherwise the first tab.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.RankNameBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyRankingActivity extends BaseActivity {

    private ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null until the first successful response, and each onSuccess replaces it with a new
     * list.
     */
    private List<Fragment> fragments;

    private List<String> titles = new ArrayList<>();
    private String jumpType;


    @Override
    protected void initData() {
        // This must run before the request, because onSuccess uses tabLayout, viewPager and
        // jumpType.
        initView();
        GetRequest request = EasyHttp.get("lucky/v1/luckyGroup/rankListName");
        request.cacheKey("lucky/v1/luckyGroup/rankListName");
        // With this cache mode the EasyHttp library may return the cached list first and then the
        // network list when it differs. onSuccess can therefore run more than once, and each run
        // rebuilds the lists and a new TabPagerHelper from scratch.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<List<RankNameBean>>() {
            @Override
            public void onSuccess(List<RankNameBean> rankNameBeans) {
                // Without a matching jump type the first tab stays selected. If several categories
                // share the requested type, the last match wins. For example, with jump_type "4"
                // and categories of types "1", "4", "2", index becomes 1.
                int index = 0;
                titles = new ArrayList<>();
                fragments = new ArrayList<>();
                for (int i = 0; i < rankNameBeans.size(); i++) {
                    RankNameBean bean = rankNameBeans.get(i);
                    if (bean.getSub_title() != null && bean.getSub_title().size() > 0) {
                        titles.add(bean.getName());
                        fragments.add(LuckyDogFragment.newInstance(bean.getType(), (ArrayList) bean.getSub_title()));

                    } else {

                        // The literal goes first, so a null type falls through to the plain
                        // ranking fragment instead of throwing.
                        if ("4".equals(bean.getType())) {
                            titles.add(bean.getName());
                            fragments.add(new LuckyRankingSubsidyFragment());

                        } else {
                            titles.add(bean.getName());
                            // A null time type means this page has no period sub-tabs.
                            fragments.add(LuckyRankingFragment.newInstance(bean.getType(), null));
                        }

                    }
                    // Preselect the tab whose type matches the requested jump type
                    if (!TextUtils.isEmpty(jumpType)) {
                        String type = bean.getType();
                        // jumpType is known to be non-empty here, so calling equals on it is safe
                        // even when the bean's type is null.
                        if(jumpType.equals(type)){
                            index = i;
                        }
                    }
                }



                TabPagerHelper tabHelper = TabPagerHelper.create(mContext, tabLayout, getSupportFragmentManager(), viewPager);
                tabHelper.setFragments(fragments);
                tabHelper.setTitles(titles);
                tabHelper.setSelectedTextColor(R.color.white);
                tabHelper.setNormalTextColor(R.color.white);
                tabHelper.setSelectedTextSize(17);
                tabHelper.setNormalTextSize(14);
                // The starting tab is set before build, so the pager opens on the chosen category.
                tabHelper.setCurrentItem(index);
                tabHelper.build();

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_ranking);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    protected int showToolBarType() {
        return 0;
    }


    private void initView() {
        // The extra is absent when the caller sends no jump type. The null that follows is handled
        // by the isEmpty check in onSuccess.
        jumpType = getIntent().getStringExtra("jump_type");
        backButton = findViewById(R.id.back);
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
