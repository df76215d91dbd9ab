/*
 * Shows the user's points and lucky-coupon balances as two tabs, each backed by an
 * IntegralFragment of type 0 or 1, plus buttons for exchange, transfer and the prize pool. Each
 * fragment's first page hands the shared summary bean back through showLuckyStone, which stores it
 * and fills the header numbers. Most buttons need that bean and do nothing until it arrives. When
 * a child screen reports success, the fragments reload and this activity also sets RESULT_OK so
 * its own caller can refresh. Selecting a page switches which header block and detail label are
 * visible.
 */
package com.telvoro.sschat.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.DrawableTextView;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.sschat.c2c.subsidy.BlockReceiptActivity;
import com.telvoro.sschat.entity.mine.LuckyStoneBean;
import com.telvoro.sschat.ui.mine.spread.RecordActivity;
import com.telvoro.sschat.ui.pool.AboutLuckyActivity;
import com.telvoro.sschat.ui.pool.LuckyPoolActivity;
import com.telvoro.sschat.view.popup.OptionPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberParser;
import unnamed.ToastUtils;

/**
 * 积分、幸运券
 */

public class IntegralActivity extends BaseActivity {
    private TabLayout tabLayout;
    /**
     * Index of the selected tab: 0 is points, 1 is coupons. The stock row may appear only on 0.
     */
    private int currentPosition;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private TextView integralView;
    private TextView couponNumView;
    private RelativeLayout stockLayout;
    private DrawableTextView stockNumView;
    private RelativeLayout integralDetailLayout;
    private LinearLayout couponLayout;
    /**
     * Latest summary from a fragment's first page; it stays null until the first response, and the
     * click guards depend on it.
     */
    private LuckyStoneBean luckyStone;
    private TextView detailHintView;

    /**
     * position picks the starting tab; initData passes it to setCurrentItem, defaulting to 0.
     */
    public static Intent newIntent(Context context, int position) {
        Intent intent = new Intent(context, IntegralActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        integralDetailLayout = findViewById(R.id.rl_ysjf_content);
        integralView = findViewById(R.id.number);
        couponLayout = findViewById(R.id.ll_xyq_content);
        couponNumView = findViewById(R.id.number2);
        stockLayout = findViewById(R.id.stock_ll);
        stockNumView = findViewById(R.id.stock_num);
        detailHintView = findViewById(R.id.tv_detail_hint);
        viewPager = findViewById(R.id.mViewPager);
        setOnClickListener(R.id.id_title_back, R.id.question, R.id.jjc,
                R.id.tv_ysjf_to_qq, R.id.tv_zr, R.id.tv_zz, R.id.tv_hqq, R.id.stock_ll);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_title_back:
                finish();
                break;
            case R.id.jjc://奖金池
                // On RESULT_OK every fragment reloads from page 1 and the result is passed up,
                // because the pool screen can change both balances.
                startActivityForResult(LuckyPoolActivity.class, ((resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        for (int i = 0; i < fragments.size(); i++) {
                            IntegralFragment fragment = (IntegralFragment) fragments.get(i);
                            fragment.onRefresh();
                        }
                        setResult(Activity.RESULT_OK);
                    }
                }));
                break;
            case R.id.question://关于幸运券
                if (luckyStone != null && luckyStone.getAbout_coupon() != null) {
                    startActivity(AboutLuckyActivity.createIntentWithType(mContext, "关于幸运券", luckyStone.getAbout_coupon(), R.color.white, 1));
                }
                break;
            case R.id.stock_ll://我的期权
                RecordActivity.start(mContext, 1);
                break;
            case R.id.tv_hqq://换取期权
                if (luckyStone != null) {
                    // The popup is built from the exchange texts and the minimum amount; a
                    // completed exchange reloads only the coupon tab (index 1).
                    OptionPopup popup = new OptionPopup(mContext, luckyStone.getExchange_sub_title(),
                            luckyStone.getExchange_sub_msg(), luckyStone.getStock_ex_min());
                    popup.setExchangeListener((exNum, stockNum) -> {
                        ((IntegralFragment) fragments.get(1)).onRefresh();
                    });
                    popup.show();
                }
                break;
            case R.id.tv_ysjf_to_qq://积分换期权
                if (luckyStone == null) {
                    // Before the bean loads the click is ignored; a non-empty tip string means the
                    // feature is closed, so the tip is toasted instead.
                    return;
                }
                if (!TextUtils.isEmpty(luckyStone.getIs_open_exchange_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_exchange_tip());
                    return;
                }
                // The points value is parsed as a float and truncated, so "12.8" becomes 12; the
                // exchange ratio is parsed as an int. A completed exchange reloads only the points
                // tab (index 0).
                OptionPopup popup = new OptionPopup(mContext, (int) NumberParser.parseFloat(luckyStone.getOriginal_integral()),
                        NumberParser.parseInt(luckyStone.getChat_exchange_proportion()), 1);
                popup.setExchangeListener((exNum, stockNum) -> {
                    ((IntegralFragment) fragments.get(0)).onRefresh();
                });
                popup.show();
                break;
            case R.id.tv_zr:
                // Uses the same transform-tip guard as tv_zz, but opens the receipt screen without
                // waiting for a result, so nothing reloads afterwards.
                if (luckyStone == null) {
                    return;
                }
                if (!TextUtils.isEmpty(luckyStone.getIs_open_transform_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_transform_tip());
                    return;
                }
                startActivity(BlockReceiptActivity.class);

                break;
            case R.id.tv_zz://转赠幸运券
                if (luckyStone == null) {
                    return;
                }
                if (!TextUtils.isEmpty(luckyStone.getIs_open_transform_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_transform_tip());
                    return;
                }
                // Passes the current coupon count to the payment screen; success reloads both tabs
                // and sets RESULT_OK as for the pool.
                startActivityForResult(BlockPaymentActivity.createIntent(mContext, luckyStone.getLucky_coupon_num()), ((resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        for (int i = 0; i < fragments.size(); i++) {
                            IntegralFragment fragment = (IntegralFragment) fragments.get(i);
                            fragment.onRefresh();
                        }
                        setResult(Activity.RESULT_OK);
                    }
                }));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected void initData() {
        initView();
        // The titles and fragments must keep the same order, because the click handlers reach a
        // tab by index: 0 is points and 1 is coupons.
        titles.add("原始积分");
        titles.add("幸运券");

        fragments = new ArrayList<>();
        fragments.add(IntegralFragment.newInstance(0));
        fragments.add(IntegralFragment.newInstance(1));
        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager);
        builder.setFragments(fragments);
        builder.setTitles(titles);
        builder.setSelectedTextSize(20);
        builder.setUnselectedTextSize(18);
        builder.setSelectedTextColor(R.color.dark_black);
        builder.setUnselectedTextColor(R.color.dark_black);
        builder.apply();
        // Toggles the header blocks on page changes; showLuckyStone reads the currentPosition
        // stored here to decide whether to show the stock row.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (currentPosition == 0) {
                    integralDetailLayout.setVisibility(View.VISIBLE);
                    couponLayout.setVisibility(View.GONE);
                    detailHintView.setText("原始积分明细");
                    // On returning to the points tab, the stock row reappears only if stockNumView
                    // has text, which showLuckyStone sets only when the stock count is above zero.
                    if (!TextUtils.isEmpty(stockNumView.getText().toString())) {
                        stockLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    integralDetailLayout.setVisibility(View.GONE);
                    couponLayout.setVisibility(View.VISIBLE);
                    detailHintView.setText("幸运券明细");
                    stockLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Either fragment calls this on its first page, so both tabs write the same bean and the last
     * response wins. For example, stock "3" sets "我的期权：3" and shows the row if the points tab is
     * current. A count of 0 or less leaves the row and its text as they were.
     */
    public void showLuckyStone(LuckyStoneBean bean) {
        luckyStone = bean;
        integralView.setText(bean.getOriginal_integral());
        couponNumView.setText(bean.getLucky_coupon_num());
        String stock_num = bean.getStock_num();
        float number = NumberParser.parseFloat(stock_num);
        if (number > 0) {
            if (currentPosition == 0) {
                stockLayout.setVisibility(View.VISIBLE);
            }
            stockNumView.setText(String.format("我的期权：%s", stock_num));
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
