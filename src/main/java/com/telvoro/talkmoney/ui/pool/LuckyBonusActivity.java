/*
 * Shows coupon figures fetched from the server. initData measures the status bar, hooks the sticky
 * scroll behaviour and starts one POST request; its result fills the header text, the banner image
 * and a two-tab pager. The loaded bean is kept in couponProfit, and the rule button reads its
 * explanation from there, so that button does nothing until a request has succeeded. An OK result
 * returning from a started screen updates the stored-coupon label and is passed on to this
 * screen's own caller.
 */
package com.telvoro.talkmoney.ui.pool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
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
import com.view.StickyNestedLayout;
import com.view.TabPagerBuilder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.pool.CouponProfitBean;
import com.telvoro.talkmoney.entity.pool.CouponProfitInfoBean;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

public class LuckyBonusActivity extends BaseActivity {

    /**
     * Replaced by a fresh list on every showCouponInfo call. It holds the two tab titles sent by
     * the server.
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;
    @BindView(R.id.myLucky)
    Button myLucky;
    @BindView(R.id.coupon_desc_one)
    TextView couponDescOne;
    @BindView(R.id.coupon_num_one)
    TextView couponNumOne;
    @BindView(R.id.coupon_desc_two)
    TextView couponDescTwo;
    @BindView(R.id.coupon_num_two)
    TextView couponNumTwo;
    @BindView(R.id.coupon_num_two2)
    TextView couponNumTwo2;
    @BindView(R.id.coupon_num_two3)
    TextView couponNumTwo3;
    @BindView(R.id.coupon_desc_tips)
    TextView couponDescTips;
    @BindView(R.id.coupon_desc_third)
    TextView couponDescThird;
    @BindView(R.id.coupon_num_third)
    TextView couponNumThird;
    @BindView(R.id.coupon_desc_four)
    TextView couponDescFour;
    @BindView(R.id.coupon_num_four)
    TextView couponNumFour;
    @BindView(R.id.slef_pool_coupon)
    TextView slef_pool_coupon;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Built in showCouponInfo as two LuckyBonusFragment pages created with 1 and 2. They match the
     * tab titles index for index.
     */
    private List<Fragment> fragments;
    /**
     * Set once in initData and applied as top padding while the tab bar is pinned to the top.
     */
    int statusBarHeight;
    /**
     * Null until the first successful load; the rule click checks it before use.
     */
    CouponProfitBean couponProfit;

    private void loadCouponProfit() {
        // Always requests page 1 of type 1 with limit 10. The error path only shows a toast,
        // leaving the displayed text and couponProfit as they were.
        addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit").addParam("page", "1").
                addParam("type", "1").
                addParam("limit", "10").execute(new HttpCallback<CouponProfitBean>() {
            @Override
            public void onSuccess(CouponProfitBean data) {
                // Stored first, so the rule button can open the explanation once any load has
                // succeeded.
                couponProfit = data;
                showCouponInfo(data.getInfo(), data.getImg(), data.getTab_one(),
                        data.getTab_two());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }


    /**
     * Writes each server string into its TextView, then rebuilds the tab pager. The page order
     * must match the titles: tabOne labels the type-1 fragment and tabTwo labels the type-2
     * fragment.
     */
    public void showCouponInfo(CouponProfitInfoBean info, String img,
                               String tabOne, String tabTwo) {
        couponDescOne.setText(info.getCoupon_desc_one());
        couponNumOne.setText(info.getCoupon_num_one());
        couponDescTwo.setText(info.getCoupon_desc_two());
        couponNumTwo.setText(info.getCoupon_num_two());

        couponDescTips.setText(info.getCoupon_desc_tips());
        couponDescThird.setText(info.getCoupon_desc_third());
        couponNumThird.setText(info.getCoupon_num_third());
        couponDescFour.setText(info.getCoupon_desc_four());
        couponNumFour.setText(info.getCoupon_num_four());


        // The mid and top figures go to the views bound as coupon_num_two2 and coupon_num_two3.
        couponNumTwo2.setText(info.getCoupon_num_mid());
        couponNumTwo3.setText(info.getCoupon_num_top());
        slef_pool_coupon.setText(info.getSlef_pool_coupon());

        ImageLoader.load(mContext, img, this.img);

        tabTitles = new ArrayList<>();
        tabTitles.add(tabOne);
        tabTitles.add(tabTwo);
        fragments = new ArrayList<>();
        fragments.add(LuckyBonusFragment.newInstance(1));
        fragments.add(LuckyBonusFragment.newInstance(2));

        TabPagerBuilder builder = TabPagerBuilder.create(mContext, stickyNavView,
                getSupportFragmentManager(), stickyContentView);
        builder.setFragments(fragments);
        builder.setTitles(tabTitles);//title数据
        builder.setTextSize(16);//字体大小
        builder.setIndicatorWidth(14);//indicator宽
        builder.build();

    }


    @Override
    protected void initData() {

        // On API 23 and up, the top system window inset is read directly. getRootWindowInsets
        // returns null while the decor view is not attached. In that case, on older releases, or
        // when the method is missing at run time, StatusBarUtil supplies the height instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    statusBarHeight = windowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                }
            } else {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError error) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        }


        // Once the content has scrolled to the tab bar's Y position, the bar sits under the status
        // bar. It then gets top padding of statusBarHeight, and the back icon switches to
        // head_back. Scrolling back above that point removes the padding and restores
        // head_back_white. For example, with the bar at y=600, scrollY 600 adds the padding and
        // scrollY 599 does not.
        stickyNestedLayout.setScrollListener((layout, scrollX, scrollY) -> {
            // The null check makes the listener a no-op after unbind has cleared the bound fields.
            if (stickyNavView != null) {
                if (scrollY >= stickyNavView.getY()) {
                    back.setImageResource(R.drawable.head_back);
                    stickyNavView.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    back.setImageResource(R.drawable.head_back_white);
                    stickyNavView.setPadding(0, 0, 0, 0);
                }
            }
        });
        loadCouponProfit();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result lands here, including the 102 launch
        // of LuckyPoolActivity. A non-empty poolCoupon extra is parsed and shown with two
        // decimals: a parsed 12.5 formats as 12.50, and 3 as 3.00.
        if (resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("poolCoupon"))) {
                DecimalFormat df = new DecimalFormat("#0.00");
                String price = df.format(NumberParser.parseDouble(data.getStringExtra("poolCoupon")));
                slef_pool_coupon.setText(String.format("已存入：%s券", price));
            }
            // Passes success back to whoever started this screen, using the original launch intent
            // as the result data.
            setResult(RESULT_OK, getIntent());
        }
    }

    /**
     * initData reads the bound views, so the layout must be set and bound before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bonus);
    }

    @OnClick({R.id.back, R.id.luckyCoupon, R.id.myLucky, R.id.rule})
    public void onViewClicked(View view) {
        // Taps that ClickUtils rejects for the 300L window are dropped before any branch runs.
        if (!ClickUtils.isFastClick(300L)) {
            return;
        }
        // luckyCoupon starts LuckyPoolActivity with request code 102, whose OK result is handled
        // in onActivityResult. rule opens AboutLuckyActivity with the fixed title, the loaded
        // explanation and the xyjlgz background, but only after a load has succeeded.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.luckyCoupon:
                startActivityForResult(new Intent(mContext, LuckyPoolActivity.class), 102);
                break;
            case R.id.myLucky:
                readyGo(MyLuckyBonusActivity.class);
                break;
            case R.id.rule:
                if (couponProfit != null) {
                    startActivity(AboutLuckyActivity.newIntent(mContext,
                            "活跃值月度奖规则", couponProfit.getExplain(),
                            R.mipmap.xyjlgz));
                }
                break;
            default:
                break;
        }
    }
}
