/*
 * Shows the user's bonus total and two tabs of records, with mold choosing between two profit
 * endpoints and two header styles. initData reads mold, looks up the status bar height, starts the
 * request and restyles the header when mold is 1. On success, the total is shown if it is not
 * empty. The response's two tab titles and two fragments built from that same response then go to
 * TabPagerHelper, which builds the tabs and the pager.
 */
package com.telvoro.talkmoney.ui.pool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowInsets;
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
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.LuckyStoneBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

public class MyLuckyBonusActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cumulative_dividends_num)
    TextView cumulativeDividendsNum;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.cumulative_dividends)
    TextView cumulativeDividends;

    private List<String> tabTitles = new ArrayList<>();

    private List<Fragment> fragments;

    /**
     * Comes from the "mold" extra and is 0 when the extra is absent. A value of 1 selects the
     * activeValue endpoint and the alternate header; any other value uses the luckyCoupon
     * endpoint. It is also passed on to both fragments.
     */
    int mold = 0;

    private void loadBonusData() {
        // Both endpoints return the same LuckyStoneBean shape, so the success path does not depend
        // on mold.
        addDisposable(EasyHttp.get(mold==1?"lucky/v1/activeValue/getMyProfit":"App/luckyCoupon/getMyProfit")
                .execute(new HttpCallback<LuckyStoneBean>() {
                    @Override
                    public void onSuccess(LuckyStoneBean luckyStoneBean) {

                        if(!TextUtils.isEmpty(luckyStoneBean.getLucky_coupon_num()))
                            cumulativeDividendsNum.setText(luckyStoneBean.getLucky_coupon_num());

                        // Titles and fragments are built fresh on each success. Fragment 1 and
                        // fragment 2 share one response, and their tab type decides which list
                        // each one shows.
                        tabTitles = new ArrayList<>();
                        tabTitles.add(luckyStoneBean.getTab_one());
                        tabTitles.add(luckyStoneBean.getTab_two());

                        fragments = new ArrayList<>();
                        fragments.add(MyLuckyBonusFragment.newInstance(1,luckyStoneBean,mold));
                        fragments.add(MyLuckyBonusFragment.newInstance(2,luckyStoneBean,mold));

                        // The pager uses the activity's own fragment manager. Titles and fragments
                        // are paired by index, so the two lists must keep the same order.
                        TabPagerHelper helper = TabPagerHelper.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView);
                        helper.setFragments(fragments);
                        helper.setTitles(tabTitles);
                        helper.setSelectedTextSize(16);
                        helper.setNormalTextSize(14);
                        helper.build();

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {

        mold = getIntent().getIntExtra("mold",0);

        // Read the status bar inset, falling back to the helper where insets are unavailable
        try {
            // getRootWindowInsets needs API 23 (M). On older devices, or when the insets are null
            // because the decor view is not yet attached, StatusBarUtil is used. NoSuchMethodError
            // is caught as one more path to the same helper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView()
                        .getRootWindowInsets();
                if (rootWindowInsets != null) {
                    rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    StatusBarUtil.getStatusBarHeight(mContext);
                }
            } else {
                StatusBarUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            StatusBarUtil.getStatusBarHeight(mContext);
        }

        loadBonusData();

        // The restyle runs right after the request is queued, so it does not wait for the
        // response. With mold 0, the layout's default header stays.
        if(mold==1){
            stickyNavView.setSelectedTabIndicatorColor(0xFFE39D47);
            stickyHeadView.setBackgroundResource(R.mipmap.xyz_frbg);
            cumulativeDividends.setText("累计收益");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky_bonus);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
