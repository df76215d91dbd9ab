/*
 * Shows the user's original points and lucky coupons on two tabs, each backed by an
 * IntegralFragment that loads its own log. When either fragment loads its first page, it pushes
 * the data back through bindLuckyStone. That method fills the header counts and stores the bean
 * that the button handlers read for tips, popup texts and limits. Buttons open two kinds of
 * exchange popup, the lucky pool, an about page or the transfer screens. When the lucky pool or
 * transfer-out screen (or request code 77) reports RESULT_OK, the fragments are refreshed and this
 * activity also sets RESULT_OK for its own caller.
 */
package com.telvoro.talkmoney.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.talkmoney.c2c.subsidy.BlockReceiptActivity;
import com.telvoro.talkmoney.entity.mine.LuckyStoneBean;
import com.telvoro.talkmoney.ui.pool.AboutLuckyActivity;
import com.telvoro.talkmoney.ui.pool.LuckyPoolActivity;
import com.telvoro.talkmoney.view.popup.OptionPopup;

import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.number)
    TextView number;//原始积分
    @BindView(R.id.number2)
    TextView number2;//幸运券
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_ysjf_content)
    RelativeLayout rlYsjfContent;
    @BindView(R.id.ll_xyq_content)
    LinearLayout llXyqContent;
    @BindView(R.id.tv_detail_hint)
    TextView tvDetailHint;

    private List<String> titles = new ArrayList<>();
    /**
     * Index 0 holds the type 0 (original points) fragment and index 1 the type 1 (coupon)
     * fragment; the exchange callbacks pick which one to refresh by these indexes.
     */
    private List<Fragment> fragments;

    private int position;
    /**
     * Null until a fragment's first page arrives; both fragments overwrite it, so it holds
     * whichever response came last. Handlers that need it return or do nothing while it is null.
     */
    private LuckyStoneBean luckyStone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected void initData() {
        titles.add("原始积分");
        titles.add("幸运券");

        fragments = new ArrayList<>();
        fragments.add(IntegralFragment.newInstance(0));
        fragments.add(IntegralFragment.newInstance(1));

        // 获得TabHelper对象
        TabHelper tabHelper = TabHelper.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager);
        tabHelper.setFragments(fragments);//设置内容
        tabHelper.setTitles(titles);//设置标题
        tabHelper.setIndicatorWidth(20);
        tabHelper.setTextSize(18);
        tabHelper.setSelectedTextColor(R.color.dark_black);
        tabHelper.setIndicatorColor(R.color.dark_black);
        tabHelper.build();

        // Registered before setCurrentItem below so that opening on page 1 switches the header to
        // the coupon panel and hint.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rlYsjfContent.setVisibility(View.VISIBLE);
                    llXyqContent.setVisibility(View.GONE);
                    tvDetailHint.setText("原始积分明细");
                } else {
                    rlYsjfContent.setVisibility(View.GONE);
                    llXyqContent.setVisibility(View.VISIBLE);
                    tvDetailHint.setText("幸运券明细");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Defaults to 0 when the Intent was not built by newIntent.
        position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    public static Intent newIntent(Context context, int position) {
        Intent intent = new Intent(context, IntegralActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Called by IntegralFragment after each load of page 1, so every onRefresh also updates the
     * header counts and the stored bean.
     */
    public void bindLuckyStone(LuckyStoneBean luckyStone) {
        this.luckyStone = luckyStone;
        number.setText(luckyStone.getOriginal_integral());
        number2.setText(luckyStone.getLucky_coupon_num());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the transfer-out screen started below; on success both logs reload
        // and RESULT_OK is passed on so the screen that opened this one can refresh too.
        if ((requestCode == 77 || requestCode == 100) && resultCode == RESULT_OK) {
            for (int i = 0; i < fragments.size(); i++) {
                IntegralFragment fragment = (IntegralFragment) fragments.get(i);
                fragment.onRefresh();
            }
            setResult(RESULT_OK);
        }
    }

    @OnClick({R.id.id_title_back, R.id.question, R.id.jjc, R.id.tv_ysjf_to_qq,R.id.tv_zr, R.id.tv_zz, R.id.tv_hqq})
    public void onViewClicked(View view) {
        // The click is ignored whenever ClickUtils.isFastClick() returns false. This applies to all
        // seven buttons, including back.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.id_title_back://返回
                finish();
                break;
            case R.id.question://幸运介绍
                if (luckyStone != null && luckyStone.getAbout_coupon() != null)
                    startActivity(AboutLuckyActivity.newIntentWithType(mContext, "关于幸运券", luckyStone.getAbout_coupon(), R.color.white, 1));
                break;
            case R.id.jjc://幸运池
                // Uses RxActivityResult instead of onActivityResult; the subscription is tracked
                // with addDisposable, and a RESULT_OK reply triggers the same refresh as
                // onActivityResult.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, LuckyPoolActivity.class))
                        .subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) {
                                for (int i = 0; i < fragments.size(); i++) {
                                    IntegralFragment fragment = (IntegralFragment) fragments.get(i);
                                    fragment.onRefresh();
                                }
                                setResult(RESULT_OK);
                            }
                        }));
                break;

            case R.id.tv_hqq:
                if (luckyStone != null) {
                    // This popup is built from the bean's exchange texts and minimum; its callback
                    // reloads only the coupon log at index 1.
                    OptionPopup popup = new OptionPopup(mContext, luckyStone.getExchange_sub_title(),
                            luckyStone.getExchange_sub_msg(), luckyStone.getStock_ex_min());
                    popup.setExchangeCallback((coin, lucky_coupon) -> {
                        ((IntegralFragment) fragments.get(1)).onRefresh();
                    });
                    popup.show();
                }
                break;
            case R.id.tv_ysjf_to_qq:
                if (luckyStone == null) return;
                // A non-empty tip string stops the action: the tip is toasted and no popup opens.
                if (!TextUtils.isEmpty(luckyStone.getIs_open_exchange_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_exchange_tip());
                    return;
                }
                // Both bean values must be integer strings, since Integer.parseInt throws
                // NumberFormatException otherwise. The callback reloads only the points log at
                // index 0.
                OptionPopup popup = new OptionPopup(mContext, Integer.parseInt(luckyStone.getOriginal_integral())
                        , Integer.parseInt(luckyStone.getChat_exchange_proportion()), 1);
                popup.setExchangeCallback((coin, lucky_coupon) -> {
                    ((IntegralFragment) fragments.get(0)).onRefresh();
                });
                popup.show();
                break;
            case R.id.tv_zr://转入
                if (luckyStone == null) return;
                // The same transform tip gates both transfer-in and transfer-out.
                if (!TextUtils.isEmpty(luckyStone.getIs_open_transform_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_transform_tip());
                    return;
                }
                readyGo(BlockReceiptActivity.class);
                break;
            case R.id.tv_zz://转出
                if (luckyStone == null) return;
                if (!TextUtils.isEmpty(luckyStone.getIs_open_transform_tip())) {
                    ToastUtils.showToast(mContext, luckyStone.getIs_open_transform_tip());
                    return;
                }
                // Request code 100 routes the reply to onActivityResult above; the current coupon
                // count is handed to the payment screen.
                startActivityForResult(BlockPaymentActivity.newIntent(mContext, luckyStone.getLucky_coupon_num()), 100);
                break;
        }
    }
}
