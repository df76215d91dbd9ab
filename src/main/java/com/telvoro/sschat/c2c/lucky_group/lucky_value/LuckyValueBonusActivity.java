/*
 * Shows the lucky-value bonus page: a header of coupon profit figures above a sticky tab bar with
 * two bonus lists. initData measures the status bar height and installs a scroll listener that
 * pads the tab bar by that height once it reaches the top. It then requests the profit data. The
 * response fills the header and loads an image, and only then builds the two tabs and their
 * fragments, so the pager stays empty until the request succeeds. The response is also kept for
 * the rules button.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.pool.CouponProfitBean;
import com.telvoro.sschat.entity.pool.CouponProfitInfoBean;
import com.telvoro.sschat.ui.pool.AboutLuckyActivity;
import com.telvoro.sschat.ui.pool.LuckyBonusFragment;
import com.telvoro.sschat.ui.pool.MyLuckyBonusActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

/**
 * 幸运值分红
 */

public class LuckyValueBonusActivity extends BaseActivity {


    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    RelativeLayout stickyNavView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.myLucky)
    Button myLucky;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;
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
    @BindView(R.id.img)
    ImageView img;


    /**
     * Set on success and read by the click handler for the explain text. While it is null, the
     * rules click does nothing.
     */
    CouponProfitBean couponProfit;

    /**
     * Replaced with a new list each time bindCouponInfo runs.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;


    /**
     * Top padding, in pixels, given to the sticky nav while it is pinned at the top.
     */
    int statusBarHeight;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lucky_value_bonus);



    }

    /**
     * Always asks for page 1 of type 1 with a limit of 10. Here only the header fields, image and
     * tab titles are used.
     */
    private void loadCouponProfit(){
        addDisposable(EasyHttp.get("lucky/v1/activeValue/getValueProfit")
                .params("page", "1")
                .params("type", "1")
                .params("limit", "10")
                .execute(new HttpCallback<CouponProfitBean>() {
                    @Override
                    public void onSuccess(CouponProfitBean bean) {
                        couponProfit = bean;
                        // The image string is loaded into the header ImageView, and tab_one and
                        // tab_two become the two tab titles.
                        bindCouponInfo(bean.getInfo(),bean.getImg(),bean.getTab_one(),bean.getTab_two());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    public void  bindCouponInfo(CouponProfitInfoBean bean,String str,String tab1,String tab2){
        couponDescOne.setText(bean.getCoupon_desc_one());
        couponNumOne.setText(bean.getCoupon_num_one());
        couponDescTwo.setText(bean.getCoupon_desc_two());
        // Each line is the title, a tab character, then the value, so title "A" with value "3"
        // gives "A\t3". Only indexes 0 to 2 reach a view, and later entries are built but dropped.
        // The second and third views are made visible only when an entry exists for them.
        for (int i = 0; i < bean.getCoupon_num_two_info().size(); i++) {
            CouponProfitInfoBean.TwoInfoBean data = bean.getCoupon_num_two_info().get(i);
            StringBuffer buffer = new StringBuffer();
            buffer.append(data.getTitle());
            String str1 = "\t"+data.getValue();
            buffer.append(str1);

            if(i==0){
                couponNumTwo.setText(buffer.toString());
            }else if(i==1){
                couponNumTwo2.setVisibility(View.VISIBLE);
                couponNumTwo2.setText(buffer.toString());
            }else if(i==2){
                couponNumTwo3.setVisibility(View.VISIBLE);
                couponNumTwo3.setText(buffer.toString());
            }
        }
        couponDescTips.setText(bean.getCoupon_desc_tips());
        couponDescThird.setText(bean.getCoupon_desc_third());
        couponNumThird.setText(bean.getCoupon_num_third());
        couponDescFour.setText(bean.getCoupon_desc_four());
        couponNumFour.setText(bean.getCoupon_num_four());

        ImageLoader.load(mContext,str, img);
        // Titles and fragments are rebuilt on every call and kept in matching order, so the first
        // title labels the first fragment.
        tabTitles = new ArrayList<>();
        tabTitles.add(tab1);
        tabTitles.add(tab2);

        fragments = new ArrayList<Fragment>();
        // Both fragments share the second argument 1 and differ only in the first.
        fragments.add(LuckyBonusFragment.newInstanceWithMold(1,1));
        fragments.add(LuckyBonusFragment.newInstanceWithMold(2,1));

        // The builder ties the tab layout to the pager through the support fragment manager.
        // apply() comes after every setter, so it sees the fragments, the titles and the 16/14
        // text sizes.
        TabLayoutBuilder tabLayoutBuilder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), stickyContentView);
        tabLayoutBuilder.setFragments(fragments);
        tabLayoutBuilder.setTitles(tabTitles);
        tabLayoutBuilder.setSelectedTextSize(16);
        tabLayoutBuilder.setUnselectedTextSize(14);
        tabLayoutBuilder.apply();

    }

    @Override
    protected void initData() {
        // getRootWindowInsets exists only from API 23 and returns null before the view is
        // attached. That null case, a NoSuchMethodError, and older versions all fall back to
        // StatusBarUtils2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
                }

            } catch (NoSuchMethodError e) {
                statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
            }
        } else {
            statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
        }

        // t is the scroll offset. Once it reaches stickyNavView's current Y, the nav gets top
        // padding of statusBarHeight, and below that the padding goes back to 0. For example, with
        // statusBarHeight 60 and Y 400, t 400 pads by 60 and t 399 pads by 0.
        stickyNestedLayout.setOnScrollListener((layout, l, t) -> {
            if (stickyNavView != null) {
                final float stickyX = stickyNavView.getY();
                //因为stickyNavView 在高度变化的view下方，所以它也会移动，所以获取当前stickyNavView的位置，如果到了top位置，stickyNavView只能是顶端了
                if (t >= stickyX) {
                    stickyNavView.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    stickyNavView.setPadding(0, 0, 0, 0);
                }
            }
        });
        // The request is made last, after the scroll listener is in place.
        loadCouponProfit();
    }

    /**
     * Besides back and myLucky, the handler also takes the literal id listed here, which opens the
     * rules screen.
     */
    @SingleClick
    @OnClick({R.id.back, 2131299177, R.id.myLucky})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
                case R.id.myLucky:
                Intent intent  = new Intent(mContext, MyLuckyBonusActivity.class);
                // The screen is opened with the extra mold set to 1.
                intent.putExtra("mold",1);
                startActivity(intent);
                break;
            case 2131299177:
                // Ignored until loadCouponProfit has succeeded. It then opens the rules screen
                // with a fixed title, the explain text, a drawable and type 1.
                if(couponProfit!=null){
                    startActivity(AboutLuckyActivity.createIntentWithType(
                            mContext,
                            "活跃值月度奖规则",
                            couponProfit.getExplain(),
                            R.drawable.xyjlgz,1));
                }
                break;
                default:
                break;
        }
    }
}
