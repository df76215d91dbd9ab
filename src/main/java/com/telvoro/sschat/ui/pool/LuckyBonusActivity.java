/*
 * Displays a coupon-profit summary fetched from the server above two tabbed LuckyBonusFragment
 * pages inside a sticky nested layout. initData first measures the status bar height. It then
 * installs a scroll listener that swaps the back icon and pads the tab strip, and finally posts
 * the request. A successful response is cached in couponProfit and handed to bindCouponProfit,
 * which fills the text views, loads the header image and builds the tabs. Clicks route through
 * onViewClicked to other pages. Returning from LuckyPoolActivity with RESULT_OK rewrites the
 * stored-coupon label and passes RESULT_OK on to this page's own caller.
 */
package com.telvoro.sschat.ui.pool;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.pool.CouponProfitBean;
import com.telvoro.sschat.entity.pool.CouponProfitInfoBean;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

public class LuckyBonusActivity extends BaseActivity {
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
     * Replaced with a fresh two-element list on every bind, so the initial empty list is never
     * given to the tab builder.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;
    /**
     * Top inset in pixels, used as the tab strip's top padding once the page has scrolled far
     * enough.
     */
    int statusBarHeight;

    /**
     * Last successful response; it stays null until loadCouponProfit succeeds, and the rules
     * button does nothing while it is null.
     */
    CouponProfitBean couponProfit;

    /**
     * Requests the first page (page 1, limit 10) of type 1. On error the exception message is
     * toasted and the views keep their layout defaults.
     */
    private void loadCouponProfit() {
        addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit")
                .addParam("page", "1")
                .addParam("type", "1")
                .addParam("limit", "10")
                .execute(new HttpCallback<CouponProfitBean>() {
                    @Override
                    public void onSuccess(CouponProfitBean couponProfitBean) {
                        couponProfit = couponProfitBean;
                        bindCouponProfit(couponProfitBean.getInfo(), couponProfitBean.getImg(), couponProfitBean.getTab_one(),couponProfitBean.getTab_two());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * info must be non-null because its getters are called without checks. The extra amounts
     * couponNumTwo2 and couponNumTwo3 are only ever made visible here, never hidden, so a later
     * bind with empty values would leave earlier text showing. Each call builds new fragments and
     * a new TabLayoutBuilder for the same ViewPager.
     */
    public void bindCouponProfit(CouponProfitInfoBean info, String img, String tabOne, String tabTwo) {

        couponDescOne.setText(info.getCoupon_desc_one());
        couponNumOne.setText(info.getCoupon_num_one());

        couponDescTwo.setText(info.getCoupon_desc_two());
        couponNumTwo.setText(info.getCoupon_num_two());

        couponDescTips.setText(info.getCoupon_desc_tips());

        couponDescThird.setText(info.getCoupon_desc_third());
        couponNumThird.setText(info.getCoupon_num_third());

        couponDescFour.setText(info.getCoupon_desc_four());
        couponNumFour.setText(info.getCoupon_num_four());

        if (!TextUtils.isEmpty(info.getCoupon_num_mid())) {
            couponNumTwo2.setVisibility(View.VISIBLE);
            couponNumTwo2.setText(info.getCoupon_num_mid());
        }

        if (!TextUtils.isEmpty(info.getCoupon_num_top())) {
            couponNumTwo3.setVisibility(View.VISIBLE);
            couponNumTwo3.setText(info.getCoupon_num_top());
        }

        slef_pool_coupon.setText(info.getSlef_pool_coupon());

        ImageLoader.load(mContext,img,this.img);

        // Positions pair up: tab_one titles LuckyBonusFragment type 1 and tab_two titles type 2.
        tabTitles = new ArrayList<>();
        tabTitles.add(tabOne);
        tabTitles.add(tabTwo);

        fragments = new ArrayList<>();
        fragments.add(LuckyBonusFragment.newInstance(1));
        fragments.add(LuckyBonusFragment.newInstance(2));

        TabLayoutBuilder tabLayoutBuilder = TabLayoutBuilder.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView);

        tabLayoutBuilder.setFragments(fragments);
        tabLayoutBuilder.setTitles(tabTitles);

        tabLayoutBuilder.setSelectedTextSize(16);
        tabLayoutBuilder.setUnselectedTextSize(14);
        tabLayoutBuilder.apply();
    }

    @Override
    protected void initData() {
        // getRootWindowInsets exists only from API 23 and returns null while the decor view is not
        // attached, so both cases fall back to StatusBarUtils2. The NoSuchMethodError catch covers
        // a runtime that lacks the method despite the version check.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                WindowInsets windowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();

                if (windowInsets != null) {
                    statusBarHeight = windowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
                }
            } else {
                statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
        }

        // Once scrollY reaches the tab strip's y offset, the tabs get statusBarHeight of top
        // padding and the dark back icon; below that they get no padding and the white icon. For
        // example, with the strip at y 600 and a 72 px inset, scrollY 600 applies 72 px padding
        // and scrollY 599 removes it. The null check guards against callbacks arriving after
        // unbind has cleared the field.
        stickyNestedLayout.setOnScrollListener((v, scrollX, scrollY) -> {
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
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any child finishing with RESULT_OK reaches this
        // branch, and data must then be non-null.
        if (resultCode == RESULT_OK) {

            if (!TextUtils.isEmpty(data.getStringExtra("poolCoupon"))) {

                // "#0.00" always prints two decimals and at least one integer digit; for example
                // "12.5" is shown as 已存入：12.50券 and ".5" as 已存入：0.50券.
                DecimalFormat df = new DecimalFormat("#0.00");

                double poolCoupon = NumberParser.parseDouble(data.getStringExtra("poolCoupon"));

                slef_pool_coupon.setText(String.format("已存入：%s券", df.format(poolCoupon)));
            }

            // Reports RESULT_OK with the original launch intent to this page's caller, even when
            // poolCoupon was empty.
            setResult(RESULT_OK, getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bonus);
    }

    /**
     * luckyCoupon starts LuckyPoolActivity with request code 102, whose result lands in
     * onActivityResult. rules opens AboutLuckyActivity with the explain text from the cached
     * response, so it needs a successful load first.
     */
    @SingleClick
    @OnClick({R.id.back, R.id.myLucky, R.id.luckyCoupon,R.id.rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.myLucky:

                startActivity(MyLuckyBonusActivity.class);

                break;
            case R.id.luckyCoupon:

                startActivityForResult(new Intent(mContext, LuckyPoolActivity.class), 102);

                break;
            case R.id.rules:

                if(couponProfit!=null){
                    startActivity(AboutLuckyActivity.createIntent(mContext,"活跃值月度奖规则",couponProfit.getExplain(),R.drawable.xyjlgz));
                }
                break;
        }
    }
}
