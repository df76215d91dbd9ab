/*
 * Shows the monthly active-value reward page: header texts, an image, and two tabbed lists under a
 * sticky navigation bar. initData first measures the status bar height, then installs a scroll
 * listener that uses that height to pad the navigation bar, then starts the reward request. The
 * request's success callback stores the response and passes its parts to bindCouponInfo, which
 * fills the header and builds the tabs. The rule button relies on that stored response, and all
 * three buttons share one fast-click gate.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.pool.CouponProfitBean;
import com.telvoro.talkmoney.entity.pool.CouponProfitInfoBean;
import com.telvoro.talkmoney.ui.pool.AboutLuckyActivity;
import com.telvoro.talkmoney.ui.pool.LuckyBonusFragment;
import com.telvoro.talkmoney.ui.pool.MyLuckyBonusActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

public class LuckyValueBonusActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stickyNavView)
    RelativeLayout stickyNavView;
    @BindView(R.id.img)
    ImageView img;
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
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;
    @BindView(R.id.myLucky)
    Button myLucky;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;

    /**
     * Rebuilt on each successful load as one fragment per tab.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Set by the request callback; the rule button does nothing until it is non-null.
     */
    CouponProfitBean profitBean;


    /** 状态栏高度 沉浸式布局需要获取 */
    int statusBarHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_value_bonus);
    }

    /** 获取活跃值奖励数据 */
    private void loadCouponProfit() {
        // The request always asks for page 1 with type 1 and limit 10; nothing in this screen asks
        // for later pages.
        HttpRequest request = EasyHttp.get("lucky/v1/activeValue/getValueProfit");
        request.addParam("page", "1");
        HttpRequest typeRequest = (GetRequest) request;
        typeRequest.addParam("type", "1");
        HttpRequest limitRequest = (GetRequest) typeRequest;
        limitRequest.addParam("limit", "10");

        addDisposable(((GetRequest) limitRequest).execute(new HttpCallback<CouponProfitBean>() {
            @Override
            public void onSuccess(CouponProfitBean result) {
                // Stored before binding so the rule button can use the explanation text.
                profitBean = result;
                bindCouponInfo(result.getInfo(), result.getImg(), result.getTab_one(), result.getTab_two());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Fills the fixed header views from data, loads the image, and builds two tabs titled tabOne
     * and tabTwo.
     */
    public void bindCouponInfo(CouponProfitInfoBean data, String imgUrl, String tabOne, String tabTwo) {
        couponDescOne.setText(data.getCoupon_desc_one());
        couponNumOne.setText(data.getCoupon_num_one());
        couponDescTwo.setText(data.getCoupon_desc_two());
        // Only the first three entries are shown, one per line view; any further entries are
        // ignored. With fewer than three entries, the remaining views keep their earlier text. For
        // example, title "A" and value "10" become "A\t10".
        for (int i = 0; i < data.getCoupon_num_two_info().size(); i++) {
            CouponProfitInfoBean.TwoInfoBean twoInfoBean = data.getCoupon_num_two_info().get(i);
            StringBuffer buffer = new StringBuffer();
            buffer.append(twoInfoBean.getTitle());
            buffer.append("\t" + twoInfoBean.getValue());

            if (i == 0) {
                couponNumTwo.setText(buffer.toString());
            } else if (i == 1) {
                couponNumTwo2.setText(buffer.toString());
            } else if (i == 2) {
                couponNumTwo3.setText(buffer.toString());
            }
        }

        couponDescTips.setText(data.getCoupon_desc_tips());
        couponDescThird.setText(data.getCoupon_desc_third());
        couponNumThird.setText(data.getCoupon_num_third());
        couponDescFour.setText(data.getCoupon_desc_four());
        couponNumFour.setText(data.getCoupon_num_four());

        ImageLoader.load(mContext, imgUrl, img);

        // Fresh lists on each call mean a repeated load replaces the tabs instead of appending
        // duplicates.
        tabTitles = new ArrayList<>();
        tabTitles.add(tabOne);
        tabTitles.add(tabTwo);

        fragments = new ArrayList<>();
        // The first argument differs per tab (1, then 2), and the second is 1 for both.
        fragments.add(LuckyBonusFragment.newInstanceWithMold(1, 1));
        fragments.add(LuckyBonusFragment.newInstanceWithMold(2, 1));

        //初始化fragment
        TabPagerHelper tabEntityList = TabPagerHelper
                .create(mContext, mTabLayout, getSupportFragmentManager(), stickyContentView);
        // Fragments and titles are added in matching order, so tab i shows fragment i; build is
        // called after every setting has been applied.
        tabEntityList.setFragments(fragments);
        tabEntityList.setTitles(tabTitles);
        tabEntityList.setTabSpacing(16);
        tabEntityList.setTextSize(14);
        tabEntityList.build();
    }

    @Override
    protected void initData() {
        // On API 23 or newer the height comes from the window's root insets. These are null before
        // the decor view is attached, so StatusBarUtil serves as the fallback there, on older
        // versions, and when the method is missing at runtime.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
                }
            } else {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        }

        // When the scroll reaches the navigation bar's top, the bar gets top padding equal to the
        // status bar height so its content stays clear of the status bar. For example, with the
        // bar at Y 600 and a 72px status bar, scrollY 600 sets 72px of padding, and scrollY 599
        // removes it.
        stickyNestedLayout.setOnScrollChangeListener((scrollView, scrollX, scrollY) -> {
            if (stickyNavView != null) {
                if (scrollY >= stickyNavView.getY()) {
                    stickyNavView.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    stickyNavView.setPadding(0, 0, 0, 0);
                }
            }
        });

        // Runs after the listener is installed; the result arrives later in the request callback.
        loadCouponProfit();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.back, R.id.myLucky, R.id.rule})
    public void onViewClicked(View view) {
        // Each click continues only when ClickUtils.isFastClick(300L) returns true, so a single
        // 300 ms check covers all three buttons.
        if (!ClickUtils.isFastClick(300L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.myLucky:
                Intent intent = new Intent(mContext, MyLuckyBonusActivity.class);
                // The mold value 1 matches the second argument given to both tab fragments.
                intent.putExtra("mold", 1);
                startActivity(intent);
                break;
            case R.id.rule:
                // The rule page needs the explanation from the response, so a tap before the first
                // successful load does nothing.
                if (profitBean != null) {
                    startActivity(AboutLuckyActivity
                            .newIntentWithType(mContext, "活跃值月度奖规则", profitBean.getExplain(), R.mipmap.xyjlgz, 1));
                }
                break;
        }
    }
}
