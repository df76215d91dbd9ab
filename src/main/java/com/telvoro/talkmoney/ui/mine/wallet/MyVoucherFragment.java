/*
 * Shows the member's voucher counts above a three-page pager of voucher records, with tab views
 * that switch pages. initView builds the pages, selects page 0 and then calls loadCouponBag.
 * loadCouponBag fetches the coupon bag over HTTP, fills the count texts, stores c2cUrl, and shows
 * or hides the online and offline rows and tabs from their is_show flags. onClick sends the
 * summary rows to other screens and the tabs to selectTab. selectTab marks one tab selected and
 * moves the pager to the same index.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.BasePresenter;
import com.view.NoScrollViewPager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.lucky_group.CouponActivity;
import com.telvoro.talkmoney.entity.mine.CoupleBagBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 描述：通兑券入口
 */
public class MyVoucherFragment extends BaseFragment{
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_normal_voucher)
    TextView tvNormalVoucher;
    @BindView(R.id.rl_online_voucher)
    RelativeLayout rlOnlineVoucher;
    @BindView(R.id.tv_online_voucher)
    TextView tvOnlineVoucher;
    @BindView(R.id.rl_offline_voucher)
    RelativeLayout rlOfflineVoucher;
    @BindView(R.id.tv_offline_voucher)
    TextView tvOfflineVoucher;
    @BindView(R.id.tab_normal_voucher)
    TextView tabNormalVoucher;
    @BindView(R.id.tab_online_voucher)
    TextView tabOnlineVoucher;
    @BindView(R.id.tab_offline_voucher)
    TextView tabOfflineVoucher;
    /**
     * This id is resolved through com.telvoro.sschat.R rather than this module's R, so the layout
     * must use that id.
     */
    @BindView(com.telvoro.sschat.R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Set only by a successful loadCouponBag, so it is null until the first response arrives; the
     * online-row click passes whatever it holds to ShoppingActivity.
     */
    private String c2cUrl;

    /**
     * No presenter is used; the one request this screen makes is issued directly in loadCouponBag.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_voucher;
    }

    /**
     * Indexes match the page order built in initView; any value other than 0 or 1 falls to the
     * offline tab, so for example 5 highlights tab 2 but still passes 5 to setCurrentItem.
     */
    private void selectTab(int currentIndex) {
        if (currentIndex == 0) {
            tabNormalVoucher.setSelected(true);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(false);
        } else if (currentIndex == 1) {
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(true);
            tabOfflineVoucher.setSelected(false);
        } else {
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(true);
        }
        // Tab highlight and pager page are changed together here, so callers should always switch
        // pages through this method to keep them in step.
        viewPager.setCurrentItem(currentIndex);
    }

    private void loadCouponBag() {
        // The request is handed to addSubscription from BaseFragment, and its callbacks write
        // straight into the bound views.
        addSubscription(EasyHttp.get("promotion/v1/member/coupon_bag")
                .execute(new HttpCallback<CoupleBagBean>() {
                    @Override
                    public void onSuccess(CoupleBagBean coupleBagBean) {
                        // The four counts fill the rows in order: total, normal, online, offline.
                        tvTotalVoucher.setText(coupleBagBean.getTotal_coupon_bag());
                        tvNormalVoucher.setText(coupleBagBean.getMember_block_coupon_bag());
                        tvOnlineVoucher.setText(coupleBagBean.getC2c_store_coupon_bag());
                        tvOfflineVoucher.setText(coupleBagBean.getPromotion_store_coupon_bag());
                        c2cUrl = coupleBagBean.getC2c_url();

                        // 线上优惠券是否显示
                        if (coupleBagBean.getC2c_store_is_show() == 1) {
                            rlOnlineVoucher.setVisibility(View.VISIBLE);
                            tabOnlineVoucher.setVisibility(View.VISIBLE);
                        } else {
                            rlOnlineVoucher.setVisibility(View.GONE);
                            tabOnlineVoucher.setVisibility(View.GONE);
                        }

                        // 线下优惠券是否显示
                        if (coupleBagBean.getPromotion_store_is_show() == 1) {
                            rlOfflineVoucher.setVisibility(View.VISIBLE);
                            tabOfflineVoucher.setVisibility(View.VISIBLE);
                        } else {
                            rlOfflineVoucher.setVisibility(View.GONE);
                            tabOfflineVoucher.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast appears; the counts keep their layout text and
                        // c2cUrl keeps its previous value.
                        ToastUtils.showToast(context, e.getMessage());
                    }
                }));
    }

    @Override
    protected void initListener() {

    }

    /**
     * Data is loaded from initView instead, once the pager exists.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Page i is VoucherLogFragment.newInstance(i) for i = 0, 1, 2, matching the indexes the
        // tabs pass to selectTab.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VoucherLogFragment.newInstance(0));
        fragmentList.add(VoucherLogFragment.newInstance(1));
        fragmentList.add(VoucherLogFragment.newInstance(2));
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of size minus one, here 2, lets all three pages stay attached, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        selectTab(0);

        // Runs once per initView; nothing else in this class reloads the counts.
        loadCouponBag();
    }

    @OnClick({R.id.rl_normal_voucher, R.id.rl_online_voucher, R.id.rl_offline_voucher,
            R.id.tab_normal_voucher, R.id.tab_online_voucher, R.id.tab_offline_voucher})
    public void onClick(View v) {

        // Clicks are handled only when ClickUtils.isFastClick() returns true. All other clicks are
        // dropped.
        if (!ClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.rl_normal_voucher:
                readyGo(CouponActivity.class);
                break;
            case R.id.rl_online_voucher:
                // Token and uid are read from UserManager's current user at click time and sent
                // with the last loaded c2cUrl.
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                ShoppingActivity.start(context, c2cUrl, userInfoBean.getToken(), userInfoBean.getUid());
                break;
            case R.id.rl_offline_voucher:

                break;
            case R.id.tab_normal_voucher:
                selectTab(0);
                break;
            case R.id.tab_online_voucher:
                selectTab(1);
                break;
            case R.id.tab_offline_voucher:
                selectTab(2);
                break;
        }
    }
}
