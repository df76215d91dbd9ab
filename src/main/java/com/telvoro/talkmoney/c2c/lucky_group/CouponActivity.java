/*
 * Shows the coupon balance with a tab pager of three CouponFragment lists, types 1 to 3 under the
 * titles 全部, 收入 and 消费. The balance is not fetched here; it arrives as a LuckyGroupEvent that a
 * fragment posts after loading its first page. The exchange button opens SubsidyMainActivity.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyGroupEvent;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity{

    private TextView balanceText;
    private BLTextView exchangeButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled in initData in the same order as fragments, so each title sits at the same position
     * as its list type.
     */
    private List<String> titles = new ArrayList<>();
    private  List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle("优惠券");
    }

    private void initView() {
        balanceText = (TextView) findViewById(R.id.balance);
        exchangeButton = (BLTextView) findViewById(R.id.exchange);
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);

        // Opens the same SubsidyMainActivity as buy_goods on the card center, unless ClickUtils
        // blocks the tap.
        exchangeButton.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            } else {
                readyGo(SubsidyMainActivity.class);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(LuckyGroupEvent event) {
        if (!TextUtils.isEmpty(event.getCoupon_bag())) {
            balanceText.setText(event.getCoupon_bag());
            event.getLucky_shop_url();
        }
    }

    @Override
    protected void initData() {
        // initView runs before registerEventBus, so balanceText is assigned before any event
        // handling starts.
        initView();
        registerEventBus();
        titles.add("全部");
        titles.add("收入");
        titles.add("消费");
        fragments = new ArrayList<>();
        // The int passed in becomes the fragment's type and is sent as the type request parameter.
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));
        fragments.add(CouponFragment.newInstance(3));
        TabPagerHelper tabPagerHelper = TabPagerHelper.create(mContext, tabLayout, getSupportFragmentManager(), viewPager);
        tabPagerHelper.setFragments(fragments);
        tabPagerHelper.setTitles(titles);
        tabPagerHelper.setTabWidth(65);
        tabPagerHelper.setSelectedTextColor(R.color.grey1000);
        tabPagerHelper.setNormalTextColor(R.color.grey500);
        tabPagerHelper.setTabGravity(Gravity.CENTER);
        tabPagerHelper.setTextSize(13);
        tabPagerHelper.build();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
