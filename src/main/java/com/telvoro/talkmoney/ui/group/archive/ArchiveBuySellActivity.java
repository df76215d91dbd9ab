/*
 * Shows two tabs of paid archive records in a view pager: tab 0 lists what the user paid for and
 * tab 1 what the user sold. Each tab is an ArchiveBuySellFragment built with that index. initData
 * makes the toolbar's right text open MyWalletActivity and finds the tab layout and pager. It then
 * hands the fragments and titles to TabViewPagerHelper, so the two lists must stay in the same
 * order.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabViewPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.mine.wallet.MyWalletActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

/**
 * 档案的购买与售卖
 */

public class ArchiveBuySellActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the list data is fetched by the fragments themselves in their own
        // loadData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_buy_sell);
    }

    @Override
    protected void initData() {
        setTitle("付费课程");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext,R.color.blue));
        toolbar.getRightTextView().setText("收支");
        toolbar.getRightTextView().setOnClickListener(v->{
            // Opens the wallet only when ClickUtils.isFastClick returns true; otherwise the tap is
            // dropped.
            if(!ClickUtils.isFastClick())return;
            readyGo(MyWalletActivity.class);
        });
        // Must run before TabViewPagerHelper.create below, since tabLayout and viewPager stay null
        // until they are found here.
        initView();
        titles.add("我付费的");
        titles.add("我售出的");
        fragments = new ArrayList<>();
        // The indexes 0 and 1 are the type values the fragment uses to pick the buy or sell
        // endpoint, and they line up with the titles "我付费的" and "我售出的" above.
        fragments.add(ArchiveBuySellFragment.newInstance(0));
        fragments.add(ArchiveBuySellFragment.newInstance(1));
        TabViewPagerHelper tabHelper = TabViewPagerHelper.create(mContext,tabLayout,getSupportFragmentManager(),viewPager);
        tabHelper.setFragments(fragments);
        tabHelper.setTitles(titles);
        tabHelper.setSelectedTextSize(18);
        tabHelper.setNormalTextSize(18);
        tabHelper.setSelectedTextColor(R.color.grey850);
        tabHelper.setNormalTextColor(R.color.grey580);
        tabHelper.setCurrentItem(0);
        tabHelper.build();
    }

    private void initView() {
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
    }
}
